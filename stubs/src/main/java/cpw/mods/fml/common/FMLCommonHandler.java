// Stand-in for FML's cpw.mods.fml.common.FMLCommonHandler: only the members the mods call.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

/** Single player: the side is CLIENT. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The FML bus (ticks, input, logins). */
    public EventBus bus() {
        return bus;
    }

    public Side getSide() {
        return Side.CLIENT;
    }
}
