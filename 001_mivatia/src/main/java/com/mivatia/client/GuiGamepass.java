/*
 * Draws a battle-pass screen from the client-side state in ClientGamepass, recoloured to match the
 * player's chosen background theme. It turns left clicks into scroll steps, a store-link
 * confirmation, or claim requests sent to the server. Each frame first clears the clickable claim
 * areas and the arrow and buy-button rectangles, then rebuilds them while drawing, so clicks are
 * tested against the layout last painted. Arrows, the mouse wheel and the keys all share
 * scrollLevel, and clampScroll keeps it between 1 and the last start that still fills seven
 * columns. On the first frame that has a season, the view centres once on the player's current
 * level.
 */
package com.mivatia.client;

import com.mivatia.cosmetic.BgTheme;
import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.gamepass.ClientGamepass;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketGamepassClaim;
import com.mivatia.network.PacketGamepassOpen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.renderer.entity.RenderItem;

/**
 * GuiGamepass — tela do Battlepass.
 *
 * Topo: BATTLEPASS · quick-nav · brand. Três cards: temporada, nível, compra.
 * Track: linha de níveis em cima (destacado = atual) + recompensas premium e
 * básicas em 7 colunas roláveis. Clique na recompensa liberada pede o resgate
 * ao servidor. Rodapé: "Como ganhar XP?" + barra do XP diário.
 */
public class GuiGamepass extends GuiScreen implements GuiYesNoCallback {
    // ── Paleta do tema BATTLEPASS (acento ALARANJADO) ──
    // 0xAARRGGBB. Preto quente base; ênfase em laranja.
    // Valores iniciais; re-aplicada a partir do tema quando o jogador troca o BG.
    private int C_BG = 0xFF0A0600;      // fundo (preto quente)
    private int C_PANEL = 0xCC0E0600;
    private int C_SECTION = 0xFF1A0B00;
    private int C_DIVIDER = 0xFFCC5500;   // laranja forte
    private int C_DIVIDER_LT = 0xFFFF8833;   // laranja brilhante
    private int C_ACCENT = 0xFFFF6600;   // acento PRIMÁRIO (níveis, títulos de seção)
    private int C_AMBER = 0xFFDD4400;   // laranja-queimado (brand, "bloqueado")
    private int C_GRAY = 0xFF997755;   // tom apagado (texto secundário)
    private int C_SAND = 0xFFDDCC88;   // bege
    private int C_BTN = 0xFF140800;   // botão neutro (preto-quente)
    private int C_BTN_HOV = 0xCC3A1800;   // botão hover — laranja escuro
    /**
     * Takes the starting value of C_DIVIDER_LT when the object is built; after that applyTheme
     * sets it from btnSaveBd, so it does not follow later divider changes.
     */
    private int C_BTN_BD = C_DIVIDER_LT;   // borda de botão
    private static final int C_WHITE = 0xFFFFFFFF;
    private static final int C_GREEN = 0xFF55EE55;

    // Símbolos de estado: resgatado / premium bloqueado.
    private static final String GLYPH_CHECK = "✔";   // ✔
    private static final String GLYPH_LOCK = "Ø";   // Ø

    /**
     * Starts at -1, so the first frame applies the theme for any background id other than -1.
     */
    private int cachedBgId = -1;

    /**
     * Copies each themed colour into the palette fields. C_WHITE and C_GREEN are constants and
     * keep their values. The draw method calls this only when the background id changes.
     */
    private void applyTheme(BgTheme t) {
        C_BG = t.bgFallback;
        C_PANEL = t.panelOverlay;
        C_SECTION = t.sectionHdr;
        C_DIVIDER = t.divider;
        C_DIVIDER_LT = t.dividerLt;
        C_ACCENT = t.textAccent;
        C_AMBER = t.textAmber;
        C_GRAY = t.textGray;
        C_SAND = t.textSand;
        C_BTN = t.btnNeutral;
        C_BTN_HOV = t.btnHov;
        C_BTN_BD = t.btnSaveBd;
    }

    /**
     * Uses the configured buyUrl, trimmed, when it is present and not blank, and falls back to
     * STORE_URL otherwise. It is read again at confirm time, so the browser gets the value current
     * then.
     */
    private String storeUrl() {
        String u = ClientGamepass.buyUrl;
        return (u != null && !u.trim().isEmpty()) ? u.trim() : STORE_URL;
    }
    private static final String STORE_URL = "https://shop.example/loja";
    /**
     * Tags the link-confirmation callback, and func_73878_a opens the browser only when the
     * returned id matches it.
     */
    private static final int STORE_LINK_ID = 78;

    /**
     * Drawn in drawTopBar, and given the first chance at every left click so the navigation wins
     * over anything beneath it.
     */
    private final GuiNav nav = new GuiNav();
    /**
     * Filled in by drawHeader. buyBtnW is set to 0 for premium players, and inside() rejects any
     * width of 0 or less, which turns the button off.
     */
    private int buyBtnX, buyBtnY, buyBtnW, buyBtnH;
    /**
     * Written by drawTrack each frame. The widths are reset to 0 before drawing, so when no season
     * is shown the arrows cannot be clicked.
     */
    private int leftArrowX, leftArrowY, leftArrowW, leftArrowH;
    private int rightArrowX, rightArrowY, rightArrowW, rightArrowH;

    private int scrollLevel = 1;          // primeiro nível visível (1-based)
    private boolean centeredOnce = false;  // já centralizou na 1ª abertura?
    /**
     * Set only by drawRewardCell for the hovered claimable cell. It is painted after super's
     * render so it sits on top of everything.
     */
    private List<String> hoverTip = null;
    private int hoverTipX, hoverTipY;

    // Áreas de resgate clicáveis do frame atual.
    private final List<int[]> claimSpots = new ArrayList<int[]>(); // {x,y,w,h,level,premium(0/1)}
    private final RenderItem itemRenderer = new RenderItem();

    /**
     * Height of the top strip. M is the outer margin, and VISIBLE is the number of level columns
     * shown at once.
     */
    private static final int TOP_BAR_H = 34;
    private static final int M = 8;
    private static final int VISIBLE = 7;
    /**
     * Example: at level 10, centring sets scrollLevel to 7, so columns show levels 7 to 13 and
     * level 10 lands in index 3, the fourth column.
     */
    private static final int CUR_IDX = 3;   // coluna onde o nível atual fica ao centralizar

    /** Sem pausar o jogo. */
    public boolean func_73868_f() { return false; }

    /**
     * Calls super and then asks the server for battle-pass data. Any throw is swallowed so the
     * screen still opens, and drawing uses whatever ClientGamepass holds at that moment.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        try { mainRegistry.network.sendToServer(new PacketGamepassOpen()); } catch (Throwable ig) {}
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Called once per frame, before any icon path is requested in drawRewardIcon.
        IconWarmer.tick(4);

        int bgId = ClientUnlockedCosmetics.getBgId();
        // The theme is recomputed only when the selected background id differs from the cached
        // one, so an unchanged id costs one int comparison per frame.
        if (bgId != cachedBgId) { applyTheme(CosmeticRegistry.getBgTheme(bgId)); cachedBgId = bgId; }

        claimSpots.clear();
        hoverTip = null;
        rightArrowW = 0; leftArrowW = 0;   // padrão desabilitado p/ as setas nunca "vazarem" entre frames

        // Worked clamp: at level 2, 2-3 = -1 becomes 1. With maxLevel 50 and level 49, 46 becomes
        // maxScroll 44. centeredOnce stops later frames from undoing manual scrolling.
        if (ClientGamepass.hasSeason && !centeredOnce) {
            // 1ª abertura: centraliza o nível atual (o usuário ESTÁ nele) no
            // meio das 7 colunas. Só uma vez — rolagens depois ficam livres.
            scrollLevel = clampScroll(ClientGamepass.level() - CUR_IDX);
            centeredOnce = true;
        }

        drawFundo();

        // Vertical layout: header at TOP_BAR_H+4, the footer anchored M pixels above the bottom,
        // and the track filling the gap. Example at height 240: footerY=176, trackY=108,
        // trackH=62.
        int headerY = TOP_BAR_H + 4;
        int headerH = 64;
        int footerH = 56;
        int footerY = field_146295_m - footerH - M;
        int trackY = headerY + headerH + 6;
        int trackH = footerY - 6 - trackY;

        drawTopBar(mouseX, mouseY);
        drawHeader(M, headerY, field_146294_l - M * 2, headerH, mouseX, mouseY);

        // Without a season, the track area shows only a centred message. No arrows or claim spots
        // are created, so the grid cannot be clicked.
        if (ClientGamepass.hasSeason) {
            drawTrack(M, trackY, field_146294_l - M * 2, trackH, mouseX, mouseY);
        } else {
            drawPanel(M, trackY, field_146294_l - M * 2, trackH);
            String msg = "Nenhuma temporada ativa no momento.";
            field_146289_q.func_78276_b(msg,
                    (field_146294_l - field_146289_q.func_78256_a(msg)) / 2,
                    trackY + trackH / 2 - 4, C_GRAY);
        }

        drawFooter(M, footerY, field_146294_l - M * 2, footerH, mouseX, mouseY);

        // super runs after the custom painting so any base-screen widgets draw over it. The
        // tooltip goes last of all.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (hoverTip != null) drawHoveringText(hoverTip, hoverTipX, hoverTipY, field_146289_q);
    }

    // =====================================================================
    //  Util
    // =====================================================================
    private int maxScroll() {
        // The last start level that still fills VISIBLE columns, never below 1. Example: maxLevel
        // 30 gives 24, and maxLevel 5 gives -1, which becomes 1.
        int max = ClientGamepass.maxLevel - VISIBLE + 1;
        return max < 1 ? 1 : max;
    }

    /**
     * Forces a start level into 1..maxScroll(). Every scroll change except the arrow clicks goes
     * through here, and the arrows check the same bounds themselves.
     */
    private int clampScroll(int v) {
        int ms = maxScroll();
        if (v < 1) v = 1;
        if (v > ms) v = ms;
        return v;
    }

    // =====================================================================
    //  Topo (BATTLEPASS · nav · brand)
    // =====================================================================
    private void drawTopBar(int mouseX, int mouseY) {
        // Dark strip across the full width, with a one-pixel divider line along its bottom edge.
        func_73734_a(0, 0, field_146294_l, TOP_BAR_H, 0xDD060200);
        func_73734_a(0, TOP_BAR_H - 1, field_146294_l, TOP_BAR_H, C_DIVIDER);

        String title = "BATTLEPASS";
        int tx = (field_146294_l - field_146289_q.func_78256_a(title)) / 2;
        // The title is drawn twice: first one pixel right and down in translucent black as a
        // shadow, then in the accent colour on top.
        field_146289_q.func_78276_b(title, tx + 1, 3, 0x88000000);
        field_146289_q.func_78276_b(title, tx, 2, C_DIVIDER_LT);

        String brand = "Example Network";
        field_146289_q.func_78276_b(brand,
                (field_146294_l - field_146289_q.func_78256_a(brand)) / 2, 11, C_AMBER);

        // The nav bar is drawn at y=3 with the current palette, so it follows theme changes like
        // the rest of the screen.
        nav.draw(field_146289_q, field_146294_l, 3, mouseX, mouseY,
                C_BTN, C_BTN_HOV, C_BTN_HOV, C_DIVIDER, C_DIVIDER_LT, C_AMBER, C_WHITE);
    }

    // =====================================================================
    //  Painel superior — 3 cards (temporada · nível/XP · compra)
    // =====================================================================
    private void drawHeader(int x, int y, int w, int h, int mouseX, int mouseY) {
        drawPanel(x, y, w, h);
        // The header width is split 34% / 38% / remainder. Example w=400: leftW 136, centerW 152,
        // and the buy card starts at x+288 with width 112.
        int leftW = (int) (w * 0.34f);
        int centerW = (int) (w * 0.38f);
        int rightX = x + leftW + centerW;
        int rightW = (x + w) - rightX;
        int centerX = x + leftW;

        // Card 1 — temporada
        String label = ClientGamepass.hasSeason ? ClientGamepass.seasonLabel : "TEMPORADA";
        String name = ClientGamepass.hasSeason ? ClientGamepass.title : "—";
        field_146289_q.func_78276_b(label, x + 8, y + 7, C_ACCENT);
        drawBig(name, x + 8, y + 18, C_WHITE);
        field_146289_q.func_78276_b("\u00a77"
                + (ClientGamepass.hasSeason ? "Termina em: " + ClientGamepass.timeLeft() : ""),
                x + 8, y + 36, C_GRAY);

        // Card 2 — nível + XP
        field_146289_q.func_78276_b("NÍVEL DO BATTLEPASS", centerX + 6, y + 7, C_ACCENT);
        int level = ClientGamepass.level();
        int curXp = ClientGamepass.xpIntoLevel();
        int maxXp = ClientGamepass.xpPerLevel;
        int lvlBox = 22;
        int lvlX = centerX + 6;
        int lvlY = y + 20;
        func_73734_a(lvlX, lvlY, lvlX + lvlBox, lvlY + lvlBox, C_SECTION);
        drawBorder(lvlX, lvlY, lvlBox, lvlBox, C_DIVIDER_LT);
        String lvl = String.valueOf(level);
        field_146289_q.func_78276_b(lvl, lvlX + (lvlBox - field_146289_q.func_78256_a(lvl)) / 2, lvlY + 7, C_WHITE);

        int barX = lvlX + lvlBox + 6;
        // The bar runs from just right of the level box to 6 px before the centre card's right
        // edge.
        int barW = (centerX + centerW - 6) - barX;
        int barY = y + 24;
        int barH = 12;
        func_73734_a(barX, barY, barX + barW, barY + barH, 0xFF050505);
        drawBorder(barX, barY, barW, barH, C_DIVIDER);
        // The product is taken as a long so barW*curXp cannot overflow an int, and maxXp of 0
        // gives an empty bar. Example: barW 100, curXp 250, maxXp 1000 gives fill 25.
        int fill = maxXp > 0 ? (int) ((long) barW * curXp / maxXp) : 0;
        // The inner fill spans barX+1 to barX+fill-1, so any fill of 2 or less would have zero or
        // negative width and is skipped.
        if (fill > 2) {
            func_73734_a(barX + 1, barY + 1, barX + fill - 1, barY + barH - 1, C_ACCENT);
            func_73734_a(barX + 1, barY + 1, barX + fill - 1, barY + 2, C_DIVIDER_LT);
        }
        String xpTxt = curXp + " / " + maxXp + " XP";
        field_146289_q.func_78276_b("\u00a77" + xpTxt, barX, barY + barH + 3, C_SAND);

        // Card 3 — compra / status
        func_73734_a(rightX, y + 5, rightX + rightW - 2, y + h - 5, C_SECTION);
        drawBorder(rightX, y + 5, rightW - 2, h - 10, C_DIVIDER);
        // Premium players see a status text instead of the button, and the click area is cleared
        // by the zero width.
        if (ClientGamepass.premium) {
            field_146289_q.func_78276_b("\u00a7aBATTLEPASS ATIVO",
                    rightX + 6, y + 10, C_GREEN);
            field_146289_q.func_78276_b("\u00a77Você tem acesso às", rightX + 6, y + 22, C_GRAY);
            field_146289_q.func_78276_b("\u00a77recompensas premium!", rightX + 6, y + 31, C_GRAY);
            buyBtnW = 0;
        } else {
            field_146289_q.func_78276_b("COMPRE O BATTLEPASS", rightX + 6, y + 10, C_DIVIDER_LT);
            field_146289_q.func_78276_b("\u00a77Desbloqueie recompensas", rightX + 6, y + 21, C_GRAY);
            field_146289_q.func_78276_b("\u00a77exclusivas e apoie o servidor!", rightX + 6, y + 30, C_GRAY);
            String buy = "COMPRAR BATTLEPASS";
            // The button is the label width plus 12 px padding, but never wider than the card
            // minus 12.
            int bbw = Math.min(rightW - 12, field_146289_q.func_78256_a(buy) + 12);
            int bbh = 14;
            int bbx = rightX + 6;
            int bby = y + h - bbh - 6;
            boolean hov = inside(mouseX, mouseY, bbx, bby, bbw, bbh);
            // Stored for func_73864_a, which tests clicks against this rectangle.
            buyBtnX = bbx; buyBtnY = bby; buyBtnW = bbw; buyBtnH = bbh;
            func_73734_a(bbx, bby, bbx + bbw, bby + bbh, hov ? C_DIVIDER : C_AMBER);
            drawBorder(bbx, bby, bbw, bbh, C_DIVIDER_LT);
            field_146289_q.func_78276_b(buy, bbx + (bbw - field_146289_q.func_78256_a(buy)) / 2, bby + 4, 0xFF120800);
        }
    }

    // =====================================================================
    //  Track — linha de níveis (acima) + 7 colunas rolando por nível
    // =====================================================================
    private void drawTrack(int x, int y, int w, int h, int mouseX, int mouseY) {
        // Horizontal layout: a 66 px label column, a 13 px arrow on each side, and the grid split
        // evenly into VISIBLE columns, with leftover pixels unused. Example w=384: gridW 292, colW
        // 41, and each cell is 38 wide, leaving a 3 px gap.
        int labelW = 66;
        int arrowW = 13;
        int gridX = x + labelW + arrowW;
        int gridRight = (x + w) - arrowW;
        int gridW = gridRight - gridX;
        int colW = gridW / VISIBLE;

        // A 14 px level row, then two reward rows of equal height separated by 4 px. Example h=62:
        // rowsTop is y+18, rowsH 44, rowH 20.
        int lvlRowH = 14;
        int rowsTop = y + lvlRowH + 4;
        int rowsH = (y + h) - rowsTop;
        int rowH = (rowsH - 4) / 2;

        int current = ClientGamepass.level();
        int maxScroll = maxScroll();
        // Clamped again here because maxLevel can change between frames and leave scrollLevel out
        // of range.
        if (scrollLevel < 1) scrollLevel = 1;
        if (scrollLevel > maxScroll) scrollLevel = maxScroll;
        int start = scrollLevel;

        // Row label: nível
        func_73734_a(x, y, x + labelW - 4, y + lvlRowH, C_SECTION);
        drawBorder(x, y, labelW - 4, lvlRowH, C_DIVIDER);
        field_146289_q.func_78276_b("NÍVEL", x + 6, y + 3, C_ACCENT);
        // Row labels: premium / free
        drawRowLabel(x, rowsTop, labelW - 4, rowH, "PREMIUM", C_DIVIDER_LT);
        drawRowLabel(x, rowsTop + rowH + 4, labelW - 4, rowH, "BÁSICAS", C_GRAY);

        // The arrow rectangles are set even when disabled. The enabled flag only changes the
        // colours, and the click handler rechecks the bounds.
        boolean canLeft = scrollLevel > 1;
        boolean canRight = scrollLevel < maxScroll;
        leftArrowX = x + labelW; leftArrowY = y; leftArrowW = arrowW - 1; leftArrowH = h;
        rightArrowX = gridRight + 1; rightArrowY = y; rightArrowW = arrowW - 1; rightArrowH = h;
        drawArrow(leftArrowX, leftArrowY, leftArrowW, leftArrowH, "◄", canLeft, mouseX, mouseY);
        drawArrow(rightArrowX, rightArrowY, rightArrowW, rightArrowH, "►", canRight, mouseX, mouseY);

        for (int i = 0; i < VISIBLE; i++) {
            int level = start + i;
            int cx = gridX + i * colW;
            int cw = colW - 3;
            // When maxLevel is below VISIBLE, the columns past it get grey empty boxes and no
            // number. Example: maxLevel 5 leaves columns for 6 and 7 empty.
            boolean valid = level <= ClientGamepass.maxLevel;
            boolean isCurrent = valid && level == current;

            // Nível (linha do topo)
            func_73734_a(cx, y, cx + cw, y + lvlRowH, isCurrent ? C_ACCENT : C_SECTION);
            drawBorder(cx, y, cw, lvlRowH, isCurrent ? C_DIVIDER_LT : C_DIVIDER);
            if (valid) {
                String ln = String.valueOf(level);
                field_146289_q.func_78276_b(ln, cx + (cw - field_146289_q.func_78256_a(ln)) / 2, y + 3,
                        isCurrent ? 0xFF120800 : C_WHITE);
            }

            if (!valid) {
                func_73734_a(cx, rowsTop, cx + cw, rowsTop + rowH, C_PANEL);
                drawBorder(cx, rowsTop, cw, rowH, C_GRAY);
                func_73734_a(cx, rowsTop + rowH + 4, cx + cw, rowsTop + 2 * rowH + 4, C_PANEL);
                drawBorder(cx, rowsTop + rowH + 4, cw, rowH, C_GRAY);
            } else {
                // rewardAt may return null. Empty names are then passed, and drawRewardCell treats
                // them as no reward and shows a dash.
                ClientGamepass.Entry e = ClientGamepass.rewardAt(level);
                // row premium y = rowsTop ; row free y = rowsTop + rowH + 4
                drawRewardCell(cx, rowsTop, cw, rowH, level, true,
                        e != null ? e.premiumName : "", e != null ? e.premiumIcon : "", current, mouseX, mouseY);
                drawRewardCell(cx, rowsTop + rowH + 4, cw, rowH, level, false,
                        e != null ? e.freeName : "", e != null ? e.freeIcon : "", current, mouseX, mouseY);
            }
        }
    }

    private void drawArrow(int x, int y, int w, int h, String s, boolean enabled, int mx, int my) {
        // Hover highlight applies only to enabled arrows. A disabled arrow is drawn entirely in
        // gray.
        boolean hov = enabled && inside(mx, my, x, y, w, h);
        func_73734_a(x, y, x + w, y + h, hov ? C_BTN_HOV : C_BTN);
        drawBorder(x, y, w, h, enabled ? C_DIVIDER : C_GRAY);
        field_146289_q.func_78276_b(s, x + (w - field_146289_q.func_78256_a(s)) / 2, y + h / 2 - 4,
                enabled ? (hov ? C_DIVIDER_LT : C_AMBER) : C_GRAY);
    }

    private void drawRowLabel(int x, int y, int w, int h, String title, int color) {
        func_73734_a(x, y, x + w, y + h, C_SECTION);
        drawBorder(x, y, w, h, C_DIVIDER);
        // Centres the text vertically assuming an 8 px text height: (h-8)/2.
        field_146289_q.func_78276_b(title, x + 5, y + (h - 8) / 2, color);
    }

    private void drawRewardCell(int x, int y, int w, int h, int level, boolean premium, String name,
                                String icon, int currentLevel, int mouseX, int mouseY) {
        boolean hasReward = name != null && !name.isEmpty();


        // A level counts as reached once the player's level is equal to it or higher.
        boolean reachable = level <= currentLevel;
        boolean claimed = premium ? ClientGamepass.claimedPremium.contains(level) : ClientGamepass.claimedFree.contains(level);
        boolean premiumBlocked = premium && !ClientGamepass.premium;

        // 0 = inativa, 1 = resgatável, 2 = resgatada, 3 = premium bloqueada
        int state;
        // The order matters. A claimed reward shows its check mark even if it would now be
        // unreachable or closed. An unreached premium reward is plain inactive rather than locked.
        // Closed claims only affect rewards that could otherwise be claimed. Example: current
        // level 10 and not premium; level 12 gives 0, and unclaimed premium level 8 gives 3.
        if (!hasReward) state = 0;
        else if (claimed) state = 2;
        else if (!reachable) state = 0;
        else if (premiumBlocked) state = 3;
        else if (ClientGamepass.claimsClosed()) state = 0;
        else state = 1;

        // Only claimable cells react to hover.
        boolean hov = state == 1 && inside(mouseX, mouseY, x, y, w, h);
        int border = state == 2 ? C_GREEN : state == 1 ? (hov ? C_WHITE : C_DIVIDER_LT) :
                state == 3 ? C_AMBER : C_GRAY;

        func_73734_a(x, y, x + w, y + h, premium ? 0xAA1A0F00 : C_PANEL);
        // A translucent white wash over the inner area marks a claimable cell, stronger while
        // hovered.
        if (state == 1) func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, hov ? 0x33FFFFFF : 0x18FFFFFF);
        drawBorder(x, y, w, h, border);

        // Ícone centralizado no topo
        int icoSz = Math.min(w - 8, h - 16);
        if (icoSz < 8) icoSz = 8;
        int ix = x + (w - icoSz) / 2;
        int iy = y + 4;
        drawRewardIcon(icon, ix, iy, icoSz, premium);
        // The lock glyph depends only on the player lacking premium, so it also appears on premium
        // rewards not yet reached.
        if (premium && hasReward && !ClientGamepass.premium)
            field_146289_q.func_78276_b(GLYPH_LOCK, x + w - 2 - field_146289_q.func_78256_a(GLYPH_LOCK),
                    y + 2, C_DIVIDER_LT);
        if (state == 2)
            field_146289_q.func_78276_b(GLYPH_CHECK, x + 3, y + 2, C_GREEN);

        // Nome embaixo (centralizado, truncado)
        String shown = hasReward ? field_146289_q.func_78269_a(name, w - 4) : "—";
        // Claimed rewards dim their name to gray. Otherwise premium names use the sand colour.
        int nameColor = state == 2 ? C_GRAY : (premium ? C_SAND : C_GRAY);
        field_146289_q.func_78276_b(shown, x + (w - field_146289_q.func_78256_a(shown)) / 2,
                y + h - 11, nameColor);

        // Only claimable cells become click targets, with their level and row in the last two
        // slots for the claim packet.
        if (state == 1) {
            claimSpots.add(new int[]{x, y, w, h, level, premium ? 1 : 0});
            if (hov) {
                hoverTip = new ArrayList<String>();
                hoverTip.add("\u00a7f" + name);
                hoverTip.add("\u00a7aClique para resgatar");
                hoverTipX = mouseX; hoverTipY = mouseY;
            }
        }
    }

    // =====================================================================
    //  Rodapé — dicas de XP + XP diário
    // =====================================================================
    private void drawFooter(int x, int y, int w, int h, int mouseX, int mouseY) {
        drawPanel(x, y, w, h);
        field_146289_q.func_78276_b("COMO GANHAR XP?", x + 8, y + 6, C_ACCENT);

        // The daily card needs a season and a positive cap. That positive cap is also what keeps
        // the division further down from dividing by zero.
        boolean dailyShown = ClientGamepass.hasSeason && ClientGamepass.dailyCap > 0;
        int rightW = 120;
        int cardY = y + 18;
        int cardH = h - 24;
        int gap = 6;
        // Tips sempre começam à ESQUERDA; o dailyXp fica travado na direita.
        int tipsX = x + 8;
        // The tip cards stop rightW+16 short of the right edge when the daily bar is shown, and 8
        // px short otherwise.
        int tipsRight = x + w - (dailyShown ? rightW + 16 : 8);
        int tipsW = tipsRight - tipsX;
        List<String[]> tips = ClientGamepass.tips;

        if (tips.isEmpty()) {
            field_146289_q.func_78276_b("\u00a78Configure as dicas em xp.tips do JSON.",
                    tipsX, cardY + cardH / 2 - 4, C_GRAY);
        } else {
            int n = tips.size();
            // n cards share the width with n-1 gaps of 6 px. Example: tipsW 300 and 3 tips give
            // (300-12)/3 = 96. The width never drops below 1 even when space runs out.
            int cardW = (tipsW - (n - 1) * gap) / n;
            if (cardW < 1) cardW = 1;
            for (int i = 0; i < n; i++) {
                int cx = tipsX + i * (cardW + gap);
                func_73734_a(cx, cardY, cx + cardW, cardY + cardH, C_SECTION);
                drawBorder(cx, cardY, cardW, cardH, C_DIVIDER);
                // Element 0 of each tip is its title and element 1 its value. Both are cut to the
                // card width minus 6.
                String t = field_146289_q.func_78269_a(tips.get(i)[0], cardW - 6);
                field_146289_q.func_78276_b(t, cx + 4, cardY + 4, C_WHITE);
                String v = field_146289_q.func_78269_a(tips.get(i)[1], cardW - 6);
                field_146289_q.func_78276_b("\u00a7a" + v, cx + 4, cardY + cardH - 11, C_DIVIDER_LT);
            }
        }

        // XP diário — canto direito
        if (dailyShown) {
            int rx = x + w - rightW;
            field_146289_q.func_78276_b("XP DIÁRIO",
                    rx + (rightW - field_146289_q.func_78256_a("XP DIÁRIO")) / 2, y + 6, C_ACCENT);
            int barY = y + 18;
            int barH = 12;
            func_73734_a(rx, barY, rx + rightW, barY + barH, 0xFF050505);
            drawBorder(rx, barY, rightW, barH, C_DIVIDER);
            int dCap = ClientGamepass.dailyCap;
            int dXp = ClientGamepass.dailyXp;
            // Computed as a long, like the level bar. Example: rightW 120, dXp 30, dCap 100 gives
            // fill 36. As with that bar, the fill is drawn only above 2 px.
            int fill = (int) ((long) rightW * dXp / dCap);
            if (fill > 2) func_73734_a(rx + 1, barY + 1, rx + fill - 1, barY + barH - 1, C_ACCENT);
            String dx = dXp + " / " + dCap + " XP";
            field_146289_q.func_78276_b(dx, rx + (rightW - field_146289_q.func_78256_a(dx)) / 2, barY + 2, C_SAND);
        }
    }

    // =====================================================================
    //  Primitivas
    // =====================================================================
    private void drawPanel(int x, int y, int w, int h) {
        func_73734_a(x, y, x + w, y + h, C_PANEL);
        drawBorder(x, y, w, h, C_DIVIDER);
    }

    /**
     * Four one-pixel strips along the inside edges of the rectangle: top, bottom, left, right.
     */
    private void drawBorder(int x, int y, int w, int h, int color) {
        func_73734_a(x, y, x + w, y + 1, color);
        func_73734_a(x, y + h - 1, x + w, y + h, color);
        func_73734_a(x, y, x + 1, y + h, color);
        func_73734_a(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * A translucent black copy one pixel to the right gives the text a horizontal shadow.
     */
    private void drawBig(String s, int x, int y, int color) {
        field_146289_q.func_78276_b(s, x + 1, y, 0x88000000);
        field_146289_q.func_78276_b(s, x, y, color);
    }

    /** Fundo sólido do tema com linhas horizontais sutis a cada 4px. */
    private void drawFundo() {
        func_73734_a(0, 0, field_146294_l, field_146295_m, C_BG);
        for (int sy = 0; sy < field_146295_m; sy += 4) {
            // Every fourth row gets a one-pixel white line at very low alpha.
            func_73734_a(0, sy, field_146294_l, sy + 1, 0x08FFFFFF);
        }
    }

    /** desenha {@code item:<id>} / {@code url:...} / {@code tex:modid:path} / textura {@code crow:} via IconWarmer. */
    private void drawRewardIcon(String icon, int x, int y, int size, boolean premium) {
        // Empty icons, and item ids that don't resolve, fall back to a bordered placeholder
        // square.
        if (icon == null || icon.isEmpty()) { iconPlaceholder(x, y, size, premium); return; }
        if (icon.startsWith("item:")) {
            net.minecraft.item.ItemStack stack = stackFromId(icon.substring(5));
            if (stack != null) drawItemIcon(stack, x, y, size);
            else iconPlaceholder(x, y, size, premium);
            return;
        }
        String path;
        // url: strings are passed as is. tex: bodies with a colon after their first character are
        // kept as namespaced paths, and any other string gets the crow: prefix. Example: tex:abc
        // becomes crow:abc, and tex:mod:a/b becomes mod:a/b.
        if (icon.startsWith("url:"))          path = icon;
        else if (icon.startsWith("tex:"))    { String body = icon.substring(4); path = body.indexOf(':') > 0 ? body : "crow:" + body; }
        else                                  path = "crow:" + icon;
        drawTexturedBox(IconWarmer.paraDesenhar(path), x, y, size, size);
    }

    private void iconPlaceholder(int x, int y, int size, boolean premium) {
        func_73734_a(x, y, x + size, y + size, C_SECTION);
        drawBorder(x, y, size, size, premium ? C_DIVIDER_LT : C_GRAY);
    }

    /** Converte um id de item Minecraft para ItemStack. Aceita {@code modid:nome}
     *  com sufixo opcional {@code @meta} (ex.: {@code minecraft:diamond}). */
    private net.minecraft.item.ItemStack stackFromId(String body) {
        if (body == null) return null;
        body = body.trim();
        if (body.isEmpty()) return null;
        int meta = 0;
        int at = body.indexOf('@');
        if (at >= 0) {
            try { meta = Integer.parseInt(body.substring(at + 1).trim()); } catch (Exception ig) {}
            body = body.substring(0, at).trim();
        }
        Object o = net.minecraft.item.Item.field_150901_e.func_82594_a(body);
        if (o instanceof net.minecraft.item.Item) return new net.minecraft.item.ItemStack((net.minecraft.item.Item) o, 1, meta);
        o = net.minecraft.block.Block.field_149771_c.func_82594_a(body);
        if (o instanceof net.minecraft.block.Block) return new net.minecraft.item.ItemStack((net.minecraft.block.Block) o, 1, meta);
        return null;
    }

    /** Renderiza {@code stack} 3D/2D no canto (x,y) numa caixa {@code size}. */
    private void drawItemIcon(net.minecraft.item.ItemStack stack, int x, int y, int size) {
        // Translate and scale so the item, rendered at 0,0 in its 16 px space, fills the box.
        // Example: size 24 gives a scale of 1.5.
        org.lwjgl.opengl.GL11.glPushMatrix();
        org.lwjgl.opengl.GL11.glTranslatef(x, y, 0);
        float sc = size / 16.0f;
        org.lwjgl.opengl.GL11.glScalef(sc, sc, sc);
        org.lwjgl.opengl.GL11.glEnable(32826); // GL_RESCALE_NORMAL
        net.minecraft.client.renderer.RenderHelper.func_74520_c();
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_DEPTH_TEST);
        try {
            // Render errors are swallowed so one bad item cannot break the frame. The state
            // restore below still runs.
            itemRenderer.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), stack, 0, 0);
        } catch (Throwable ig) {}
        net.minecraft.client.renderer.RenderHelper.func_74518_a();
        org.lwjgl.opengl.GL11.glDisable(32826);
        org.lwjgl.opengl.GL11.glPopMatrix();
        // Resets colour, lighting, depth and texture state so the flat rectangles and text drawn
        // after this are not affected by the item render.
        org.lwjgl.opengl.GL11.glColor4f(1f, 1f, 1f, 1f);
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_LIGHTING);
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_DEPTH_TEST);
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_TEXTURE_2D);
    }

    /**
     * Binds the texture and draws one quad with UVs 0..1, stretching the whole texture over the
     * box with alpha blending. Any exception leaves the box empty.
     */
    private void drawTexturedBox(net.minecraft.util.ResourceLocation tex, int x, int y, int w, int h) {
        try {
            field_146297_k.func_110434_K().func_110577_a(tex);
            org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_BLEND);
            org.lwjgl.opengl.GL11.glBlendFunc(org.lwjgl.opengl.GL11.GL_SRC_ALPHA, org.lwjgl.opengl.GL11.GL_ONE_MINUS_SRC_ALPHA);
            org.lwjgl.opengl.GL11.glColor4f(1f, 1f, 1f, 1f);
            net.minecraft.client.renderer.Tessellator t = net.minecraft.client.renderer.Tessellator.field_78398_a;
            t.func_78382_b();
            t.func_78374_a(x, y + h, 0, 0, 1);
            t.func_78374_a(x + w, y + h, 0, 1, 1);
            t.func_78374_a(x + w, y, 0, 1, 0);
            t.func_78374_a(x, y, 0, 0, 0);
            t.func_78381_a();
            org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_BLEND);
        } catch (Exception ig) {}
    }

    private static boolean inside(int mx, int my, int x, int y, int w, int h) {
        // The range is half-open: the right and bottom edges are excluded. A width of 0 or less
        // always gives false, which the buy button and the arrows rely on to turn off.
        return w > 0 && mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /** Som de clique vanilla. */
    private void playClick() {
        // Failures in the sound system are ignored, so a click still acts without sound.
        try {
            field_146297_k.func_147118_V()
                    .func_147682_a(net.minecraft.client.audio.PositionedSoundRecord.func_147674_a(
                            new net.minecraft.util.ResourceLocation("random.click"), 1.0F));
        } catch (Throwable ig) {}
    }

    // =====================================================================
    //  Input
    // =====================================================================
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Only the left button is handled here. The priority is nav, buy button, arrows, then
        // claim spots, and the first hit ends the handling. A disabled arrow still consumes its
        // click.
        if (button == 0) {
            if (nav.click(field_146297_k, mouseX, mouseY)) return;
            if (inside(mouseX, mouseY, buyBtnX, buyBtnY, buyBtnW, buyBtnH)) {
                playClick();
                field_146297_k.func_147108_a(
                        new net.minecraft.client.gui.GuiConfirmOpenLink(this, storeUrl(), STORE_LINK_ID, true));
                return;
            }
            if (inside(mouseX, mouseY, leftArrowX, leftArrowY, leftArrowW, leftArrowH)) {
                if (scrollLevel > 1) { playClick(); scrollLevel--; }
                return;
            }
            if (inside(mouseX, mouseY, rightArrowX, rightArrowY, rightArrowW, rightArrowH)) {
                if (scrollLevel < maxScroll()) { playClick(); scrollLevel++; }
                return;
            }
            for (int[] s : claimSpots) {
                if (mouseX >= s[0] && mouseX < s[0] + s[2] && mouseY >= s[1] && mouseY < s[1] + s[3]) {
                    playClick();
                    // Sends only the level and the premium flag. The cell stays claimable until
                    // ClientGamepass's claimed sets change.
                    mainRegistry.network.sendToServer(new PacketGamepassClaim(s[4], s[5] == 1));
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, button);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int dw = org.lwjgl.input.Mouse.getEventDWheel();
        if (dw != 0 && ClientGamepass.hasSeason) {
            // Wheel up scrolls one level toward lower levels and wheel down toward higher ones,
            // one step per event whatever its size.
            scrollLevel = clampScroll(scrollLevel + (dw > 0 ? -1 : 1));
        }
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) {
        // Key code 1 calls func_147108_a with null. The other two codes step the scroll by one
        // level each way through clampScroll, even without a season. No other key reaches super.
        if (keyCode == 1) field_146297_k.func_147108_a(null);
        else if (keyCode == 0xCB) scrollLevel = clampScroll(scrollLevel - 1);
        else if (keyCode == 0xCD) scrollLevel = clampScroll(scrollLevel + 1);
    }

    /** Resposta da confirmação do link da loja: se aceita, abre a URL no navegador. */
    @Override
    public void func_73878_a(boolean result, int id) {
        // java.awt.Desktop is loaded by reflection, and any failure, such as no desktop support or
        // a bad URI, is ignored. Either way the same instance is reshown, keeping scrollLevel and
        // centeredOnce.
        if (result && id == STORE_LINK_ID) {
            try {
                Class<?> desktopCls = Class.forName("java.awt.Desktop");
                Object desktop = desktopCls.getMethod("getDesktop").invoke(null);
                desktopCls.getMethod("browse", java.net.URI.class)
                        .invoke(desktop, new java.net.URI(storeUrl()));
            } catch (Throwable ig) {}
        }
        field_146297_k.func_147108_a(this);
    }
}
