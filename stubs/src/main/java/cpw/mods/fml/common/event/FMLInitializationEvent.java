// Stand-in for FML's cpw.mods.fml.common.event.FMLInitializationEvent: only the members the mods call.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
