package com.mivatia.phone;

import com.mivatia.main.mainRegistry;
import com.google.gson.Gson;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

/**
 * Lado cliente do telefone: a tecla pede ao servidor para abrir o menu, e os
 * {@link Dados} recebidos (JSON) abrem ou atualizam a {@link GuiCapsulePhone}.
 */
@SideOnly(Side.CLIENT)
public final class PhoneCliente {

    /** Tecla U por padrão (código 22). */
    private static final KeyBinding TECLA =
            new KeyBinding("Capsule Phone", 22, "key.categories.crow");

    /**
     * This is volatile because receber() writes it on the network thread and onTick reads it on
     * the client thread. Only the latest JSON is kept; an unread one is overwritten.
     */
    private static volatile String pendente;

    /** Espelho do JSON mandado pelo servidor, com nomes iguais aos campos de lá (Gson). */
    public static class Dados {
        /**
         * The initialisers matter: Gson keeps them for fields missing from the JSON, so lists are
         * empty rather than null.
         */
        public List<String> warps = new ArrayList<String>();
        public List<String> mundos = new ArrayList<String>();
        public List<String> treinos = new ArrayList<String>();
        public boolean homesAtivo;
        public List<String> homes = new ArrayList<String>();
        public int homesLimite;
        public boolean hunterAtivo;
        public List<List<String>> hunter = new ArrayList<List<String>>();
    }

    private PhoneCliente() {}

    public static void registrar() {
        // KeyInputEvent and ClientTickEvent are posted on the FML bus, not
        // MinecraftForge.EVENT_BUS.
        ClientRegistry.registerKeyBinding(TECLA);
        FMLCommonHandler.instance().bus().register(new Eventos());
    }

    /** Recebido no thread de rede — só guarda; a tela abre/atualiza no tick do jogo. */
    static void receber(String json) {
        pendente = json;
    }

    static void enviar(String tipo, int indice, String texto, long valor) {
        mainRegistry.network.sendToServer(new PacketPhone.Acao(tipo, indice, texto, valor));
    }

    public static class Eventos {
        @SubscribeEvent
        public void onKey(InputEvent.KeyInputEvent e) {
            // só abre se nenhuma tela estiver aberta
            if (TECLA.func_151468_f() && Minecraft.func_71410_x().field_71462_r == null) {
                // "abrir" carries no arguments: index -1, empty text, value 0.
                enviar("abrir", -1, "", 0);
            }
        }

        @SubscribeEvent
        public void onTick(TickEvent.ClientTickEvent e) {
            // Both phases fire every tick; acting only on END handles each message once.
            if (e.phase != TickEvent.Phase.END || pendente == null) return;
            String json = pendente;
            // The field is cleared before parsing, so invalid JSON is dropped instead of retried
            // every tick.
            pendente = null;
            Minecraft mc = Minecraft.func_71410_x();
            // With no client player, the pending data is discarded, not kept for later.
            if (mc.field_71439_g == null) return;

            Dados d;
            try {
                d = new Gson().fromJson(json, Dados.class);
            } catch (Exception ex) {
                return; // JSON inválido — ignora
            }
            // Gson returns null for empty input.
            if (d == null) return;

            // An open phone screen is refreshed in place, so its state is not lost by reopening
            // it.
            if (mc.field_71462_r instanceof GuiCapsulePhone) {
                ((GuiCapsulePhone) mc.field_71462_r).atualizar(d);
            } else {
                mc.func_147108_a(new GuiCapsulePhone(d));
            }
        }
    }
}
