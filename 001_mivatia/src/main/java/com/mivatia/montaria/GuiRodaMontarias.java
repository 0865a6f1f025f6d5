/*
 * Draws a radial mount picker on the client that stays open while the key or mouse button that
 * opened it is held. Each frame, func_73863_a turns the cursor's angle around the screen centre
 * into a focused slot. It calls confirmar once the binding is released; otherwise it paints the
 * ring sectors, spinning 3D thumbnails from each mount's renderer, and a centre caption. Colours
 * and captions come from SyncMontariasCliente's unlock and repair state. confirmar sends at most
 * one MontariaRede.pedir request, guarded by fechou, while right click and Escape close with no
 * request.
 */
package com.mivatia.montaria;

import com.mivatia.mecha.RenderMecha;
import com.mivatia.mecha.RenderMechaRR02;
import com.mivatia.mecha.RenderMechaRR03;
import com.mivatia.nuvem.RenderNuvem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Roda de montarias aberta enquanto a tecla fica segurada. Soltar em cima
 * de um slot escolhe; soltar no centro cancela.
 */
@SideOnly(Side.CLIENT)
public class GuiRodaMontarias extends GuiScreen {

    /** Slots na ordem do anel: nuvem, RR-01, RR-02, RR-03. */
    private static final String[] SLOTS = {"nuvem", "rr01", "rr02", "rr03"};

    /**
     * These are the inner and outer radii, in pixels, of the slot ring. The centre disc has radius
     * 28, and the cancel zone is anything closer than 30.
     */
    private static final int R0 = 34, R1 = 92;

    /**
     * A positive value is a keyboard key, a negative value is a mouse button offset by 100, and 0
     * is never "held", so the wheel confirms on the first frame after the 80 ms grace period.
     */
    private final int tecla;
    private int foco = -1;
    /**
     * This is set on every close path, so a release and a click landing close together cannot send
     * two requests.
     */
    private boolean fechou = false;
    private final long abriu;

    public GuiRodaMontarias(int tecla) {
        this.tecla = tecla;
        this.abriu = System.currentTimeMillis();
    }

    @Override
    public void func_73866_w_() {
        // The cursor starts at the middle of the window, inside the cancel zone, so releasing
        // without moving sends nothing.
        Mouse.setCursorPosition(field_146297_k.field_71443_c / 2,
                field_146297_k.field_71440_d / 2);
    }

    @Override public boolean func_73868_f() { return false; }

    private boolean segurando() {
        if (tecla == 0) return false;
        // For example, a stored -100 checks mouse button 0 and -99 checks button 1.
        if (tecla < 0)  return Mouse.isButtonDown(tecla + 100);
        return Keyboard.isKeyDown(tecla);
    }

    private void confirmar() {
        if (fechou) return;
        fechou = true;
        if (foco >= 0 && !SLOTS[foco].isEmpty())
            MontariaRede.pedir(SLOTS[foco]);
        field_146297_k.func_147108_a(null);
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // Left click confirms the focused slot just as a release would; right click closes with no
        // request.
        if (btn == 0) confirmar();
        else if (btn == 1) { fechou = true; field_146297_k.func_147108_a(null); }
    }

    @Override
    protected void func_73869_a(char c, int code) {
        if (code == Keyboard.KEY_ESCAPE) { fechou = true; field_146297_k.func_147108_a(null); }
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        int cx = field_146294_l / 2, cy = field_146295_m / 2;
        double dx = mx - cx, dy = my - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);
        double fatia = 2 * Math.PI / SLOTS.length;
        if (dist < 30) foco = -1;
        else {
            // atan2(dx, -dy) measures the angle clockwise from straight up in screen coordinates,
            // which is the same convention the sectors and thumbnails are drawn with.
            double ang = Math.atan2(dx, -dy);
            if (ang < 0) ang += 2 * Math.PI;
            // Adding half a slice centres each slot on its direction. With four slots a slice is
            // π/2, so a cursor straight right gives (π/2+π/4)/(π/2) = 1.5, which is slot 1 (rr01);
            // straight up gives slot 0.
            foco = (int) (((ang + fatia / 2) % (2 * Math.PI)) / fatia);
        }

        // This runs after foco is updated, so a release picks the slot under the cursor in this
        // same frame. The first 80 ms after opening are exempt from the release check.
        if (!segurando() && System.currentTimeMillis() - abriu > 80) {
            confirmar();
            return;
        }

        // ── Fundo + setores ──
        GL11.glPushAttrib(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        for (int i = 0; i < SLOTS.length; i++) {
            String id = SLOTS[i];
            // A focused slot turns red only when it is unlocked and has zero repair time;
            // otherwise the focused sector is grey.
            boolean ok = !id.isEmpty()
                    && SyncMontariasCliente.liberada(id)
                    && SyncMontariasCliente.segundosReparo(id) == 0;
            int cor = 0x121820;                // fora de foco
            int alfa = 200;
            if (i == foco) { cor = ok ? 0xc8202f : 0x6e7680; alfa = 225; }
            // Each sector is narrowed by 0.03 rad on both sides, which leaves a gap between
            // neighbours.
            anel(t, cx, cy, R0, R1,
                    i * fatia - fatia / 2 + 0.03,
                    i * fatia + fatia / 2 - 0.03, cor, alfa);
        }
        // A full circle from radius 0 fills the centre disc in the same batch as the sectors.
        anel(t, cx, cy, 0, 28, 0, 2 * Math.PI, 0x0a0e13, 215);
        t.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopAttrib();

        // ── Miniaturas 3D pelos renderizadores das montarias ──
        long tempo = System.currentTimeMillis();
        for (int i = 0; i < SLOTS.length; i++) {
            String id = SLOTS[i];
            double a = i * fatia;
            int ix = (int) (cx + 63 * Math.sin(a));
            int iy = (int) (cy - 63 * Math.cos(a));
            if (id.isEmpty()) {
                func_73732_a(field_146289_q, "RR-03", ix, iy - 8, 0x8d98a5);
                func_73732_a(field_146289_q, "em breve", ix, iy + 2, 0x6e7680);
                continue;
            }
            boolean lib = SyncMontariasCliente.liberada(id);
            icone(id, ix, iy - 4, tempo, i == foco);
            String nome = "nuvem".equals(id) ? "Nuvem" : Montarias.nome(id).split(" ")[0];
            func_73732_a(field_146289_q, nome, ix, iy + 18, lib ? 0xf2f5f8 : 0x8d98a5);
            int rep = SyncMontariasCliente.segundosReparo(id);
            if (!lib)
                func_73732_a(field_146289_q, "bloqueada", ix, iy + 28, 0x8d98a5);
            else if (rep > 0)
                func_73732_a(field_146289_q, tempo(rep), ix, iy + 28, 0xf0b35a);
        }

        // Centro: o que o foco selecionou
        if (foco >= 0 && !SLOTS[foco].isEmpty()) {
            String id = SLOTS[foco];
            String nome = Montarias.nome(id);
            int rep = SyncMontariasCliente.segundosReparo(id);
            String sub = !SyncMontariasCliente.liberada(id) ? "§7bloqueada"
                    : rep > 0 ? "§6reparo " + tempo(rep) : "§asoltar chama";
            func_73732_a(field_146289_q,
                    nome.length() > 12 ? nome.substring(0, nome.indexOf(' ') > 0 ? nome.indexOf(' ') : 12) : nome,
                    cx, cy - 9, 0xf2f5f8);
            func_73732_a(field_146289_q, sub, cx, cy + 2, 0xaab6c3);
        } else {
            func_73732_a(field_146289_q, foco < 0 ? "cancelar" : "", cx, cy - 4, 0xaab6c3);
        }

        func_73732_a(field_146289_q, "§7solte em cima da montaria · toque rápido chama a última",
                cx, cy + R1 + 10, 0xffffff);
    }

    /**
     * Formats seconds as m:ss, for example 65 becomes "1:05".
     */
    private static String tempo(int s) { return (s / 60) + ":" + String.format("%02d", s % 60); }

    // ── 3D via renderizadores das montarias ──────────────────────────

    /** Desenha a miniatura girando da montaria no ponto (x, y). */
    private void icone(String id, int x, int y, long tempo, boolean foco) {
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        // Clearing depth before each thumbnail keeps models drawn earlier from hiding this one
        // where they overlap.
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // The model makes one full turn every 12 seconds, so 3000 ms into the cycle gives 90
        // degrees.
        float giro = (tempo % 12000L) / 12000f * 360f;
        if ("rr01".equals(id)) {
            // z = 150 moves the model toward the viewer, and the negative y scale flips it because
            // GUI y grows downward.
            GL11.glTranslatef(x, y + 14, 150f);
            float s = foco ? 8.5f : 7.5f;
            GL11.glScalef(s, -s, s);
            GL11.glRotatef(-12f, 1, 0, 0);
            GL11.glRotatef(giro + 200f, 0, 1, 0);
            // tempo/50 expresses time in 50 ms steps, which drives the idle pose and the
            // animation.
            RenderMecha.desenhar(
                    RenderMecha.poseParado(tempo / 50f), false, tempo / 50f, false);
        } else if ("rr03".equals(id)) {
            GL11.glTranslatef(x, y + 14, 150f);
            float s = foco ? 8.5f : 7.5f;
            GL11.glScalef(s, -s, s);
            GL11.glRotatef(-12f, 1, 0, 0);
            GL11.glRotatef(giro + 200f, 0, 1, 0);
            RenderMechaRR03.desenhar(
                    RenderMechaRR03.poseParado(tempo / 50f), tempo / 50f, 6, 0f, 0f);
        } else if ("rr02".equals(id)) {
            GL11.glTranslatef(x, y + 14, 150f);
            float s = foco ? 8.5f : 7.5f;
            GL11.glScalef(s, -s, s);
            GL11.glRotatef(-12f, 1, 0, 0);
            GL11.glRotatef(giro + 200f, 0, 1, 0);
            RenderMechaRR02.desenhar(
                    RenderMechaRR02.poseParado(tempo / 50f), tempo / 50f, false);
        } else {
            GL11.glTranslatef(x, y + 2, 150f);
            float s = foco ? 17f : 15f;
            GL11.glScalef(s, -s, s);
            GL11.glRotatef(-20f, 1, 0, 0);
            GL11.glRotatef(giro + 120f, 0, 1, 0);
            RenderNuvem.desenharIcone();
        }
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    // ── setor de anel 2D ─────────────────────────────────────────────

    private static void anel(Tessellator t, int cx, int cy, double r0, double r1,
                             double a0, double a1, int cor, int alfa) {
        t.func_78370_a(cor >> 16 & 0xff, cor >> 8 & 0xff, cor & 0xff, alfa);
        // The arc is split into steps of about 0.08 rad, with at least four steps. A slot sector
        // of π/2−0.06 ≈ 1.511 rad gets 18 steps, and the full centre circle gets 78.
        int passos = Math.max(4, (int) ((a1 - a0) / 0.08));
        for (int i = 0; i < passos; i++) {
            double b0 = a0 + (a1 - a0) * i / passos;
            double b1 = a0 + (a1 - a0) * (i + 1) / passos;
            // Each step adds a quad with two inner and two outer points. With r0 = 0 the inner
            // pair coincides, so each quad becomes a pie slice.
            t.func_78377_a(cx + r0 * Math.sin(b0), cy - r0 * Math.cos(b0), 0);
            t.func_78377_a(cx + r0 * Math.sin(b1), cy - r0 * Math.cos(b1), 0);
            t.func_78377_a(cx + r1 * Math.sin(b1), cy - r1 * Math.cos(b1), 0);
            t.func_78377_a(cx + r1 * Math.sin(b0), cy - r1 * Math.cos(b0), 0);
        }
    }
}
