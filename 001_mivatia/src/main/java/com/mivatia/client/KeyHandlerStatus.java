/*
 * Registers its own key, V by default, and on each key input event opens the Status screen through
 * DbcCriacao.abrirV.
 */
package com.mivatia.client;

import com.mivatia.internal.CrowAuth;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/**
 * Tecla própria (padrão V) que abre a tela de Status (DbcCriacao), separada
 * da tecla da tela secundária.
 */
public class KeyHandlerStatus {

    public static final KeyBinding KEY_OPEN = new KeyBinding("key.crow.status", Keyboard.KEY_V, "key.categories.crow");

    public static void register() {
        ClientRegistry.registerKeyBinding(KEY_OPEN);
    }

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        if (KEY_OPEN.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            // Does nothing when there is no player or another screen is already open. It then also
            // requires CrowAuth activation.
            if (mc.field_71439_g == null || mc.field_71462_r != null) {
                return;
            }
            if (!CrowAuth.isActivated()) return;
            DbcCriacao.abrirV(mc);
        }
    }
}
