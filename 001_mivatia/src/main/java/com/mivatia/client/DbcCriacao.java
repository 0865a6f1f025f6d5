package com.mivatia.client;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Ponte de reflexão para a criação de personagem do DBC.
 * A info vem toda disso daqui:
 *  JinRyuu.JRMCore.JRMCoreH static Accepted — 0 = nunca criou
 *  JinRyuu.JRMCore.JRMCoreH static Pwrtyp — tipo de poder escolhido (0 = indefinido)
 *  JinRyuu.JRMCore.mod_JRMCore static instance — mod, pra openGui
 *
 * Fail-safe = "criado": se a reflexão não achar a classe ou o campo, o
 * personagem é tratado como já criado.
 */
@SideOnly(Side.CLIENT)
public final class DbcCriacao {

    /**
     * null until the first temDbc() call, then cached for the rest of the session.
     */
    private static Boolean temDbc;

    private DbcCriacao() {}

    private static int estatico(String classe, String campo) throws Exception {
        Field f = Class.forName(classe).getField(campo);
        // The field must be static and numeric; null or a non-Number throws, which
        // personagemCriado reads as created.
        return ((Number) f.get(null)).intValue();
    }

    /** true se o personagem já foi criado no DBC (ou se não deu pra checar — fail-safe). */
    public static boolean personagemCriado() {
        try {
            // Either value being non-zero is enough to count as created.
            return estatico("JinRyuu.JRMCore.JRMCoreH", "Accepted") != 0
                    || estatico("JinRyuu.JRMCore.JRMCoreH", "Pwrtyp") != 0;
        } catch (Throwable t) {
            return true;
        }
    }

    /** Abre a GUI de criação do DBC (GUI 0 do mod). */
    public static boolean abrirCriacao(Minecraft mc) {
        try {
            Object mod = Class.forName("JinRyuu.JRMCore.mod_JRMCore").getField("instance").get(null);
            EntityPlayer p = mc.field_71439_g;
            // The int casts truncate toward zero, so -3.7 becomes -3.
            p.openGui(mod, 0, p.field_70170_p, (int) p.field_70165_t, (int) p.field_70163_u, (int) p.field_70161_v);
            return true;
        } catch (Throwable t) {
            // false makes abrirV open GuiStatus instead.
            return false;
        }
    }

    /** Se o DBC (JRMCore) está carregado. */
    public static boolean temDbc() {
        if (temDbc == null) {
            try {
                Class.forName("JinRyuu.JRMCore.JRMCoreH");
                temDbc = true;
            } catch (Throwable t) {
                temDbc = false;
            }
        }
        return temDbc;
    }

    /** Abre a StatSheetGui, com fallback para a criação clássica se a classe não existir. */
    public static void abrirTelaDbc(Minecraft mc) {
        try {
            Object tela = Class.forName("kamkeel.npcdbc.client.gui.dbc.StatSheetGui").newInstance();
            mc.func_147108_a((GuiScreen) tela);
        } catch (Throwable t) {
            // fallback final: a criação de personagem antiga vai ter que servir
            abrirCriacao(mc);
        }
    }

    /** O V do cliente: personagem não criado -> criação do DBC; senão -> GuiStatus. */
    public static void abrirV(Minecraft mc) {
        // GuiStatus opens when the character exists, or when the creation screen could not be
        // opened.
        if (!personagemCriado() && abrirCriacao(mc)) return;
        mc.func_147108_a(new GuiStatus());
    }
}
