/*
 * Shared header widget for the main menus: a four-tab bar with a close "X" at the top right and an
 * "Opções" button at the top left. draw lays out and paints everything, storing each tab's bounds,
 * the top buttons' hit boxes and the current tab in fields. click hit-tests against those stored
 * values, so it depends on a draw having run for the current width. Before any draw all areas are
 * zero-sized and click returns false.
 */
package com.mivatia.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

/**
 * Navegação compacta única compartilhada pelos menus principais do Crow.
 */
public class GuiNav extends Gui {

    /**
     * These index LABELS, bx and bw, and are the cases open switches on.
     */
    public static final int STATUS = 0, COSMETICOS = 1, MISSOES = 2, GAMEPASS = 3;

    private static final String[] LABELS = {"STATUS", "COSM\u00C9TICOS", "MISS\u00D5ES", "BATTLEPASS"};

    /** Cabeçalho unificado dos menus do Crow: título na faixa própria, marca embaixo, nav. */
    public static final int HEADER_H = 34;
    public static final int TITLE_Y = 2, BRAND_Y = 11;
    public static final String BRAND = "DarknessCrow's DB Nation";
    public static final int NAV_Y = 20, NAV_H = 12;

    /**
     * Left edge and width of each tab, written by draw and read by click.
     */
    private final int[] bx = new int[4], bw = new int[4];
    private int by, bh;
    private int current;
    // hit areas do X (fechar) e Opções, top-right / -left
    private int xbx, xby, xbw, xbh;
    private int obx, oby, obw, obh;

    public void draw(FontRenderer fr, int width, int current, int mouseX, int mouseY,
                     int cBtn, int cBtnHov, int cCurBg, int cBorder, int cAccent, int cText, int cTextCur) {
        this.current = current;
        int pad = 3, gap = 2;
        by = NAV_Y;
        bh = NAV_H;
        // Four tabs share the width minus 3 pixels of padding at each end and three 2-pixel gaps.
        // Integer division can leave a remainder, which the last tab absorbs. For width 203, each
        // tab is 47 wide and the last is 50.
        int totalW = width - pad * 2 - gap * 3;
        int each = totalW / 4;
        int x = pad;
        for (int i = 0; i < 4; i++) {
            int w = i == 3 ? (width - pad - x) : each;
            bx[i] = x;
            bw[i] = w;
            boolean cur = i == current;
            // The current tab never shows hover colouring.
            boolean hov = !cur && mouseX >= x && mouseX < x + w && mouseY >= by && mouseY < by + bh;
            int bg = cur ? cCurBg : (hov ? cBtnHov : cBtn);
            func_73734_a(x, by, x + w, by + bh, bg);
            func_73734_a(x, by, x + w, by + 1, cBorder);
            func_73734_a(x, by + bh - 1, x + w, by + bh, cBorder);
            func_73734_a(x, by, x + 1, by + bh, cBorder);
            func_73734_a(x + w - 1, by, x + w, by + bh, cBorder);
            if (cur) { // barras de destaque no topo e na base do botão atual
                func_73734_a(x, by, x + w, by + 2, cAccent);
                func_73734_a(x, by + bh - 2, x + w, by + bh, cAccent);
            }
            int textColor = cur ? cTextCur : (hov ? cAccent : cText);
            // The label is cut to fit 3 pixels inside each side, then centred. ly centres 8-pixel
            // text in the 12-pixel bar.
            String label = trim(fr, LABELS[i], w - 6);
            int lx = x + (w - fr.func_78256_a(label)) / 2;
            int ly = by + (bh - 8) / 2;
            // Only the active tab gets a dark shadow, offset one pixel down and right.
            if (cur) fr.func_78276_b(label, lx + 1, ly + 1, 0x99000000); // sombra do ativo
            fr.func_78276_b(label, lx, ly, textColor);
            x += w + gap;
        }
        drawTopButtons(fr, width, mouseX, mouseY, cBtn, cBtnHov, cBorder, cAccent, cText);
    }

    /** Botão X (fechar) no canto superior direito + "Opções" no canto superior esquerdo. */
    private void drawTopButtons(FontRenderer fr, int width, int mouseX, int mouseY,
                                int cBtn, int cBtnHov, int cBorder, int cAccent, int cText) {
        // X (fechar) — top-right
        xbw = 11;
        xbh = 11;
        // An 11x11 box inset 3 pixels from the right edge, 1 pixel from the top.
        xbx = width - xbw - 3;
        xby = 1;
        boolean xhov = in(mouseX, mouseY, xbx, xby, xbw, xbh);
        func_73734_a(xbx, xby, xbx + xbw, xby + xbh, xhov ? cBtnHov : cBtn);
        navBorder(xbx, xby, xbw, xbh, cBorder);
        String x = "X";
        fr.func_78276_b(x, xbx + (xbw - fr.func_78256_a(x)) / 2, xby + 2, xhov ? cAccent : cText);
        // Opções — top-left
        String opt = "Op\u00E7\u00F5es";
        // The width follows the text plus 4 pixels of padding per side, matching the text drawn at
        // obx + 4.
        obw = fr.func_78256_a(opt) + 8;
        obh = 11;
        obx = 3;
        oby = 1;
        boolean ohov = in(mouseX, mouseY, obx, oby, obw, obh);
        func_73734_a(obx, oby, obx + obw, oby + obh, ohov ? cBtnHov : cBtn);
        navBorder(obx, oby, obw, obh, cBorder);
        fr.func_78276_b(opt, obx + 4, oby + 2, ohov ? cAccent : cText);
    }

    private void navBorder(int x, int y, int w, int h, int color) {
        func_73734_a(x, y, x + w, y + 1, color);
        func_73734_a(x, y + h - 1, x + w, y + h, color);
        func_73734_a(x, y, x + 1, y + h, color);
        func_73734_a(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Half-open test: the right and bottom edges are outside the box.
     */
    private static boolean in(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /** @return true se consumiu o clique (abriu outro menu, fechou ou abriu opções). */
    public boolean click(Minecraft mc, int mouseX, int mouseY) {
        // The close and options boxes are tested before the tabs and win if they overlap.
        if (in(mouseX, mouseY, xbx, xby, xbw, xbh)) { // X = fechar
            playClick(mc);
            mc.func_147108_a(null);
            return true;
        }
        if (in(mouseX, mouseY, obx, oby, obw, obh)) { // Opções = diálogo de cliente
            playClick(mc);
            // The screen open at the click is passed to the options dialog.
            mc.func_147108_a(new GuiClientConfig(mc.field_71462_r));
            return true;
        }
        for (int i = 0; i < 4; i++) {
            // A click on the current tab is not consumed, so the caller gets false.
            if (i != current && mouseX >= bx[i] && mouseX < bx[i] + bw[i] && mouseY >= by && mouseY < by + bh) {
                playClick(mc);
                open(mc, i);
                return true;
            }
        }
        return false;
    }

    /**
     * Indices outside 0 to 3 do nothing.
     */
    private static void open(Minecraft mc, int index) {
        switch (index) {
            case STATUS:
                DbcCriacao.abrirV(mc);
                break;
            case COSMETICOS:
                mc.func_147108_a(new GuiCosmeticos());
                break;
            case MISSOES:
                GuiMissoes.open(mc);
                break;
            case GAMEPASS:
                mc.func_147108_a(new GuiGamepass());
                break;
            default:
                break;
        }
    }

    private static void playClick(Minecraft mc) {
        // Any failure to play the sound is swallowed so the click still acts.
        try {
            mc.func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(
                    new ResourceLocation("random.click"), 1.0F));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Drops characters from the end until the text fits, adding no ellipsis. At least one
     * character is always kept, even if it overflows.
     */
    private static String trim(FontRenderer fr, String text, int maxW) {
        if (fr.func_78256_a(text) <= maxW) return text;
        while (text.length() > 1 && fr.func_78256_a(text) > maxW) text = text.substring(0, text.length() - 1);
        return text;
    }
}
