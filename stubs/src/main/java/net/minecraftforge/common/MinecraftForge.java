// Stand-in for Forge's net.minecraftforge.common.MinecraftForge: only the members the mods call.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** Forge's bus (entity, living, player, chat and render events). */
    public static final EventBus EVENT_BUS = new EventBus();
}
