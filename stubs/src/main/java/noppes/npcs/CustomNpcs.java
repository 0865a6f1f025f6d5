// Stand-in for CustomNPCs' noppes.npcs.CustomNpcs: only the members the mods call.
package noppes.npcs;

import cpw.mods.fml.common.Mod;

/** The CustomNPCs stand-in as a mod of its own, so Loader.isModLoaded("customnpcs") answers when the start loads it. */
@Mod(modid = "customnpcs", name = "CustomNPCs (stand-in)", version = "1.7.10-standin")
public class CustomNpcs {
}
