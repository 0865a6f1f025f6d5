/*
 * Full-screen client shop screen: a left panel with the player's avatar, balance, tab list and
 * store link; a centre grid of item cards for the active tab; and a bottom bar of daily offers,
 * shown only when the active offer list has slots. Each draw pass rebuilds the offer-discount maps
 * and the list of clickable regions, and mouse clicks are tested against the regions from the last
 * frame. Clicking a card or offer opens a purchase modal that sends PacketShopBuy to the server.
 * The server's reply reaches the open screen through the static current instance and applyResult,
 * which switches the modal to a success or error state.
 */
package com.mivatia.client;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketShopBuy;
import com.mivatia.shop.DailyOfferConfig;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopGenericItem;
import com.mivatia.shop.ShopPrice;
import com.mivatia.shop.ShopTab;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class GuiShop extends GuiScreen implements GuiYesNoCallback {

    // ── Paleta ───────────────────────────────────────────────────────────────
    private static final int C_BG         = 0xFF060B18;
    private static final int C_PANEL_L    = 0xFF08101E;
    private static final int C_PANEL_C    = 0xFF0C1828;
    private static final int C_PANEL_BOT  = 0xFF0A1525;
    private static final int C_BORDER     = 0xFFB8860B;
    private static final int C_SEP        = 0xFF203060;
    private static final int C_GOLD       = 0xFFD4A030;
    private static final int C_GOLD_LT    = 0xFFFFD060;
    private static final int C_WHITE      = 0xFFFFFFFF;
    private static final int C_GRAY       = 0xFF7788A0;
    private static final int C_TAB_SEL    = 0xFF0F2040;
    private static final int C_BTN        = 0xFF1A3A6A;
    private static final int C_BTN_HOV    = 0xFF2A5A9A;
    private static final int C_BUY        = 0xFF1A5A2A;
    private static final int C_BUY_HOV    = 0xFF2A7A3A;
    private static final int C_ENTRY      = 0xFF0D1E35;
    private static final int C_ENTRY_H    = 0xFF142840;
    private static final int C_DISCOUNT   = 0xFFAA2222;
    private static final int C_FEATURED   = 0xFF6A3000;
    private static final int C_LIMITED    = 0xFF2A004A;

    /**
     * Width in GUI units of the catalogue scrollbar. It is subtracted from the grid width before
     * columns are computed, and it is the horizontal hit width when a scrollbar drag starts.
     */
    private static final int SCROLLBAR_W = 6;

    /**
     * Quantity step buttons in display order. The modal draws the current quantity between the
     * first half and the second half, so with six entries the row reads -32 -10 -1 [qty] +1 +10
     * +32. The same indices address qBtnX and qBtnW.
     */
    private static final int[] QTY_STEPS = { -32, -10, -1, +1, +10, +32 };

    // Logo da loja e link exibido no painel esquerdo.
    private static final String STORE_LOGO = "crow:textures/gui/logo_loja.png";
    private static final String STORE_URL  = "https://shop.example/loja";
    private static final int STORE_LINK_ID = 78; // id do GuiConfirmOpenLink
    /**
     * Store link button bounds from the last frame. drawStoreSection sets storeBtnW to 0 when
     * there is no room, and the click handler checks storeBtnW > 0 before hit-testing, so a hidden
     * button is never clicked.
     */
    private int storeBtnX, storeBtnY, storeBtnW, storeBtnH;

    // ── Instância ativa ──────────────────────────────────────────────────────
    private static GuiShop current = null;

    /**
     * Aplica o resultado de uma compra na loja aberta.
     *
     * @param success   se a compra foi bem-sucedida
     * @param newBalance saldo atualizado
     * @param message   mensagem de erro (usada quando a compra falha)
     */
    public static void applyResult(boolean success, long newBalance, String message) {
        // No shop screen is open (current is cleared when the screen closes), so the reply is
        // dropped.
        if (current == null) return;
        // The balance is updated even when the modal is already closed, so the left panel shows
        // the server's figure on the next frame.
        current.balance = newBalance;
        if (!current.modal.visible) return;
        current.modal.processing = false;
        if (success) {
            current.modal.purchased     = true;
            current.modal.errorMsg      = "";
            // 50 ticks is the auto-close countdown. The update method decrements it each tick, and
            // drawModal's progress bar divides by the same 50, so the bar shrinks from full to
            // empty before the modal closes.
            current.modal.purchaseTimer = 50;
        } else {
            // A null message falls back to a fixed text, so errorMsg is never null and the isEmpty
            // checks in drawModal stay valid.
            current.modal.errorMsg = message != null ? message : "Nao foi possivel comprar.";
        }
    }

    // ── Estado principal ─────────────────────────────────────────────────────
    private final ShopDefinition def;
    /**
     * Id of the daily offer list currently in force. An empty string means no offers, and
     * findCurrentOfferList then returns null.
     */
    private final String activeOfferListId;
    /**
     * Absolute wall-clock deadline in milliseconds for the countdown, taken from the relative
     * seconds passed to the constructor.
     */
    private final long refreshEpochMs;
    private final String currencySymbol;
    private final String currencyName;

    /**
     * Mutable, because applyResult overwrites it with the server's balance after each purchase
     * attempt.
     */
    private long balance;
    private int activeTab = 0;

    /**
     * Vertical scroll offset of the catalogue in GUI pixels. The wheel handler only clamps it
     * below at 0; drawGenericGrid clamps it to the real maximum every frame.
     */
    private int scrollGeneric = 0;
    // Geometria da scrollbar da aba generica (atualizada a cada frame em
    // drawGenericGrid).
    private int sbGenX, sbGenY, sbGenH, sbGenTotalH;
    /**
     * Set when a left click lands on the catalogue scrollbar and cleared on mouse release. While
     * it is set, mouse drag events keep repositioning the scroll.
     */
    private boolean draggingScrollbar = false;
    /**
     * Maximum description lines shown at once in the modal. Longer descriptions scroll inside that
     * fixed-height window.
     */
    private static final int DESC_LINHAS_MAX = 5;

    // ── Modal ────────────────────────────────────────────────────────────────
    private final ModalState modal = new ModalState();

    /**
     * Clickable areas rebuilt from scratch on every draw. A click is matched against what was
     * drawn last, and the first region added wins: tabs first, then cards, then offer slots.
     */
    private final List<ClickRegion> regions = new ArrayList<ClickRegion>();

    // itemId -> discount% (desconto ativo em "Promocoes").
    private final Map<String, Integer> activeOfferDiscounts = new HashMap<String, Integer>();
    // itemId -> slot index (para enviar compra com o ofertaId correto).
    private final Map<String, Integer> activeOfferSlotIndices = new HashMap<String, Integer>();

    // Posição do botão X (calculada em drawCloseButton, usada no clique do mouse).
    private int closeX, closeY, closeSize;

    // RenderItem para desenhar itens como icones.
    private final RenderItem itemRenderer = new RenderItem();

    /**
     * Null list id, symbol and name are replaced with empty strings, so later code can call
     * isEmpty without null checks.
     */
    public GuiShop(ShopDefinition def, String activeOfferListId, long secondsUntilRefresh,
                   long balance, String currencySymbol, String currencyName) {
        this.def               = def;
        this.activeOfferListId = activeOfferListId != null ? activeOfferListId : "";
        // Converts the relative countdown into an absolute deadline, so the bottom bar can show
        // the remaining time on each frame without the server resending it. For example, 90
        // seconds from now gives now + 90000 ms.
        this.refreshEpochMs    = System.currentTimeMillis() + secondsUntilRefresh * 1000L;
        this.balance           = balance;
        this.currencySymbol    = currencySymbol != null ? currencySymbol : "";
        this.currencyName      = currencyName != null ? currencyName : "";

        List<ShopTab> tabs = def.getTabs();
        // The first tab flagged as default becomes active. If none is flagged, activeTab keeps its
        // initial 0.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isDefaultTab()) { activeTab = i; break; }
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────
    @Override public void func_73866_w_() {
        // Registers this screen as the target of applyResult. It also runs again when the screen
        // is redisplayed after the link confirmation dialog, so current points back here.
        current = this;
    }

    @Override public void func_146281_b() {
        // Clears the static reference only if it still points at this instance, so closing an
        // older screen cannot unregister a newer one.
        if (current == this) current = null;
    }

    /**
     * Returning false from this override keeps the game running while the shop is open.
     */
    @Override public boolean func_73868_f() { return false; }

    // ── Layout helpers ───────────────────────────────────────────────────────
    private int getLeftW() { return def.getLayout().getLeftPanelWidth(); }
    /**
     * The centre panel takes all width to the right of the left panel. This includes the area
     * under the close button, which is drawn over it.
     */
    private int getCenterW() { return field_146294_l - getLeftW(); }
    private int getTopH() { return def.getLayout().getTopBarHeight(); }
    /**
     * When no offers are active the bottom bar has zero height, so the centre panel and its
     * content area extend to the bottom edge of the screen.
     */
    private int getBotH() { return temPromocoes() ? def.getLayout().getBottomBarHeight() : 0; }

    /** True quando ha uma lista de promocoes ativa (com slots) — so nesse
     * caso o rodape "PROMOCOES" aparece. */
    private boolean temPromocoes() {
        // Offers count as active only when the list exists and has at least one slot. An existing
        // but empty list hides the bar.
        DailyOfferConfig.OfferList list = findCurrentOfferList();
        return list != null && list.getSlots() != null && !list.getSlots().isEmpty();
    }

    // ── Update ───────────────────────────────────────────────────────────────
    @Override
    public void func_73876_c() {
        // Runs once per client tick. After a successful purchase the modal stays on the success
        // view until purchaseTimer reaches zero, then closes itself.
        if (modal.visible && modal.purchased) {
            if (--modal.purchaseTimer <= 0) modal.close();
        }
    }

    // ── Draw ─────────────────────────────────────────────────────────────────
    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        // Regions are rebuilt by the draw calls below, so the list must be emptied first or stale
        // areas from earlier frames would stay clickable.
        regions.clear();
        // Rebuilt every frame before the cards are drawn, because drawGenericCard reads these maps
        // to show discount badges and to encode the offer slot in each buy region.
        buildOfferDiscountMap();

        // Avanca o preparo das texturas de icone pendentes.
        IconWarmer.tick(4);

        // Background limpo — sem estado herdado de GUIs anteriores
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Order matters because later fills paint over earlier ones. The background goes first,
        // and the close button is drawn after the centre panel so it sits on top of the title bar.
        fill(0, 0, field_146294_l, field_146295_m, C_BG);
        drawLeftPanel(mx, my);
        drawCenterPanel(mx, my);
        drawBottomBar(mx, my);
        drawCloseButton(mx, my);

        GL11.glPopAttrib();

        // The superclass draw runs between the panels and the modal, so anything it renders stays
        // under the modal's darkening overlay.
        super.func_73863_a(mx, my, partialTicks);

        // A second isolated state block for the modal, drawn last so it covers the whole shop.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        drawModal(mx, my);

        GL11.glPopAttrib();
    }

    // ── Painel esquerdo ───────────────────────────────────────────────────────
    private void drawLeftPanel(int mx, int my) {
        int lw = getLeftW();
        // Panel background plus a one-pixel separator on its right edge.
        fill(0, 0, lw, field_146295_m, C_PANEL_L);
        fill(lw - 1, 0, lw, field_146295_m, C_SEP);

        // y is a running cursor in GUI pixels. Each block below draws at y and then advances it,
        // so inserting a block shifts everything beneath it.
        int y = 4;

        // Avatar
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // With no player entity the name is "?", which still gives a one-character initial for the
        // fallback avatar.
        String playerName = player != null ? player.func_146103_bH().getName() : "?";
        int avatarSize = 24;
        // Centres a 24-pixel square horizontally. For a 100-pixel panel, avatarX = (100 - 24) / 2
        // = 38.
        int avatarX = (lw - avatarSize) / 2;
        fill(avatarX, y, avatarX + avatarSize, y + avatarSize, 0xFF1A2840);
        // Tenta desenhar o rosto do jogador; fallback para letra inicial.
        if (!RostoJogador.desenhar(this, playerName, avatarX, y, avatarSize)) {
            centerString("\u00A7b" + playerName.substring(0, 1).toUpperCase(), avatarX + avatarSize / 2, y + 8, C_GOLD_LT);
        }
        border(avatarX, y, avatarSize, avatarSize, C_BORDER);
        y += avatarSize + 2;

        // Nome
        centerString("\u00A7f" + playerName, lw / 2, y, C_WHITE);
        y += 10;

        // Linha do saldo
        fill(2, y, lw - 2, y + 10, 0xAA0A1525);
        border(2, y, lw - 4, 10, C_GOLD);
        // Falls back to a fixed label when no currency name is set. The amount is printed raw
        // here, not through format().
        String name = currencyName.isEmpty() ? "Saldo" : currencyName;
        field_146289_q.func_78276_b("\u00A76" + name + " \u00A7f" + balance, 5, y + 1, 0xFFFFFF);
        y += 14;

        // Separador
        fill(4, y, lw - 4, y + 1, C_SEP);
        y += 4;

        // Tabs de navegação
        List<ShopTab> tabs = def.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            ShopTab tab = tabs.get(i);
            boolean sel = i == activeTab;
            // Hover uses the same 14-pixel-high box as the tab's click region, so the highlight
            // and the clickable area match.
            boolean hov = mx >= 2 && mx < lw - 2 && my >= y && my < y + 14;

            int bg = sel ? C_TAB_SEL : (hov ? C_BTN_HOV : C_BTN);
            fill(2, y, lw - 2, y + 14, bg);
            if (sel) fill(2, y, 3, y + 14, C_GOLD);
            field_146289_q.func_78261_a("\u00A7f" + tab.getTitle(), 8, y + 3, 0xFFFFFF);

            // The action string carries the tab index. handleClick parses it back and resets the
            // catalogue scroll.
            regions.add(new ClickRegion(2, y, lw - 4, 14, "tab:" + i));
            // Tabs are 14 pixels tall with a 2-pixel gap, so each takes 16 pixels of vertical
            // space.
            y += 16;
        }

        y += 4;
        fill(4, y, lw - 4, y + 1, C_SEP);
        y += 4;

        // Logo da loja + link — preenche o espaco abaixo das tabs.
        drawStoreSection(4, y, lw - 8, field_146295_m - 6 - y, mx, my);
    }

    /** Logo da loja + botao de link. Encolhe a textura para caber, deixando
     * espaco suficiente para o link abaixo. Nao desenha nada se nao houver
     * espaco real. */
    private void drawStoreSection(int x, int y, int w, int h, int mx, int my) {
        // Zeroing the width also disables the button's hit test in the mouse handler.
        if (h < 30 || w < 30) { storeBtnW = 0; return; }
        fill(x, y, x + w, y + h, 0x66120800);
        fill(x, y, x + w, y + 1, C_SEP);

        int linkH = 14;
        int pad = 6;
        // Height left for the logo after reserving the 14-pixel link and padding above and below.
        // For w = 92 and h = 150: logoArea = 150 - 14 - 12 = 124, logoSz = min(80, 124) = 80.
        int logoArea = h - linkH - pad * 2;
        int logoSz = Math.min(w - pad * 2, logoArea);
        if (logoSz > 8) {
            int lx = x + (w - logoSz) / 2;
            // The logo is centred vertically in its area. With the numbers above, ly = y + 6 +
            // (124 - 80) / 2 = y + 28.
            int ly = y + pad + (logoArea - logoSz) / 2;
            bindAndDrawTexture(STORE_LOGO, lx, ly, logoSz, logoSz);
        }

        // Botao de link abaixo do logo.
        int bw = w - pad * 2;
        int bh = linkH;
        int bx = x + pad;
        // The button sits pad/2 above the section bottom. For h = 150, by = y + 150 - 14 - 3 = y +
        // 133.
        int by = y + h - bh - pad / 2;
        boolean hov = mx >= bx && mx < bx + bw && my >= by && my < by + bh;
        // The geometry is stored for the click handler, which opens the link confirmation dialog
        // when the button is hit.
        storeBtnX = bx; storeBtnY = by; storeBtnW = bw; storeBtnH = bh;
        fill(bx, by, bx + bw, by + bh, hov ? C_BTN_HOV : C_BTN);
        border(bx, by, bw, bh, C_BORDER);
        String shown = "LOJA  >";
        // The label is centred using its measured width. It has no format codes, so no stripping
        // is needed.
        field_146289_q.func_78276_b(shown, bx + (bw - field_146289_q.func_78256_a(shown)) / 2,
                by + (bh - 8) / 2, hov ? C_GOLD_LT : C_GOLD);
    }

    // ── Painel central ───────────────────────────────────────────────────────
    private void drawCenterPanel(int mx, int my) {
        int lw = getLeftW(), cw = getCenterW(), cx = lw;
        int topH = getTopH();

        // Fundo
        fill(cx, 0, cx + cw, field_146295_m - getBotH(), C_PANEL_C);
        // Top bar com título
        fill(cx, 0, cx + cw, topH, C_PANEL_L);
        fill(cx, topH - 1, cx + cw, topH, C_BORDER);

        // Título centralizado (escala 1.5)
        GL11.glPushMatrix();
        // The title is scaled around the bar centre. The text is drawn at x = -width/2 in scaled
        // units, so it stays centred at 1.5x. The formatted title is measured with its format
        // codes stripped.
        GL11.glTranslatef(cx + cw / 2f, (topH - 8) / 2f, 0);
        GL11.glScalef(1.5f, 1.5f, 1f);
        String title = "\u00A76\u00A7l" + def.getTitle();
        field_146289_q.func_78261_a(title, -field_146289_q.func_78256_a(strip(title)) / 2, 0, 0xFFFFFF);
        GL11.glPopMatrix();

        int contentY = topH + 2;
        // The content area starts 2 pixels below the top bar and ends at the bottom bar or the
        // screen edge.
        int contentH = field_146295_m - topH - getBotH() - 2;

        List<ShopTab> tabs = def.getTabs();
        // Guards against an activeTab index beyond the current tab list. A missing tab falls to
        // the placeholder branch.
        ShopTab activeTabObj = activeTab < tabs.size() ? tabs.get(activeTab) : null;
        String tabType = activeTabObj != null ? activeTabObj.getEffectiveType() : "";

        // Only tabs whose effective type is "generic" (any case) get an item grid. Every other
        // type shows the placeholder text.
        if ("generic".equalsIgnoreCase(tabType) && activeTabObj != null) {
            drawGenericGrid(cx + 2, contentY, cw - 4, contentH, mx, my, activeTabObj);
        } else {
            // Em breve
            centerString("\u00A77Em breve.", cx + cw / 2, contentY + contentH / 2, C_GRAY);
        }
    }

    private void drawGenericGrid(int x, int y, int w, int h, int mx, int my, ShopTab tab) {
        List<ShopGenericItem> items = tab.getItems();
        if (items == null || items.isEmpty()) {
            centerString("\u00A77Nenhum item disponivel.", x + w / 2, y + h / 2, C_GRAY);
            return;
        }

        // Columns aim for cards about 90 pixels wide, with at least one column. For w = 300: (300
        // - 6 - 4) / 90 = 3 columns.
        int cols = Math.max(1, (w - SCROLLBAR_W - 4) / 90);
        int contentW = w - SCROLLBAR_W - 4;
        // Card width shares the content width among the columns after 4-pixel gaps on both sides
        // and between cards. With contentW = 290 and 3 columns: (290 - 16) / 3 = 91.
        int cardW = (contentW - (cols + 1) * 4) / cols;
        int bannerH = 14;
        int btnH = 14;
        int imageH = cardW;
        // The image area is square (as tall as the card is wide), so the card height follows the
        // width. For cardW = 91: 14 + 91 + 14 + 4 = 123.
        int cardH = bannerH + imageH + btnH + 4;
        int padX = 4, padY = 4;

        int totalRows = (items.size() + cols - 1) / cols;
        // For 7 items in 3 columns there are 3 rows, so 3 * (123 + 4) + 4 = 385 pixels of content.
        // With h = 200, maxScroll is 185.
        int totalContentH = totalRows * (cardH + padY) + padY;
        int maxScroll = Math.max(0, totalContentH - h);
        // The scroll offset is clamped here each frame, which also corrects any overshoot from the
        // wheel handler or from a tab whose content got shorter.
        scrollGeneric = Math.max(0, Math.min(scrollGeneric, maxScroll));

        // Clips cards that are only partly inside the viewport. Cards that are fully outside are
        // skipped by the test below and add no click region.
        enableScissor(x, y, contentW + 2, h);
        for (int i = 0; i < items.size(); i++) {
            int col = i % cols;
            int row = i / cols;
            int bx = x + padX + col * (cardW + padX);
            int by = y + padY + row * (cardH + padY) - scrollGeneric;
            if (by + cardH < y || by > y + h) continue;
            // Passa a faixa visivel para limitar a regiao de compra do card
            // a parte que aparece na tela.
            drawGenericCard(items.get(i), bx, by, cardW, cardH, mx, my, y, y + h);
        }
        disableScissor();

        // Scrollbar arrastavel (registra a geometria para o clique).
        sbGenX = x + contentW + 2;
        // The scrollbar geometry is stored for the mouse handler. It reflects only the last
        // generic grid drawn, so after switching to a non-generic tab these values stay from the
        // earlier frame.
        sbGenY = y;
        sbGenH = h;
        sbGenTotalH = totalContentH;
        drawScrollbar(sbGenX, sbGenY, SCROLLBAR_W, h, totalContentH, scrollGeneric);
    }

    private void drawGenericCard(ShopGenericItem item, int x, int y, int w, int h,
                                  int mx, int my, int clipTop, int clipBottom) {
        // The hover test covers the whole card, which also decides whether the buy button gets its
        // hover colour.
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + h;

        // Fundo
        int bgColor = item.isFeatured() ? C_FEATURED : (item.isLimited() ? C_LIMITED : C_ENTRY);
        fill(x, y, x + w, y + h, hov ? C_ENTRY_H : bgColor);
        border(x, y, w, h, item.bannerColorInt());

        // Banner superior
        int bannerH = 14;
        int btnH = 14;

        // ANDing with the mask keeps the RGB channels and cuts the alpha byte, so the banner
        // colour shows as a translucent strip.
        fill(x + 1, y + 1, x + w - 1, y + bannerH, item.bannerColorInt() & 0x88FFFFFF);
        // Os badges reservam espaco a direita do banner para o nome nunca
        // invadi-los.
        int badgeReserve = (item.isFeatured() ? 8 : 0) + (item.isLimited() ? 22 : 0);
        String bannerName = fitColored("\u00A7l", item.getName(), w - 6 - badgeReserve);
        // ORing in a full alpha byte makes the name text opaque whatever alpha the banner colour
        // carries.
        centerColored(bannerName, x + (w - badgeReserve) / 2, y + 3, item.bannerColorInt() | 0xFF000000);

        // Badges destacados + limitado no banner, em texto colorido.
        int badgeX = x + w - 2;
        if (item.isFeatured()) {
            String feat = "*";
            badgeX -= field_146289_q.func_78256_a(feat) + 1;
            field_146289_q.func_78276_b("\u00A76" + feat, badgeX, y + 3, 0xFFFFFF);
        }
        if (item.isLimited()) {
            String lim = "LTD";
            badgeX -= field_146289_q.func_78256_a(lim) + 2;
            field_146289_q.func_78276_b("\u00A7d" + lim, badgeX, y + 3, 0xFFFFFF);
        }

        // Imagem/item central
        int imgX = x + 1, imgY = y + bannerH;
        // The image fills the space between the banner and the buy button, less 2 pixels.
        int imgW = w - 2, imgH = h - bannerH - btnH - 2;
        String texPath = item.getTexture();
        if (texPath != null && !texPath.isEmpty()) {
            drawIcon(texPath, imgX, imgY, imgW, imgH);
        } else {
            fill(imgX, imgY, imgX + imgW, imgY + imgH, 0xFF0A1A2A);
            // Without a texture, the description stands in for the image, cut to one line with an
            // ellipsis.
            if (!item.getDescription().isEmpty()) {
                field_146289_q.func_78276_b("\u00A78" + truncate(item.getDescription(), imgW - 4), imgX + 2, imgY + imgH / 2 - 4, 0xFFFFFF);
            }
        }

        // Badge de desconto (se em oferta)
        Integer discPct = activeOfferDiscounts.get(item.getId());
        if (discPct != null && discPct > 0) {
            String disc = "-" + discPct + "%";
            int dw = field_146289_q.func_78256_a(disc) + 4;
            int badgeY = y + h - btnH - 9;
            fill(x + w - dw - 2, badgeY, x + w - 2, badgeY + 8, C_DISCOUNT);
            field_146289_q.func_78276_b("\u00A7f" + disc, x + w - dw, badgeY, 0xFFFFFF);
        }

        // Botão de preço/comprar
        ShopPrice pri = item.getPrimaryPrice();
        if (pri != null) {
            int btnY = y + h - btnH;
            boolean btnHov = hov && my >= btnY;
            // Em promocao: aplica o % de desconto no preco exibido.
            boolean inOffer = discPct != null && discPct > 0;
            String display; String offerListId; int slotIndex;
            if (inOffer) {
                // Integer percent discount that rounds the discount down. For 250 at 15%: 250 * 15
                // / 100 = 37, so 213 is shown.
                long discounted = pri.getAmount() - (pri.getAmount() * discPct / 100L);
                display = priceText(discounted);
                offerListId = activeOfferListId;
                Integer si = activeOfferSlotIndices.get(item.getId());
                // The slot index comes from the map filled with the discount. -1 is stored if it
                // is missing.
                slotIndex = si != null ? si : -1;
            } else {
                display = priceText(pri.getAmount());
                offerListId = "";
                slotIndex = -1;
            }
            fill(x + 2, btnY, x + w - 2, y + h - 2, btnHov ? C_BUY_HOV : C_BUY);
            centerString(display, x + w / 2, btnY + 3, C_WHITE);
            // The click region is clipped to the visible viewport band. A card at y = -30 with
            // clipTop = 20 and h = 123 becomes clickable only from 20 to 93, so its hidden part
            // cannot catch clicks aimed above the grid.
            int regTop = Math.max(y, clipTop), regBottom = Math.min(y + h, clipBottom);
            if (regBottom > regTop)
                regions.add(new ClickRegion(x, regTop, w, regBottom - regTop,
                    "buy:generic_item:" + item.getId() + ":" + offerListId + ":" + slotIndex));
        }
    }

    // ── Barra inferior (promoções) ────────────────────────────────────────────
    private void drawBottomBar(int mx, int my) {
        // Sem promocoes ativas: nao ha rodape nenhum.
        if (!temPromocoes()) return;

        // The bottom bar spans the full screen width, under the left panel as well. It is drawn
        // after both panels, so it covers their lower part.
        int botY = field_146295_m - getBotH();
        int botH = getBotH();

        fill(0, botY, field_146294_l, field_146295_m, C_PANEL_BOT);
        fill(0, botY, field_146294_l, botY + 1, C_BORDER);

        // Título
        field_146289_q.func_78261_a("\u00A76\u00A7lPROMOCOES", 8, botY + 3, 0xFFFFFF);

        // Countdown
        long remaining = Math.max(0L, (refreshEpochMs - System.currentTimeMillis()) / 1000L);
        String cd = "\u00A77Renova: \u00A7f" + formatTime(remaining);
        // Right-aligned using the width without format codes, 8 pixels from the edge.
        field_146289_q.func_78276_b(cd, field_146294_l - field_146289_q.func_78256_a(strip(cd)) - 8, botY + 3, 0xFFFFFF);

        // Slots de oferta diária
        DailyOfferConfig.OfferList offerList = findCurrentOfferList();
        // Cannot be null here, because temPromocoes above has just confirmed a list with slots.
        List<DailyOfferConfig.OfferSlot> slots = offerList.getSlots();

        // Each slot is at most 90 pixels wide, and narrower when many slots must fit. For a
        // 480-pixel screen with 4 slots, (480 - 16) / 4 = 116, so 90 is used.
        int slotW = Math.min(90, (field_146294_l - 16) / Math.max(slots.size(), 1));
        int slotH = botH - 16;
        int slotY = botY + 14;
        // Centres the row of slots with their 4-pixel gaps. For 4 slots of 90 on 480 pixels: (480
        // - 4 * 94) / 2 = 52.
        int startX = (field_146294_l - slots.size() * (slotW + 4)) / 2;

        for (int i = 0; i < slots.size(); i++) {
            int sx = startX + i * (slotW + 4);
            drawOfferSlot(slots.get(i), sx, slotY, slotW, slotH, i, mx, my, offerList.getId());
        }
    }

    private void drawOfferSlot(DailyOfferConfig.OfferSlot slot, int x, int y, int w, int h,
                                int slotIdx, int mx, int my, String offerListId) {
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + h;
        fill(x, y, x + w, y + h, hov ? C_ENTRY_H : C_ENTRY);
        border(x, y, w, h, C_SEP);

        // Resolve dados do item pelo tipo
        String label = "", priceStr = "";
        String texture = "";
        int discountPct = slot.getDiscountPercent();

        // A slot is either a reference to a catalogue item or a standalone accessory with its own
        // name, texture and price. Any other type leaves label and price empty, so no buy button
        // or region is made.
        if (slot.isGenericItem()) {
            ShopGenericItem item = findGenericItemByRef(slot.getRef());
            if (item != null) {
                label = item.getName();
                texture = item.getTexture();
                ShopPrice p = item.getPrimaryPrice();
                // Generic references show the catalogue price after the slot's own discount. The
                // accessory branch below shows its price as configured.
                if (p != null) priceStr = priceText(slot.discountedAmount(p.getAmount()));
            }
        } else if (slot.isAccessory()) {
            label = slot.getName();
            texture = slot.getTexture();
            if (slot.getPrice() != null) priceStr = priceText(slot.getPrice().getAmount());
        }

        // Label de tipo
        field_146289_q.func_78276_b("\u00A78" + slot.getType().replace("_", " ").toUpperCase(), x + 2, y + 2, 0xFFFFFF);
        field_146289_q.func_78276_b("\u00A7f" + truncate(label, w - 4), x + 2, y + 11, 0xFFFFFF);

        // Ícone central
        int imgAreaX = x + 2, imgAreaY = y + 20;
        int imgAreaW = w - 4;
        // The icon area is what remains after the 20-pixel header and the 12-pixel price button.
        // Slots too short for more than 4 pixels show no icon.
        int imgAreaH = h - 32;
        if (imgAreaH > 4 && texture != null && !texture.isEmpty()) {
            // The scissor keeps large icons inside the slot border.
            enableScissor(x + 1, y + 1, w - 2, h - 2);
            int side = Math.min(imgAreaW, imgAreaH);
            int drawX = imgAreaX + (imgAreaW - side) / 2;
            int drawY = imgAreaY + (imgAreaH - side) / 2;
            drawIcon(texture, drawX, drawY, side, side);
            disableScissor();
        }

        // Badge desconto
        if (discountPct > 0) {
            String disc = "-" + discountPct + "%";
            int dw = field_146289_q.func_78256_a(disc) + 4;
            // The badge sits just above the 12-pixel buy button.
            int badgeY = y + h - 12 - 9;
            fill(x + w - dw - 1, badgeY, x + w - 1, badgeY + 8, C_DISCOUNT);
            field_146289_q.func_78276_b("\u00A7f" + disc, x + w - dw + 1, badgeY, 0xFFFFFF);
        }

        // Botão de compra
        if (!priceStr.isEmpty()) {
            int btnY = y + h - 12;
            boolean btnHov = hov && my >= btnY;
            fill(x + 1, btnY, x + w - 1, y + h - 1, btnHov ? C_BUY_HOV : C_BUY);
            centerString(priceStr, x + w / 2, btnY + 2, C_WHITE);

            String type   = slot.isGenericItem() ? "generic_item" : "accessory";
            // Generic slots are bought by the referenced catalogue id, accessories by the slot's
            // own id. The slot index travels with it, so handleClick can look the slot up again.
            String itemId = slot.isGenericItem() ? slot.getRef()  : slot.getId();
            regions.add(new ClickRegion(x, y, w, h, "buy:" + type + ":" + itemId + ":" + offerListId + ":" + slotIdx));
        }
    }

    // ── Modal de compra ───────────────────────────────────────────────────────
    private void drawModal(int mx, int my) {
        if (!modal.visible) return;

        // Fundo escuro
        fill(0, 0, field_146294_l, field_146295_m, 0xAA000000);

        int mw = 260;
        // A altura se ajusta ao tamanho da descricao (visivel+barra de rolagem).
        int descTextW = mw - 56 - 26 - 6;
        List<String> descLinhas = modal.description.isEmpty() ? Collections.<String>emptyList() : linhasDescricao(modal.description, descTextW);
        int descVisiveis = Math.min(descLinhas.size(), DESC_LINHAS_MAX);
        int descH = descVisiveis * 10;
        // Base height is 130, or 146 when an error must be shown below the price. Visible
        // description lines beyond the first add 10 each; 3 lines give 130 + 20 = 150.
        int mh = (!modal.purchased && !modal.errorMsg.isEmpty()) ? 146 : 130;
        mh += Math.max(0, descH - 10);
        int mx0 = (field_146294_l - mw) / 2;
        int my0 = (field_146295_m - mh) / 2;

        fill(mx0, my0, mx0 + mw, my0 + mh, C_PANEL_C);
        border(mx0, my0, mw, mh, C_BORDER);

        // Imagem à esquerda (item ou textura)
        int imgW = 56, imgH = 76;
        int imgX = mx0 + 8;
        // The image box is centred vertically in the modal, so it moves as the height grows.
        int imgY = my0 + (mh - imgH) / 2;
        fill(imgX, imgY, imgX + imgW, imgY + imgH, 0xFF0A1A2A);
        border(imgX, imgY, imgW, imgH, C_SEP);
        if (!modal.texture.isEmpty()) {
            // Item/textura centralizado na caixa (quadrado, min lado).
            int side = Math.min(imgW, imgH);
            drawIcon(modal.texture, imgX + (imgW - side) / 2, imgY + (imgH - side) / 2, side, side);
        }

        int textX = imgX + imgW + 10;
        // Text column width: 260 - 56 - 26 = 178 pixels, to the right of the image box.
        int textW = mw - imgW - 26;
        int y = my0 + 10;

        // Nome
        field_146289_q.func_78261_a("\u00A7f" + truncate(modal.itemName, textW), textX, y, C_WHITE);
        y += 12;

        // Descricao com word-wrap real e rolagem.
        if (!descLinhas.isEmpty()) {
            // Scroll range in pixels, one line per 10. For 8 lines with 5 visible, maxScroll = 30.
            // The offset is clamped here each frame, after any wheel input.
            int maxScroll = Math.max(0, (descLinhas.size() - descVisiveis) * 10);
            modal.descScroll = Math.max(0, Math.min(modal.descScroll, maxScroll));
            // These values are stored so the wheel handler knows whether the description can
            // scroll and how far.
            modal.descAreaY = y;
            modal.descAreaH = descH;
            modal.descMaxScroll = maxScroll;
            enableScissor(textX, y, descTextW + 2, descH);
            int ly = y - modal.descScroll;
            for (String linha : descLinhas) {
                // Only lines that overlap the window are drawn. The scissor clips the partial
                // ones.
                if (ly + 10 >= y && ly <= y + descH)
                    field_146289_q.func_78276_b("\u00A77" + linha, textX, ly, C_GRAY);
                ly += 10;
            }
            disableScissor();
            if (maxScroll > 0) {
                int sbX = textX + descTextW + 2;
                fill(sbX, y, sbX + 2, y + descH, 0xFF12202E);
                // Thumb height is proportional to the visible share, at least 6 pixels. With descH
                // = 50, 5 of 8 lines: 50 * 5 / 8 = 31. At scroll 10 of 30 the thumb sits (50 - 31)
                // * 10 / 30 = 6 pixels down.
                int thumbH = Math.max(6, descH * descVisiveis / descLinhas.size());
                int thumbY = y + (descH - thumbH) * modal.descScroll / maxScroll;
                fill(sbX, thumbY, sbX + 2, thumbY + thumbH, C_SEP);
            }
            y += descH + 4;
        } else {
            modal.descAreaH = 0;
            y += 14;
        }

        if (modal.purchased) {
            // ── Tela de sucesso ──────────────────────────────────────────
            y += 6;
            centerString("\u00A7a\u00A7lComprado!", textX + textW / 2, y, C_WHITE);
            y += 14;

            field_146289_q.func_78276_b("\u00A77Saldo: " + format(balance), textX, y, C_WHITE);
            y += 14;

            // Barra de progresso do auto-fechar
            fill(textX, y, textX + textW, y + 4, 0xFF1A1A1A);
            // The bar shrinks with the remaining ticks. With textW = 178 and 25 of 50 ticks left,
            // fillW = 89.
            int fillW = (int)(textW * modal.purchaseTimer / 50f);
            fill(textX, y, textX + fillW, y + 4, C_BUY);

        } else if (modal.processing) {
            // ── Aguardando servidor ──────────────────────────────────────
            y += 10;
            centerString("\u00A7eProcessando...", textX + textW / 2, y, C_WHITE);
            y += 16;
            field_146289_q.func_78276_b("\u00A77Saldo: " + format(balance), textX, y, C_WHITE);

        } else {
            // ── Seletor de quantidade ────────────────────────────────────
            // So aparece quando o item permite escolher a quantidade
            // (allowQuantity); caso contrário a compra é sempre de 1.
            if (modal.allowQuantity) {
                int btnH = 14, btnW = 20, gap = 2, numW = 22;
                // Buttons are placed left to right, and the quantity text is inserted before the
                // middle index. Each button's x and width are recorded for the click handler.
                int cx = textX;
                modal.qBtnY = y; modal.qBtnH = btnH;

                for (int i = 0; i < QTY_STEPS.length; i++) {
                    if (i == QTY_STEPS.length / 2) {
                        centerString("\u00A7f" + modal.quantity, cx + numW / 2, y + 3, C_WHITE);
                        cx += numW + gap;
                    }
                    int step = QTY_STEPS[i];
                    String lbl = (step > 0 ? "+" : "") + step;
                    boolean bhov = mx >= cx && mx < cx + btnW && my >= y && my < y + btnH;
                    fill(cx, y, cx + btnW, y + btnH, bhov ? C_BTN_HOV : C_BTN);
                    border(cx, y, btnW, btnH, C_SEP);
                    centerString("\u00A7f" + lbl, cx + btnW / 2, y + 3, C_WHITE);
                    modal.qBtnX[i] = cx; modal.qBtnW[i] = btnW;
                    cx += btnW + gap;
                }

                modal.quantityRowY = y;
                y += 18;
            }

            // Preço total
            long total = modal.priceBase * modal.quantity;
            field_146289_q.func_78276_b("\u00A77Total: " + format(total), textX, y, C_WHITE);
            y += 12;

            // Erro (se houver)
            if (!modal.errorMsg.isEmpty()) {
                // The error is word-wrapped to the text column. The buttons move down one line per
                // wrapped line.
                for (String linha : wrapString(modal.errorMsg, textW)) {
                    field_146289_q.func_78276_b("\u00A7c" + linha, textX, y, 0xFFFFFF);
                    y += 10;
                }
            }

            // Botões Cancelar / Comprar
            int btnW = (textW - 4) / 2;

            boolean cancelHov = mx >= textX && mx < textX + btnW && my >= y && my < y + 14;
            fill(textX, y, textX + btnW, y + 14, cancelHov ? 0xFF5A1A1A : 0xFF3A1010);
            border(textX, y, btnW, 14, C_SEP);
            centerString("\u00A7cCancelar", textX + btnW / 2, y + 3, C_WHITE);

            int buyBtnX = textX + btnW + 4;
            boolean buyHov = mx >= buyBtnX && mx < buyBtnX + btnW && my >= y && my < y + 14;
            fill(buyBtnX, y, buyBtnX + btnW, y + 14, buyHov ? C_BUY_HOV : C_BUY);
            border(buyBtnX, y, btnW, 14, C_SEP);
            centerString("\u00A7aComprar", buyBtnX + btnW / 2, y + 3, C_WHITE);

            // The button row's y is stored for the click handler. It is set only in this branch,
            // so clicks after a processing or success frame use the last value from the selection
            // view.
            modal.buttonsY = y;
        }

        // Salva bounds do modal para clique
        modal.textX = textX; modal.textW = textW;
        // The stored bounds come from this frame's layout, and a click arriving before the next
        // frame is judged against them.
        modal.modalX = mx0; modal.modalY = my0; modal.modalW = mw; modal.modalH = mh;
    }

    // ── Input ────────────────────────────────────────────────────────────────
    @Override
    protected void func_73869_a(char typedChar, int key) {
        // Key code 1 is Escape. It closes an open modal first; only a second press with no modal
        // closes the whole screen.
        if (key == 1) {
            if (modal.visible) modal.close();
            else field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // Only the left button is handled. Other buttons are ignored entirely.
        if (btn != 0) return;

        // Botao X fecha a loja inteira (funciona mesmo com o modal aberto).
        if (mx >= closeX && mx < closeX + closeSize && my >= closeY && my < closeY + closeSize) {
            field_146297_k.func_147108_a(null);
            return;
        }

        if (modal.visible) { handleModalClick(mx, my); return; }

        if (storeBtnW > 0 && mx >= storeBtnX && mx < storeBtnX + storeBtnW
                && my >= storeBtnY && my < storeBtnY + storeBtnH) {
            // The confirmation dialog replaces this screen. Its answer comes back through the
            // yes/no callback below, identified by STORE_LINK_ID.
            field_146297_k.func_147108_a(new GuiConfirmOpenLink(this, STORE_URL, STORE_LINK_ID, true));
            return;
        }

        // Barra de rolagem arrastavel (aba generica).
        if (sbGenTotalH > sbGenH && mx >= sbGenX && mx < sbGenX + SCROLLBAR_W
                && my >= sbGenY && my < sbGenY + sbGenH) {
            draggingScrollbar = true;
            dragScrollbarTo(my);
            return;
        }

        for (ClickRegion r : regions) {
            // Regions are checked in the order they were added, and only the first hit is handled.
            if (r.contains(mx, my)) { handleClick(r.action); return; }
        }
    }

    private void dragScrollbarTo(int my) {
        int maxScroll = Math.max(0, sbGenTotalH - sbGenH);
        if (maxScroll <= 0) return;
        // Maps the cursor's position along the track to the scroll range. With a 200-pixel track
        // and 185 of scroll, a point 50 pixels down gives 0.25 * 185 = 46.25, rounded to 46 and
        // clamped to 0..185.
        float frac = (float)(my - sbGenY) / Math.max(1, sbGenH);
        scrollGeneric = Math.max(0, Math.min(maxScroll, Math.round(frac * maxScroll)));
    }

    /** Arraste contínuo da barra de rolagem enquanto o botão está preso. */
    @Override
    protected void func_146273_a(int mx, int my, int button, long timeSinceClick) {
        // Called repeatedly while a button is held, so a drag keeps updating the scroll.
        if (draggingScrollbar) dragScrollbarTo(my);
    }

    /** Solta a barra ao soltar o botão do mouse. */
    @Override
    protected void func_146286_b(int mx, int my, int which) {
        draggingScrollbar = false;
    }

    /** Retorno da confirmação de abrir link (GuiConfirmOpenLink).
     * Abre a URL da loja no navegador e volta para a tela de loja. */
    @Override
    public void func_73878_a(boolean result, int id) {
        // Only a confirmed answer for the store link opens the browser. Any other answer just
        // returns to the shop.
        if (result && id == STORE_LINK_ID) {
            try {
                // Desktop is reached by reflection, and any failure, including a platform without
                // browse support, is caught and ignored.
                Class<?> desktopCls = Class.forName("java.awt.Desktop");
                Object desktop = desktopCls.getMethod("getDesktop").invoke(null);
                desktopCls.getMethod("browse", URI.class)
                        .invoke(desktop, new URI(STORE_URL));
            } catch (Throwable ignored) {}
        }
        // Always reopens this screen, which runs the init method again and re-registers it for
        // purchase replies.
        field_146297_k.func_147108_a(this);
    }

    @Override
    public void func_146274_d() {
        // The superclass input handling runs first. The wheel delta is read afterwards from the
        // same LWJGL event.
        super.func_146274_d();
        // Roda do mouse: no modal rola a descricao; fora dele rola o
        // catalogo quando o cursor esta no painel central.
        if (modal.visible) {
            int wheelModal = Mouse.getEventDWheel();
            if (wheelModal != 0 && modal.descMaxScroll > 0)
                modal.descScroll = Math.max(0, Math.min(modal.descMaxScroll,
                        modal.descScroll + (wheelModal > 0 ? -10 : 10)));
            return;
        }
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            int delta = wheel > 0 ? -16 : 16;
            int rawX = Mouse.getEventX();
            // LWJGL reports raw display pixels, so the left panel width is converted from scaled
            // GUI units before comparing. A 100-unit panel on a 1920-pixel display with a 960-unit
            // GUI width gives 200.
            int centerLeftPx = getLeftW() * field_146297_k.field_71443_c / field_146294_l;
            if (rawX >= centerLeftPx) {
                // Scrolls 16 pixels per notch. Only the lower bound is enforced here;
                // drawGenericGrid applies the upper bound on the next frame.
                scrollGeneric = Math.max(0, scrollGeneric + delta);
            }
        }
    }

    // ── Handlers de clique ────────────────────────────────────────────────────
    private void handleModalClick(int mx, int my) {
        // On the success view, any click closes the modal early, before the timer runs out.
        if (modal.purchased) { modal.close(); return; }
        // Clicks are ignored while waiting for the server, so a second packet cannot be sent for
        // the same modal.
        if (modal.processing) return;

        // Clique fora = fechar
        if (mx < modal.modalX || mx > modal.modalX + modal.modalW
                || my < modal.modalY || my > modal.modalY + modal.modalH) {
            modal.close(); return;
        }

        int textX = modal.textX, textW = modal.textW;

        // Botões +/-
        // Botoes de quantidade so existem quando allowQuantity.
        if (modal.allowQuantity && my >= modal.qBtnY && my < modal.qBtnY + modal.qBtnH) {
            for (int i = 0; i < QTY_STEPS.length; i++) {
                if (mx >= modal.qBtnX[i] && mx < modal.qBtnX[i] + modal.qBtnW[i]) {
                    // The quantity is clamped to 1..128. From 120, +32 gives 128; from 5, -10
                    // gives 1.
                    modal.quantity = Math.max(1, Math.min(128, modal.quantity + QTY_STEPS[i]));
                    return;
                }
            }
        }

        int y = modal.buttonsY;
        int btnW = (textW - 4) / 2;

        // Cancelar
        if (mx >= textX && mx < textX + btnW && my >= y && my < y + 14) {
            modal.close(); return;
        }

        // Comprar → envia ao servidor
        int buyBtnX = textX + btnW + 4;
        if (mx >= buyBtnX && mx < buyBtnX + btnW && my >= y && my < y + 14) {
            // The quantity is sent even when the item has no selector, in which case it stays at
            // the 1 set by open. The balance is not changed locally; it is updated only when
            // applyResult brings the server's answer.
            mainRegistry.network.sendToServer(new PacketShopBuy(
                def.getId(), modal.itemType, modal.itemId,
                modal.offerListId, modal.offerSlotIndex, modal.quantity
            ));
            // Switches the modal to "Processing..." and clears any old error until applyResult
            // brings the server's answer.
            modal.processing = true;
            modal.errorMsg   = "";
        }
    }

    private void handleClick(String action) {
        if (action.startsWith("tab:")) {
            activeTab = Integer.parseInt(action.substring(4));
            // Switching tabs resets the catalogue to the top.
            scrollGeneric = 0; return;
        }

        if (action.startsWith("buy:")) {
            // A limit of 5 keeps anything after the fourth colon in the slot field. A non-numeric
            // slot leaves -1.
            String[] parts = action.split(":", 5);
            if (parts.length < 5) return;

            String type        = parts[1];
            String itemId      = parts[2];
            String offerListId = parts[3];
            int    slotIndex   = -1;
            try { slotIndex = Integer.parseInt(parts[4]); } catch (Exception ignored) {}

            // Defaults used when nothing matches: the id stands in as the name, price 0, quantity
            // selection allowed.
            String itemName    = itemId;
            String description = "";
            String texture     = "";
            long   priceBase   = 0L;
            boolean allowQty   = true;

            // A buy counts as an offer purchase only with both a list id and a valid slot.
            // Catalogue cards outside an offer encode an empty list id and -1.
            boolean fromOffer = !offerListId.isEmpty() && slotIndex >= 0;

            if (fromOffer) {
                DailyOfferConfig.OfferList list = findCurrentOfferList();
                // Details are re-read from the offer slot, so the modal shows the same discounted
                // price and texture as the bottom bar.
                if (list != null && slotIndex < list.getSlots().size()) {
                    DailyOfferConfig.OfferSlot slot = list.getSlots().get(slotIndex);
                    if (slot.isGenericItem()) {
                        ShopGenericItem item = findGenericItemByRef(slot.getRef());
                        if (item != null) {
                            itemName    = item.getName();
                            description = item.getDescription();
                            texture     = item.getTexture();
                            allowQty    = item.isAllowQuantity();
                            ShopPrice p = item.getPrimaryPrice();
                            // The discount is applied by the slot, giving the unit price the modal
                            // later multiplies by quantity.
                            if (p != null) priceBase = slot.discountedAmount(p.getAmount());
                        }
                    } else {
                        itemName = slot.getName();
                        texture  = slot.getTexture();
                        if (slot.getPrice() != null) priceBase = slot.getPrice().getAmount();
                    }
                }
            } else {
                // Outside offers only catalogue items are resolved. Other types keep the defaults
                // set above.
                if ("generic_item".equals(type)) {
                    ShopGenericItem item = findGenericItemByRef(itemId);
                    if (item != null) {
                        itemName    = item.getName();
                        description = item.getDescription();
                        texture     = item.getTexture();
                        allowQty    = item.isAllowQuantity();
                        ShopPrice p = item.getPrimaryPrice();
                        if (p != null) priceBase = p.getAmount();
                    }
                }
            }

            // The modal resets its quantity, error and progress state on every open.
            modal.open(type, itemId, itemName, description, priceBase, offerListId, slotIndex, texture, allowQty);
        }
    }

    // ── Botao fechar (X) no canto superior direito do painel central ──────────
    private void drawCloseButton(int mx, int my) {
        closeSize = 14;
        closeX = field_146294_l - closeSize - 4;
        // The button is centred vertically in the top bar and placed 4 pixels from the right edge.
        // The stored bounds are tested first in the click handler.
        closeY = (getTopH() - closeSize) / 2;
        boolean hov = mx >= closeX && mx < closeX + closeSize
                && my >= closeY && my < closeY + closeSize;
        fill(closeX, closeY, closeX + closeSize, closeY + closeSize,
                hov ? 0xFF8B0000 : 0xFF5A1010);
        border(closeX, closeY, closeSize, closeSize, C_BORDER);
        centerString("\u00A7c\u00A7lX", closeX + closeSize / 2, closeY + 3, C_WHITE);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    private ShopGenericItem findGenericItemByRef(String ref) {
        // Linear search over every tab in order. The first item with a matching id wins, and null
        // is returned when none matches.
        for (ShopTab tab : def.getTabs())
            for (ShopGenericItem item : tab.getItems())
                if (item.getId().equals(ref)) return item;
        return null;
    }

    /** Constroi itemId -> desconto% a partir da lista de promocoes ativa. */
    private void buildOfferDiscountMap() {
        // Both maps are cleared first so discounts from a previous list do not linger.
        activeOfferDiscounts.clear();
        activeOfferSlotIndices.clear();
        DailyOfferConfig.OfferList list = findCurrentOfferList();
        if (list == null) return;
        List<DailyOfferConfig.OfferSlot> slots = list.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            DailyOfferConfig.OfferSlot slot = slots.get(i);
            int pct = slot.getDiscountPercent();
            // Only slots with a positive discount and a non-empty reference go into the maps. If
            // two slots reference the same id, the later slot's percent and index win.
            if (pct > 0 && slot.getRef() != null && !slot.getRef().isEmpty()) {
                String ref = slot.getRef();
                activeOfferDiscounts.put(ref, pct);
                activeOfferSlotIndices.put(ref, i);
            }
        }
    }

    private DailyOfferConfig.OfferList findCurrentOfferList() {
        DailyOfferConfig cfg = def.getDailyOffers();
        // No config or no active list id means no offers.
        if (cfg == null || activeOfferListId.isEmpty()) return null;
        for (DailyOfferConfig.OfferList list : cfg.getOfferLists()) {
            if (list.getId().equals(activeOfferListId)) return list;
        }
        return null;
    }

    private String priceText(long amount) {
        return "\u00A76" + format(amount);
    }

    private String format(long amount) {
        // The symbol is put in front when present; otherwise the name follows the amount. For
        // example a symbol gives "<symbol>250", a name gives "250 <name>", and with neither just
        // "250".
        if (!currencySymbol.isEmpty()) return currencySymbol + amount;
        if (!currencyName.isEmpty())   return amount + " " + currencyName;
        return String.valueOf(amount);
    }

    private String formatTime(long seconds) {
        // For 3725 seconds: h = 1, m = 2, s = 5, giving "01:02:05". Below an hour the hours are
        // omitted, so 125 gives "02:05".
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        if (h > 0) return String.format("%02d:%02d:%02d", h, m, s);
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Removes each section sign together with the character after it, so widths can be measured
     * without formatting codes.
     */
    private String strip(String s) { return s.replaceAll("\u00A7.", ""); }

    private String truncate(String s, int maxPx) {
        if (field_146289_q.func_78256_a(s) <= maxPx) return s;
        // Drops one character at a time until the text plus an ellipsis fits. If nothing fits,
        // only "..." is returned.
        while (s.length() > 0 && field_146289_q.func_78256_a(s + "...") > maxPx)
            s = s.substring(0, s.length() - 1);
        return s + "...";
    }

    /** Quebra a descricao em linhas: '|' forca quebra, o resto faz word-wrap
     *  por largura real de texto. */
    private List<String> linhasDescricao(String texto, int maxPx) {
        List<String> saida = new ArrayList<String>();
        // A '|' forces a line break. An empty piece, as in "A||B", becomes a blank line.
        for (String pedaco : texto.split("\\|")) {
            String t = pedaco.trim();
            if (t.isEmpty()) { saida.add(""); continue; }
            saida.addAll(wrapString(t, maxPx));
        }
        return saida;
    }

    private List<String> wrapString(String s, int maxPx) {
        List<String> lines = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        for (String word : s.split(" ")) {
            String test = cur.length() == 0 ? word : cur + " " + word;
            // A word is moved to a new line only when the current line already has text, so a
            // single word wider than maxPx stays on its own line unbroken.
            if (field_146289_q.func_78256_a(test) > maxPx && cur.length() > 0) {
                lines.add(cur.toString());
                cur = new StringBuilder(word);
            } else {
                cur = new StringBuilder(test);
            }
        }
        // An empty input produces no lines, so an empty description gives an empty list.
        if (cur.length() > 0) lines.add(cur.toString());
        return lines;
    }

    private void enableScissor(int x, int y, int w, int h) {
        // Scissor works in real framebuffer pixels with the origin at the bottom left, so GUI
        // coordinates are scaled and the y axis is flipped.
        double scaleX = (double) field_146297_k.field_71443_c / field_146294_l;
        double scaleY = (double) field_146297_k.field_71440_d / field_146295_m;
        int sx = (int)(x * scaleX);
        // For a 2x scale, y = 20, h = 100 and a 1080-pixel display: sy = 1080 - 240 = 840.
        int sy = (int)(field_146297_k.field_71440_d - (y + h) * scaleY);
        int sw = Math.max(0, (int)(w * scaleX));
        int sh = Math.max(0, (int)(h * scaleY));
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sx, sy, sw, sh);
    }

    private void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * The thumb height is proportional to the visible share, at least 12 pixels. For 200 visible
     * of 385 total: 200 * 200 / 385 = 103. At scroll 92 of 185 the thumb sits 92 * 97 / 185 = 48
     * pixels down.
     */
    private void drawScrollbar(int x, int y, int w, int visibleH, int totalH, int scroll) {
        // Trilho sempre visivel para sinalizar a barra de rolagem; o polegar
        // (thumb) so aparece quando ha conteudo extra para rolar.
        fill(x, y, x + w, y + visibleH, C_BG);
        if (totalH <= visibleH) return;
        int thumbH = Math.max(12, visibleH * visibleH / totalH);
        int maxScroll = totalH - visibleH;
        int thumbY = y + (maxScroll > 0 ? scroll * (visibleH - thumbH) / maxScroll : 0);
        fill(x + 1, thumbY, x + w - 1, thumbY + thumbH, C_BTN_HOV);
    }

    private void drawIcon(String icon, int x, int y, int w, int h) {
        // "item:<id>" desenha o item renderizado; qualquer outro valor e
        // tratado como textura.
        if (icon == null || icon.isEmpty()) return;
        if (icon.startsWith("item:")) {
            // The text after "item:" is looked up as an item or block id. If it does not resolve,
            // nothing is drawn over the background.
            ItemStack stack = stackFromId(icon.substring(5));
            if (stack != null) {
                // Items are drawn square, centred in the given box.
                int side = Math.min(w, h);
                drawItemIcon(stack, x + (w - side) / 2, y + (h - side) / 2, side);
            }
            return;
        }
        // Any other value is treated as a texture path and normalised first.
        bindAndDrawTexture(resolveTexture(icon), x, y, w, h);
    }

    /** Resolve um id de item ("minecraft:dirt", "minecraft:sand@1") no
     * ItemStack correspondente, ou null se não existir. */
    private ItemStack stackFromId(String body) {
        if (body == null) return null;
        body = body.trim();
        if (body.isEmpty()) return null;

        // An '@' suffix sets the damage value. "minecraft:sand@1" gives meta 1 on
        // "minecraft:sand". A non-numeric suffix leaves meta at 0 and is still cut off.
        int meta = 0;
        int at = body.indexOf('@');
        if (at >= 0) {
            try { meta = Integer.parseInt(body.substring(at + 1).trim()); }
            catch (Exception ignored) {}
            body = body.substring(0, at).trim();
        }

        // The item registry is tried first, then the block registry, so an id registered in both
        // resolves to the item.
        Object found = Item.field_150901_e.func_82594_a(body);
        if (found instanceof Item) return new ItemStack((Item) found, 1, meta);
        found = Block.field_149771_c.func_82594_a(body);
        if (found instanceof Block) return new ItemStack((Block) found, 1, meta);
        return null;
    }

    /** Desenha o item com o RenderItem do vanilla, escalado para o tamanho pedido. */
    private void drawItemIcon(ItemStack stack, int x, int y, int size) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        // Item icons are 16 pixels, so the scale is size/16. A 32-pixel box gives 2x.
        float scale = size / 16f;
        GL11.glScalef(scale, scale, scale);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74520_c();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        try {
            // Any exception while rendering is swallowed, so a broken item leaves the box empty
            // instead of crashing the screen.
            itemRenderer.func_82406_b(
                field_146289_q, field_146297_k.func_110434_K(), stack, 0, 0);
        } catch (Throwable ignored) {}
        // Lighting is turned off and the colour reset after the item, because item rendering
        // enables lighting and depth test, which would darken or hide the flat 2D fills drawn
        // afterwards.
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
        GL11.glColor4f(1f, 1f, 1f, 1f);
        // Deixa o estado limpo para o desenho 2D seguinte.
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /** Normaliza o caminho de textura:
     *  "url:..."   → mantido como está
     *  "tex:..."   → prefixo removido
     *  com ":"     → mantido (namespace já presente)
     *  sem ":"     → namespace "crow" */
    private static String resolveTexture(String path) {
        // "url:" values pass through unchanged, prefix included.
        if (path.startsWith("url:")) return path;
        if (path.startsWith("tex:")) path = path.substring(4);
        if (path.contains(":")) return path; // namespace já presente
        // Paths without a namespace get the mod's fixed namespace. "tex:gui/a.png" becomes the
        // same path with that namespace, while "other:x.png" is kept as is.
        return "crow:" + path;
    }

    /**
     * Binda e desenha uma textura como um quad com UV completo.
     * Falhas são ignoradas, mantendo o fundo já desenhado.
     */
    private void bindAndDrawTexture(String resourcePath, int x, int y, int w, int h) {
        try {
            // The resource location comes from IconWarmer, the same helper the draw loop advances
            // each frame.
            ResourceLocation loc = IconWarmer.paraDesenhar(resourcePath);

            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Resets the colour to opaque white so a tint left by earlier text or fills does not
            // colour the texture.
            GL11.glColor4f(1f, 1f, 1f, 1f);

            Minecraft.func_71410_x().func_110434_K().func_110577_a(loc);

            GL11.glBegin(GL11.GL_QUADS);
            // One quad with full 0..1 texture coordinates, listed top-left, bottom-left,
            // bottom-right, top-right, so the whole image is stretched to w by h.
            GL11.glTexCoord2f(0f, 0f); GL11.glVertex2f(x,     y);
            GL11.glTexCoord2f(0f, 1f); GL11.glVertex2f(x,     y + h);
            GL11.glTexCoord2f(1f, 1f); GL11.glVertex2f(x + w, y + h);
            GL11.glTexCoord2f(1f, 0f); GL11.glVertex2f(x + w, y);
            GL11.glEnd();

            GL11.glColor4f(1f, 1f, 1f, 1f);
        } catch (Exception e) {
            // Textura inválida — permanece o fundo sólido
        }
    }

    private void fill(int x1, int y1, int x2, int y2, int color) {
        func_73734_a(x1, y1, x2, y2, color);
    }

    private void border(int x, int y, int w, int h, int color) {
        // Four 1-pixel strips inside the rectangle's edges: top, bottom, left, right.
        func_73734_a(x, y, x + w, y + 1, color);
        func_73734_a(x, y + h - 1, x + w, y + h, color);
        func_73734_a(x, y, x + 1, y + h, color);
        func_73734_a(x + w - 1, y, x + w, y + h, color);
    }

    private void centerString(String s, int cx, int y, int color) {
        // Width is measured with format codes removed, then the text is drawn with its codes
        // starting half that width left of cx.
        int w = field_146289_q.func_78256_a(strip(s));
        field_146289_q.func_78261_a(s, cx - w / 2, y, color);
    }

    /** Versao de centerString para textos que JA carregam codigos de formato. */
    private void centerColored(String s, int cx, int y, int color) {
        // Measures the string with its codes, so bold text's wider glyphs are counted when
        // centring.
        int w = field_146289_q.func_78256_a(s);
        field_146289_q.func_78261_a(s, cx - w / 2, y, color);
    }

    /** Trunca `text` (sem codigos de formato) para que `prefix` + text caiba em
     *  `maxPx`. prefix carrega o codigo de formato inicial (ex. "\u00A7l"). */
    private String fitColored(String prefix, String text, int maxPx) {
        // With no room at all, only the format prefix is returned, which draws nothing.
        if (maxPx <= 0) return prefix;
        // Width is measured with the prefix, so a bold prefix makes the limit apply to the bold
        // text.
        if (field_146289_q.func_78256_a(prefix + text) <= maxPx) return prefix + text;
        while (text.length() > 0 && field_146289_q.func_78256_a(prefix + text + "...") > maxPx)
            text = text.substring(0, text.length() - 1);
        return prefix + text + "...";
    }

    // ── Classes internas ──────────────────────────────────────────────────────
    private static class ModalState {
        boolean visible      = false;
        String  itemType     = "", itemId = "", itemName = "";
        String  description  = "";
        long    priceBase    = 0L;   // preço unitário
        int     quantity     = 1;
        /**
         * When false, the quantity stays at 1 because no step buttons are drawn or hit-tested.
         */
        boolean allowQuantity = true; // false = card de quantidade fixa (sem seletor)
        String  offerListId  = "";   // vazio = compra normal
        /**
         * -1 together with an empty offer list id means a normal catalogue purchase.
         */
        int     offerSlotIndex = -1;
        String  texture      = "";   // caminho da textura/ícone para exibição

        boolean purchased     = false; // true após sucesso — substitui UI pela tela de sucesso
        boolean processing    = false; // true enquanto aguarda resposta do servidor
        int     purchaseTimer = 0;     // ticks até fechar automaticamente (após sucesso)
        String  errorMsg      = "";    // mensagem de erro retornada pelo servidor

        // Rolagem da descricao do modal.
        int descScroll = 0, descMaxScroll = 0, descAreaY, descAreaH;

        // Bounds do modal (preenchidos no drawModal)
        int modalX, modalY, modalW, modalH;
        int textX, textW, quantityRowY, buttonsY;

        // Bounds dos botões +/- (preenchidos no drawModal)
        int qBtnY, qBtnH;
        /**
         * One x and width per entry in QTY_STEPS, filled by drawModal and read by handleModalClick
         * with the same index.
         */
        final int[] qBtnX = new int[QTY_STEPS.length];
        final int[] qBtnW = new int[QTY_STEPS.length];

        void open(String type, String id, String name, String desc,
                  long price, String offerId, int offerSlot, String tex, boolean allowQty) {
            visible        = true;
            descScroll     = 0;
            purchased      = false;
            processing     = false;
            purchaseTimer  = 0;
            errorMsg       = "";
            itemType       = type;
            itemId         = id;
            itemName       = name;
            description    = desc != null ? desc : "";
            priceBase      = price;
            quantity       = 1;
            allowQuantity  = allowQty;
            offerListId    = offerId != null ? offerId : "";
            offerSlotIndex = offerSlot;
            texture        = tex != null ? tex : "";
        }

        void close() {
            // Only the view state is reset. The item fields stay until the next open replaces
            // them.
            visible = purchased = processing = false;
            purchaseTimer = 0;
            errorMsg = "";
        }
    }

    private static class ClickRegion {
        final int x, y, w, h;
        final String action;

        ClickRegion(int x, int y, int w, int h, String action) {
            this.x = x; this.y = y; this.w = w; this.h = h; this.action = action;
        }

        boolean contains(int mx, int my) {
            // Half-open test: the left and top edges are inside, the right and bottom edges are
            // not.
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }
}
