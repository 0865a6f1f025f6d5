/*
 * Draws a centered settings panel whose seven option rows sit in a scissor-clipped, scrollable
 * viewport. Each frame it records a clickable rectangle and an action id for every visible
 * control. Mouse handlers test those rectangles and pass the matching id to handle, which changes
 * a static CrowClientConfig field and saves. The scroll fields (viewTop, viewBottom, maxScroll,
 * thumbH, sbX) are computed during rendering and read by the mouse handlers, so clicks rely on the
 * layout from the latest frame.
 */
package com.mivatia.client;

import com.mivatia.config.CrowClientConfig;
import com.mivatia.radar.GuiPosicaoRadar;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Configuracoes do CLIENTE: opcoes de renderizacao/input (baloes de chat,
 * distancia de render, fullbright, etc.). Salva local via CrowClientConfig.
 */
public class GuiClientConfig extends GuiScreen {

    private static final int C_PANEL   = 0xEE0A0600;
    private static final int C_BORDER  = 0xFFCC5500;
    private static final int C_TITLE   = 0xFFFF8833;
    private static final int C_LABEL   = 0xFFFFFFFF;
    private static final int C_BTN     = 0xCC1E0C00;
    private static final int C_BTN_HOV = 0xCC3A1800;
    private static final int C_ON      = 0xFF33CC66;
    private static final int C_OFF     = 0xFF993333;
    private static final int C_ACCENT  = 0xFFFFAA55;
    private static final int C_BACK    = 0xFF7A3300;
    private static final int C_BACK_HOV= 0xCCAA4400;

    /**
     * Clicks test entries in insertion order and stop at the first hit, so the X button wins, then
     * the rows, then the back button.
     */
    private final List<int[]> regions = new ArrayList<int[]>(); // {x,y,w,h,action}
    private final GuiScreen parent;

    public GuiClientConfig(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public boolean func_73868_f() { return false; } // nao pausa o jogo

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        // Cleared each frame so rectangles from an earlier scroll position or screen size stop
        // being clickable.
        regions.clear();

        int rowH = 22, gap = 6;
        int ROWS = 7;                      // 7 linhas de opcoes, cada uma seguida de gap
        // contentH = 7*22 + 7*6 = 196, so desiredH = 32 + 196 + 36 = 264.
        int headerH = 32, footerH = 36, contentH = ROWS * rowH + ROWS * gap;
        int panelW = 250;
        int desiredH = headerH + contentH + footerH;
        // Short screens shrink the panel to leave 10px above and below; at height 240 panelH is
        // 220, the viewport is 220-32-36 = 152 and maxScroll is 196-152 = 44.
        int panelH = Math.min(desiredH, field_146295_m - 20);

        int px = (field_146294_l - panelW) / 2;
        int py = (field_146295_m - panelH) / 2;

        func_73734_a(px, py, px + panelW, py + panelH, C_PANEL);
        border(px, py, panelW, panelH, C_BORDER);

        String title = "OPÇÕES (CLIENTE)";
        field_146289_q.func_78276_b(title, px + (panelW - field_146289_q.func_78256_a(title)) / 2, py + 9, C_TITLE);
        func_73734_a(px + 8, py + 21, px + panelW - 8, py + 22, C_BORDER);

        // [X]
        int xsz = 12, xx = px + panelW - xsz - 4, xy = py + 4;
        boolean xhov = hover(mx, my, xx, xy, xsz, xsz);
        func_73734_a(xx, xy, xx + xsz, xy + xsz, xhov ? C_BTN_HOV : C_BTN);
        border(xx, xy, xsz, xsz, C_BORDER);
        func_73732_a(field_146289_q, "X", xx + xsz / 2, xy + 2, C_ACCENT);
        // Uses action 5, the back button's id, so closing with X also saves and returns to the
        // parent screen.
        regions.add(new int[]{xx, xy, xsz, xsz, 5});

        viewTop = py + headerH;
        viewBottom = py + panelH - footerH;
        int viewH = viewBottom - viewTop;
        // maxScroll is recomputed every frame, so the clamps below pull scroll back into range
        // after a resize.
        maxScroll = Math.max(0, contentH - viewH);
        if (scroll > maxScroll) scroll = maxScroll;
        if (scroll < 0) scroll = 0;

        int rowX = px + 14, rowW = panelW - 28;
        // Rows start scroll pixels above the viewport top; whatever falls outside is hidden by the
        // scissor and gets no click region.
        int y = viewTop - scroll;
        beginClip(px, viewTop, panelW, viewH);

        // row 1: balões de chat
        y = drawToggle(mx, my, rowX, y, rowW, rowH, "Balões de chat",
                CrowClientConfig.chatBubbles, 0); y += gap;
        // row 2: distância de render +-4 / 8..96
        y = drawStepper(mx, my, rowX, y, rowW, rowH, "Distância render",
                CrowClientConfig.renderDistance + "m", 1, 2); y += gap;
        // row 3: fullbright
        y = drawToggle(mx, my, rowX, y, rowW, rowH, "Fullbright",
                CrowClientConfig.fullbright, 6); y += gap;
        // row 4: equipamento nas costas
        y = drawToggle(mx, my, rowX, y, rowW, rowH, "Item nas costas",
                CrowClientConfig.backItem, 7); y += gap;
        // row 5: modelo do jogador na janela de status
        y = drawToggle(mx, my, rowX, y, rowW, rowH, "Modelo na status",
                CrowClientConfig.statusPlayerModel, 8); y += gap;
        // row 6: tecla de tela secundária (cicla entre 3 opcoes)
        y = drawChoice(mx, my, rowX, y, rowW, rowH, "Tecla Tela Secundária",
                CrowClientConfig.secondaryScreenName(), 10); y += gap;
        // row 7: abre o ajuste de posicao do radar
        y = drawChoice(mx, my, rowX, y, rowW, rowH, "Radar do Dragão",
                "AJUSTAR", 11); y += gap;

        // Must come before the scrollbar and footer, or the scissor would clip them too.
        endClip();

        if (maxScroll > 0) {
            sbX = px + panelW - 7;
            // The thumb is sized by the visible fraction of the content, at least 16px; with viewH
            // 152 and contentH 196 it is 152*152/196 = 117.
            thumbH = Math.max(16, viewH * viewH / contentH);
            func_73734_a(sbX, viewTop, sbX + sbW, viewBottom, 0x66000000);
            // Maps scroll 0..maxScroll onto the track, so scroll = maxScroll puts the thumb bottom
            // on viewBottom.
            int thumbY = viewTop + (viewH - thumbH) * scroll / maxScroll;
            boolean over = draggingBar || hover(mx, my, sbX, thumbY, sbW, thumbH);
            func_73734_a(sbX, thumbY, sbX + sbW, thumbY + thumbH, over ? lighten(C_ACCENT) : C_ACCENT);
        } else draggingBar = false;

        int bw = 120, bh = 20, bx = px + (panelW - bw) / 2, by = py + panelH - bh - 8;
        boolean bhov = hover(mx, my, bx, by, bw, bh);
        func_73734_a(bx, by, bx + bw, by + bh, bhov ? C_BACK_HOV : C_BACK);
        border(bx, by, bw, bh, C_BORDER);
        func_73732_a(field_146289_q, "← Voltar", bx + bw / 2, by + 6, C_LABEL);
        regions.add(new int[]{bx, by, bw, bh, 5});

        super.func_73863_a(mx, my, pt);
    }

    private void beginClip(int x, int y, int w, int h) {
        // glScissor takes framebuffer pixels with the origin at the bottom, so GUI units are
        // scaled and y is flipped; with scale 2, display height 480, y 42 and h 152 the box starts
        // at 480 - 194*2 = 92.
        ScaledResolution sr = new ScaledResolution(field_146297_k, field_146297_k.field_71443_c, field_146297_k.field_71440_d);
        int sf = sr.func_78325_e();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x * sf, field_146297_k.field_71440_d - (y + h) * sf, w * sf, h * sf);
    }
    private void endClip() { GL11.glDisable(GL11.GL_SCISSOR_TEST); }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves a fixed 18px whatever its magnitude; a positive delta scrolls
        // toward the top.
        int dw = Mouse.getEventDWheel();
        if (dw != 0 && maxScroll > 0) {
            scroll -= (dw > 0 ? 1 : -1) * 18;
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll) scroll = maxScroll;
        }
    }

    /** Linha rotulo + caixa toggle ON/OFF. action = id do handler. */
    private int drawToggle(int mx, int my, int x, int y, int w, int h, String label, boolean on, int action) {
        func_73734_a(x, y, x + w, y + h, 0xAA120800);
        field_146289_q.func_78276_b(label, x + 6, y + (h - 8) / 2, C_LABEL);
        // The 42x14 box is vertically centered and placed 4px in from the row's right edge.
        int cw = 42, ch = 14, cx = x + w - cw - 4, cy = y + (h - ch) / 2;
        boolean hov = hover(mx, my, cx, cy, cw, ch);
        int base = on ? C_ON : C_OFF;
        func_73734_a(cx, cy, cx + cw, cy + ch, hov ? lighten(base) : base);
        border(cx, cy, cw, ch, 0x66000000);
        String t = on ? "ON" : "OFF";
        func_73732_a(field_146289_q, t, cx + cw / 2, cy + 3, 0xFF111111);
        addContentRegion(cx, cy, cw, ch, action);
        return y + h;
    }

    /** Linha rotulo + botao clicavel que mostra o valor. */
    private int drawChoice(int mx, int my, int x, int y, int w, int h, String label, String value, int action) {
        func_73734_a(x, y, x + w, y + h, 0xAA120800);
        field_146289_q.func_78276_b(label, x + 6, y + (h - 8) / 2, C_LABEL);
        // The button widens to fit the value text plus 12px padding, never narrower than 58.
        int cw = Math.max(58, field_146289_q.func_78256_a(value) + 12), ch = 14, cx = x + w - cw - 4, cy = y + (h - ch) / 2;
        boolean hov = hover(mx, my, cx, cy, cw, ch);
        func_73734_a(cx, cy, cx + cw, cy + ch, hov ? C_BTN_HOV : C_BTN);
        border(cx, cy, cw, ch, C_BORDER);
        func_73732_a(field_146289_q, value, cx + cw / 2, cy + 3, C_ACCENT);
        addContentRegion(cx, cy, cw, ch, action);
        return y + h;
    }

    /** Linha rotulo + botoes < valor > (actLess / actMore). */
    private int drawStepper(int mx, int my, int x, int y, int w, int h, String label, String value, int actLess, int actMore) {
        func_73734_a(x, y, x + w, y + h, 0xAA120800);
        field_146289_q.func_78276_b(label, x + 6, y + (h - 8) / 2, C_LABEL);
        int aw = 14, ah = 14, ry = y + (h - ah) / 2;
        // ">" mais a direita
        int rax = x + w - aw - 4;
        boolean rhov = hover(mx, my, rax, ry, aw, ah);
        func_73734_a(rax, ry, rax + aw, ry + ah, rhov ? C_BTN_HOV : C_BTN);
        border(rax, ry, aw, ah, C_BORDER);
        func_73732_a(field_146289_q, ">", rax + aw / 2, ry + 3, C_ACCENT);
        addContentRegion(rax, ry, aw, ah, actMore);
        // valor central
        int valW = 46, lax = rax - valW - aw;
        func_73732_a(field_146289_q, value, lax + aw + valW / 2, y + (h - 8) / 2, C_ACCENT);
        // "<"
        boolean lhov = hover(mx, my, lax, ry, aw, ah);
        func_73734_a(lax, ry, lax + aw, ry + ah, lhov ? C_BTN_HOV : C_BTN);
        border(lax, ry, aw, ah, C_BORDER);
        func_73732_a(field_146289_q, "<", lax + aw / 2, ry + 3, C_ACCENT);
        addContentRegion(lax, ry, aw, ah, actLess);
        return y + h;
    }

    // Scroll do conteudo + barra arrastavel
    private int scroll = 0, maxScroll = 0;
    private int viewTop = 0, viewBottom = 0, sbX = 0, sbW = 4, thumbH = 0;
    private boolean draggingBar = false;
    private int dragOffset = 0;

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        if (btn == 0) {
            // A press anywhere in the scrollbar column starts a drag; on the thumb it keeps the
            // grab offset, elsewhere it jumps the thumb's center to the cursor.
            if (maxScroll > 0 && mx >= sbX && mx < sbX + sbW && my >= viewTop && my < viewBottom) {
                int viewH = viewBottom - viewTop;
                int thumbY = viewTop + (viewH - thumbH) * scroll / maxScroll;
                if (my >= thumbY && my < thumbY + thumbH) dragOffset = my - thumbY;
                else { dragOffset = thumbH / 2; setScrollFromThumbTop(my - dragOffset); }
                draggingBar = true;
                return;
            }
            // Returns after the first hit so one press runs at most one action and skips the
            // superclass handler.
            for (int[] r : regions)
                if (hover(mx, my, r[0], r[1], r[2], r[3])) { handle(r[4]); return; }
        }
        super.func_73864_a(mx, my, btn);
    }

    @Override
    protected void func_146273_a(int mx, int my, int btn, long timeSinceClick) {
        // While a drag is active every motion event moves the scroll; only a left-button release
        // ends it.
        if (draggingBar) { setScrollFromThumbTop(my - dragOffset); return; }
        super.func_146273_a(mx, my, btn, timeSinceClick);
    }

    @Override
    protected void func_146286_b(int mx, int my, int which) {
        if (which == 0) draggingBar = false;
        super.func_146286_b(mx, my, which);
    }

    private void setScrollFromThumbTop(int thumbTop) {
        // Inverse of the thumbY formula; with viewH 152, thumbH 117, travel 35 and maxScroll 44, a
        // thumb top at viewTop+35 gives s = 35*44/35 = 44.
        int viewH = viewBottom - viewTop, travel = viewH - thumbH;
        // No travel means the thumb fills the track, so the only valid position is the top.
        if (travel <= 0) { scroll = 0; return; }
        int s = (thumbTop - viewTop) * maxScroll / travel;
        scroll = s < 0 ? 0 : (s > maxScroll ? maxScroll : s);
    }

    /** action: 0 chatBubbles, 1 dist-, 2 dist+, 5 voltar, 6 fullbright, 7 backItem, 8 statusPlayerModel, 10 secundária, 11 radar */
    private void handle(int action) {
        // Every branch saves; cases 5 and 11 save before switching screens and return early, while
        // any other id just saves.
        switch (action) {
            case 0: CrowClientConfig.chatBubbles = !CrowClientConfig.chatBubbles; break;
            // Distance moves in steps of 4 and is clamped, so 10 - 4 = 6 becomes 8.
            case 1: CrowClientConfig.renderDistance = clampDist(CrowClientConfig.renderDistance - 4); break;
            case 2: CrowClientConfig.renderDistance = clampDist(CrowClientConfig.renderDistance + 4); break;
            case 5: CrowClientConfig.save(); field_146297_k.func_147108_a(parent); return;
            case 6: CrowClientConfig.fullbright = !CrowClientConfig.fullbright; break;
            case 7: CrowClientConfig.backItem = !CrowClientConfig.backItem; break;
            case 8: CrowClientConfig.statusPlayerModel = !CrowClientConfig.statusPlayerModel; break;
            // Cycles through values 0, 1 and 2; the row label comes from secondaryScreenName.
            case 10: CrowClientConfig.secondaryScreen = (CrowClientConfig.secondaryScreen + 1) % 3; break;
            // Passes this screen as the parent, presumably so the radar screen can come back here.
            case 11: CrowClientConfig.save(); field_146297_k.func_147108_a(new GuiPosicaoRadar(this)); return;
        }
        CrowClientConfig.save();
    }

    /**
     * Keeps render distance within 8..96 inclusive.
     */
    private static int clampDist(int v) { return v < 8 ? 8 : (v > 96 ? 96 : v); }

    /** so guarda a regiao se estiver visivel dentro da viewport de rolagem */
    private void addContentRegion(int x, int y, int w, int h, int action) {
        // A row only partly inside the viewport gets no region, so its clipped-off part can never
        // take a click.
        if (y < viewTop || y + h > viewBottom) return;
        regions.add(new int[]{x, y, w, h, action});
    }

    // -------- helpers --------

    private boolean hover(int mx, int my, int x, int y, int w, int h) {
        // Half-open bounds: the right and bottom edges lie outside, so side-by-side rectangles
        // never share a pixel.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Draws a 1px outline inside the given bounds, so it overlaps the fill rather than growing it.
     */
    private void border(int x, int y, int w, int h, int color) {
        func_73734_a(x, y, x + w, y + 1, color);
        func_73734_a(x, y + h - 1, x + w, y + h, color);
        func_73734_a(x, y, x + 1, y + h, color);
        func_73734_a(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * Adds 40 to each color channel, capped at 255, and keeps alpha; C_ON 0xFF33CC66 becomes
     * 0xFF5BF48E.
     */
    private static int lighten(int argb) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, ((argb >> 16) & 0xFF) + 40);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + 40);
        int b = Math.min(255, (argb & 0xFF) + 40);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
