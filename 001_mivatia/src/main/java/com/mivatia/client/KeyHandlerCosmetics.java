package com.mivatia.client;

import com.mivatia.config.CrowClientConfig;
import com.mivatia.internal.CrowAuth;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/**
 * Tecla da tela secundária (padrão I): abre Missões, Gamepass ou Cosméticos,
 * conforme a escolha do player em Opções.
 */
public class KeyHandlerCosmetics {

    public static final KeyBinding KEY_OPEN = new KeyBinding("key.crow.telaSecundaria", Keyboard.KEY_I, "key.categories.crow");

    public static void register() {
        ClientRegistry.registerKeyBinding(KEY_OPEN);
    }

    /** Abre a tela secundária conforme a escolha em Opções. */
    public static void openSecondary(Minecraft mc) {
        // 1 opens Cosmetics and 2 opens Gamepass; any other value falls through to Missions.
        switch (CrowClientConfig.secondaryScreen) {
            case 1:
                mc.func_147108_a(new GuiCosmeticos());
                break;
            case 2:
                mc.func_147108_a(new GuiGamepass());
                break;
            default:
                GuiMissoes.open(mc); // também 0 e valores inválidos
                break;
        }
    }

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        if (KEY_OPEN.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            // Ignored when there is no player or a screen is already open, so the key does not
            // replace an open GUI.
            if (mc.field_71439_g == null || mc.field_71462_r != null) {
                return;
            }
            // Nothing opens until CrowAuth reports activation.
            if (!CrowAuth.isActivated()) return;
            openSecondary(mc);
        }
    }
}
