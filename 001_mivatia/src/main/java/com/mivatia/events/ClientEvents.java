/*
 * Stores the render tick's partial-tick time in static fields for other client code to read, and
 * takes the Minecraft client when the enum is initialized.
 */
package com.mivatia.events;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

public enum ClientEvents {

    INSTANCE;

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            WorldClient worldClient = Minecraft.func_71410_x().field_71441_e;

            // Only set in the START phase, so it keeps the START value for the rest of the frame.
            this.partialRenderTick = event.renderTickTime;

        }

        // Set on every phase, so after END it holds that phase's value.
        this.renderTick = event.renderTickTime;
    }

    public static Minecraft mc;

    public static float renderTick;

    public static float partialRenderTick;

    static {
        mc = Minecraft.func_71410_x();
    }

}
