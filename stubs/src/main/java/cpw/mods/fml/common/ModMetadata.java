// Stand-in for FML's cpw.mods.fml.common.ModMetadata: only the members the mods call.
package cpw.mods.fml.common;

/** What the start knows of a loaded mod (from its {@link Mod} annotation). */
public class ModMetadata {
    public String modId;
    public String name;
    public String version;
}
