// Stand-in for FML's cpw.mods.fml.common.gameevent.InputEvent: only the members the mods call.
package cpw.mods.fml.common.gameevent;

public class InputEvent extends cpw.mods.fml.common.eventhandler.Event {
    /** Posted on the FML bus for each key event before the client tick (read the key from Keyboard). */
    public static class KeyInputEvent extends InputEvent {
    }
}
