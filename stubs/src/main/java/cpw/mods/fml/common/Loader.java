// Stand-in for FML's cpw.mods.fml.common.Loader: only the members the mods call.
package cpw.mods.fml.common;

import java.util.LinkedHashSet;
import java.util.Set;

/** Knows the modids the start loaded, and which mod's lifecycle call is running. */
public class Loader {
    private static final Set<String> LOADED = new LinkedHashSet<String>();
    private static String currentModId = "minecraft";

    public static boolean isModLoaded(String modid) {
        return LOADED.contains(modid);
    }

    /** Stand-in helper for the start: forgets the mods of an earlier start. */
    public static void clearLoadedMods() {
        LOADED.clear();
    }

    /** Stand-in helper for the start: records a loaded mod. */
    public static void addLoadedMod(String modid) {
        LOADED.add(modid);
    }

    /** Stand-in helper: the modid whose lifecycle method is running (GameRegistry/EntityRegistry names use it). */
    public static String getCurrentModId() {
        return currentModId;
    }

    /** Stand-in helper for the start. */
    public static void setCurrentModId(String modid) {
        currentModId = modid == null ? "minecraft" : modid;
    }
}
