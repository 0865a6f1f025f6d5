/*
 * Client screen that shows the bank balance, the money carried and the withdrawal cap from a
 * PacketBanco.Dados. Clicking deposit or withdraw sends a PacketBanco.Acao with the typed amount.
 * On the network thread, receber only stores incoming Dados in a volatile static slot. The client
 * tick handler takes that slot at the end of the tick and either updates an open GuiBanco or opens
 * a new one. Updating clears the text field, so after each server reply the input starts empty.
 */
package com.mivatia.banco;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * Tela do banco: mostra o saldo, o dinheiro no inventário e o saque máximo, e
 * manda ao servidor o depósito ou o saque do valor digitado.
 *
 * Os {@link PacketBanco.Dados} chegam no thread de rede: só são guardados, e o
 * tick do cliente abre ou atualiza a tela (como o PhoneCliente).
 */
@SideOnly(Side.CLIENT)
public class GuiBanco extends GuiScreen {

    private static final int LARG = 220, ALT = 140;

    /**
     * Only the newest packet is kept: if two arrive before a tick takes them, only the second is
     * shown.
     */
    private static volatile PacketBanco.Dados pendente;

    private PacketBanco.Dados dados;
    private GuiTextField campo;
    private int x0, y0;

    public GuiBanco(PacketBanco.Dados d) { this.dados = d; }

    public static void registrar() {
        FMLCommonHandler.instance().bus().register(new Eventos());
    }

    /** Recebido no thread de rede — só guarda; a tela abre/atualiza no tick do jogo. */
    static void receber(PacketBanco.Dados d) {
        pendente = d;
    }

    /** números novos do servidor: limpa o campo */
    void atualizar(PacketBanco.Dados d) {
        this.dados = d;
        if (campo != null) campo.func_146180_a("");
    }

    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Centers the 220x140 panel; for example, a screen 480 wide gives x0 = (480 - 220) / 2 =
        // 130.
        x0 = (field_146294_l - LARG) / 2;
        y0 = (field_146295_m - ALT) / 2;
        field_146292_n.clear();
        campo = new GuiTextField(field_146289_q, x0 + 10, y0 + 66, LARG - 20, 16);
        // A 12-character limit keeps any digit string (at most 999999999999) well inside long
        // range.
        campo.func_146203_f(12);
        campo.func_146195_b(true);
        field_146292_n.add(new GuiButton(0, x0 + 10, y0 + 88, 98, 20, "Depositar"));
        field_146292_n.add(new GuiButton(1, x0 + LARG - 108, y0 + 88, 98, 20, "Sacar"));
        field_146292_n.add(new GuiButton(2, x0 + (LARG - 98) / 2, y0 + 112, 98, 20, "Fechar"));
    }

    @Override public void func_146281_b() { Keyboard.enableRepeatEvents(false); }

    @Override public void func_73876_c() { campo.func_146178_a(); }

    @Override
    protected void func_73869_a(char c, int key) {
        if (key == 1) { field_146297_k.func_147108_a(null); return; }
        // Key 1 is Escape. Otherwise only digits and control characters (code below 32, or 127)
        // reach the field, so its text stays empty or a non-negative number.
        if (Character.isDigit(c) || c < 32 || c == 127) campo.func_146201_a(c, key);
    }

    @Override
    protected void func_73864_a(int mx, int my, int b) {
        super.func_73864_a(mx, my, b);
        campo.func_146192_a(mx, my, b);
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        if (b.field_146127_k == 0) enviar("depositar");
        else if (b.field_146127_k == 1) enviar("sacar");
        else field_146297_k.func_147108_a(null);
    }

    /** valor vazio ou inválido vai como 0: o servidor recusa e diz o porquê */
    private void enviar(String tipo) {
        long valor;
        // An empty field makes parseLong throw, and 0 is sent.
        try { valor = Long.parseLong(campo.func_146179_b().trim()); } catch (Exception e) { valor = 0; }
        mainRegistry.network.sendToServer(new PacketBanco.Acao(tipo, valor));
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        func_73734_a(x0, y0, x0 + LARG, y0 + ALT, 0xE0061018);
        func_73732_a(field_146289_q, "\u00a76Banco", x0 + LARG / 2, y0 + 6, 0xFFFFFF);
        // Only saldo goes through numero; the other two values are printed as they arrive.
        field_146289_q.func_78261_a("Saldo: \u00a7a" + numero(dados.saldo), x0 + 10, y0 + 20, 0xFFFFFF);
        field_146289_q.func_78261_a("No invent\u00e1rio: \u00a7e" + dados.noInventario, x0 + 10, y0 + 32, 0xFFFFFF);
        field_146289_q.func_78261_a("Saque m\u00e1ximo: \u00a77" + dados.saqueMaximo, x0 + 10, y0 + 44, 0xFFFFFF);
        field_146289_q.func_78261_a("\u00a77Valor:", x0 + 10, y0 + 56, 0xFFFFFF);
        campo.func_146194_f();
        super.func_73863_a(mx, my, pt);
    }

    private static String numero(double v) {
        // Whole values print with no decimals and others with two, using a dot: 1500.0 gives
        // "1500" and 12.5 gives "12.50". Infinities skip the long cast.
        return v == Math.floor(v) && !Double.isInfinite(v)
                ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    public static class Eventos {
        @SubscribeEvent
        public void onTick(TickEvent.ClientTickEvent e) {
            // Runs on the client thread, which is where this handler opens or updates the screen.
            if (e.phase != TickEvent.Phase.END || pendente == null) return;
            PacketBanco.Dados d = pendente;
            // The slot is cleared before the player check, so a packet that arrives while there is
            // no player is dropped.
            pendente = null;
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null) return;

            if (mc.field_71462_r instanceof GuiBanco) {
                ((GuiBanco) mc.field_71462_r).atualizar(d);
            } else {
                mc.func_147108_a(new GuiBanco(d));
            }
        }
    }
}
