/*
 * Defines a key binding that defaults to I. On key input, it asks the server to open the
 * accessories screen, but only when the key was pressed, a client player exists and no other
 * screen is open.
 */
package com.mivatia.client.handler;

import com.mivatia.network.PacketHandler;
import com.mivatia.network.PacketOpenAccessories;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class KeyInputHandler {

    public static final KeyBinding KEY_OPEN_ACCESSORIES =
            new KeyBinding("key.niitems.openAccessories", Keyboard.KEY_I, "key.categories.niitems");

    static {
        // Runs once when the class loads, so the binding is registered only a single time.
        ClientRegistry.registerKeyBinding(KEY_OPEN_ACCESSORIES);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (!KEY_OPEN_ACCESSORIES.func_151468_f()) return;

        Minecraft mc = Minecraft.func_71410_x();

        // Skips sending when no world player exists yet or another screen is already open.
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;

        PacketHandler.INSTANCE.sendToServer(new PacketOpenAccessories());
    }
}
