package com.mivatia.client;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Cabeca de um jogador, recortada da propria skin dele (face do layer 0 +
 * chapeu do layer 1).
 */
@SideOnly(Side.CLIENT)
public final class RostoJogador {

    /**
     * This map is never evicted and is not synchronized, so it is only for the client render
     * thread.
     */
    private static final Map<ResourceLocation, Float> ALTURA = new HashMap<ResourceLocation, Float>();

    private RostoJogador() {
    }

    /**
     * Textura da skin atualmente carregada do jogador, ou null se ele nao
     * esta no mundo (offline, saiu, nao spawnou).
     */
    public static ResourceLocation skinDe(String nick) {
        if (nick == null || nick.isEmpty()) return null;
        Minecraft mc = Minecraft.func_71410_x();

        // The local player is resolved from its own entity before the world is searched.
        if (mc.field_71439_g != null && nick.equals(mc.field_71439_g.func_146103_bH().getName())) {
            return mc.field_71439_g.func_110306_p();
        }
        if (mc.field_71441_e == null) return null;

        EntityPlayer p = mc.field_71441_e.func_72924_a(nick);
        if (p instanceof AbstractClientPlayer) {
            return ((AbstractClientPlayer) p).func_110306_p();
        }
        return null;
    }

    /**
     * Desenha o rosto do jogador com o chapeu por cima, ou false se a skin
     * dele nao esta disponivel (nesse caso nao desenha nada e quem chamou
     * usa um fallback).
     */
    public static boolean desenhar(Gui gui, String nick, int x, int y, int tam) {
        ResourceLocation skin = skinDe(nick);
        if (skin == null) return false;

        Minecraft.func_71410_x().func_110434_K().func_110577_a(skin);
        float alturaTex = altura(skin);
        // reseta a cor antes de desenhar a skin
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // The face is the 8x8 block at (8,8) and the hat overlay is the 8x8 block at (40,8).
        // Passing the real texture height keeps the UVs correct for both 64x32 and 64x64 skins.
        Gui.func_152125_a(x, y, 8f, 8f, 8, 8, tam, tam, 64f, alturaTex);   // rosto
        Gui.func_152125_a(x, y, 40f, 8f, 8, 8, tam, tam, 64f, alturaTex); // chapeu

        GL11.glDisable(GL11.GL_BLEND);
        return true;
    }

    // altura da textura ligada, cacheada por skin
    private static float altura(ResourceLocation skin) {
        Float pronta = ALTURA.get(skin);
        if (pronta != null) return pronta;
        // Reads the height of whichever texture is currently bound, so this must run after the
        // skin is bound. Calling it with nothing bound, or with another texture bound, would cache
        // the wrong height under this skin's key.
        int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
        // A failed query is not cached, so it is retried on the next call. 32 matches the legacy
        // 64x32 skin layout.
        if (h <= 0) return 32f; // falhou: assume a skin classica
        ALTURA.put(skin, (float) h);
        return h;
    }
}
