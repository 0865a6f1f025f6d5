// Stand-in for FML's cpw.mods.fml.common.FMLLog: only the members the mods call.
package cpw.mods.fml.common;

/** Prints to standard error: "[FML/LEVEL] " + String.format(format, args). A trailing Throwable is printed too. */
public class FMLLog {
    public static void info(String format, Object... args) {
        log("INFO", format, args);
    }

    public static void warning(String format, Object... args) {
        log("WARN", format, args);
    }

    private static void log(String level, String format, Object... args) {
        String text;
        try {
            text = String.format(format, args);
        } catch (RuntimeException e) {
            // This stub prints a malformed format as it is, unlike FML, which throws.
            text = format;
        }
        System.err.println("[FML/" + level + "] " + text);
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            ((Throwable) args[args.length - 1]).printStackTrace();
        }
    }
}
