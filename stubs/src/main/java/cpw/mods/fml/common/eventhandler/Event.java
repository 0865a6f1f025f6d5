// Stand-in for FML's cpw.mods.fml.common.eventhandler.Event: only the members the mods call.
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    /** true for events marked {@link Cancelable} (or overriding this). */
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            // This stub throws IllegalStateException here, while FML throws
            // IllegalArgumentException.
            throw new IllegalStateException("Event " + getClass().getName() + " is not cancelable");
        }
        canceled = cancel;
    }
}
