/*
 * Full-screen editor for one shop definition. buildPage lays out a single form page (shop, tab,
 * item, daily offers, offer list or slot) as text fields plus numbered buttons, and func_146284_a
 * maps each button id to navigation, add, remove or toggle actions that change the ShopDefinition
 * in place. Typed text reaches the definition through applyField, both on every keystroke and
 * through commitPage before each rebuild. The tab, item, offer-list and slot indices choose which
 * element the page edits, and they must be valid before that page is built. Only the Save button
 * serializes the definition and sends it to the server.
 */
package com.mivatia.client;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketLojaAdminAction;
import com.mivatia.shop.DailyOfferConfig;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopGenericItem;
import com.mivatia.shop.ShopTab;
import com.mivatia.shop.currency.ShopCurrencyConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Editor visual (multi-pagina) da definicao de uma loja. Cada pagina espelha
 * uma parte da definicao (loja, aba, item, ofertas, lista de ofertas, slot);
 * ao lado, um painel de PREVIEW renderiza os cards como ficam na loja
 * (ShopPreviewRenderer).
 * As alteracoes ficam em memoria ate clicar "Salvar", que envia a definicao
 * ao servidor.
 */
@SideOnly(Side.CLIENT)
public class GuiLojaAdminEditor extends GuiScreen {

    /**
     * One shared instance serves two uses: it serializes the definition for the SAVE packet, and
     * it deep-copies an item through a JSON round trip when duplicating.
     */
    private static final Gson GSON = new GsonBuilder().create();

    // --- paleta -----------------------------------------------------------
    private static final int C_BG = 0xEE060B18;
    private static final int C_PANEL = 0xFF0C1828;
    private static final int C_LIST = 0xFF08101E;
    private static final int C_GOLD = 0xFFD4A030;
    private static final int C_GRAY = 0xFF7788A0;

    // --- paginas ----------------------------------------------------------
    private static final int PAGE_SHOP = 0;     // titulo + moeda + lista de abas
    /**
     * Page ids are compared in buildPage and render; any value outside 0 to 4 builds the slot
     * page.
     */
    private static final int PAGE_TAB = 1;      // campos da aba + lista de itens
    private static final int PAGE_ITEM = 2;     // formulario do item
    private static final int PAGE_OFFERS = 3;   // config ofertas + lista de listas
    private static final int PAGE_OFFERLIST = 4;// formulario da lista + slots
    private static final int PAGE_SLOT = 5;     // formulario do slot

    /**
     * Edited in place: every page reads from and writes straight into this object, and none of it
     * reaches the server until Save.
     */
    private final ShopDefinition def;
    private final ShopPreviewRenderer preview;

    private int page = PAGE_SHOP;
    /**
     * Stays -1 until an element is opened. curTab, curItem, curOfferList and curSlot index their
     * lists with these values and do no bounds checks, so a page may only be built after its index
     * is set.
     */
    private int tabIdx = -1;       // aba aberta
    private int itemIdx = -1;      // item aberto
    private int offerListIdx = -1;
    private int slotIdx = -1;

    // campos de texto (chaves usadas para aplicar o valor na definicao)
    private final List<String> fieldKeys = new ArrayList<>();
    /**
     * Kept parallel to fieldKeys and fields: addField appends to all three together, so index i in
     * each list describes the same form row.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<GuiTextField> fields = new ArrayList<>();

    // rolagens independentes das listas, por pagina
    private int tabScroll;
    /**
     * Each list keeps its own scroll value, so going back to a page restores where it was.
     * buildScrollList clamps the value and writes it back on every build.
     */
    private int itemScroll;
    private int offerScroll;
    private int slotScroll;

    // lista rolavel da pagina atual (coords salvas no build, para o roller)
    private int listTop;
    private int listVisible;
    private int listRows;
    private String listHeader = "";
    /**
     * Set by typing in a field or by removing or duplicating an item. It adds the red asterisk to
     * the title and is cleared on Save.
     */
    private boolean alterado;
    /**
     * The first click on remove item only sets this flag. goTo clears it, so leaving the item page
     * disarms the confirmation.
     */
    private boolean confirmarRemocao;

    // layout (absoluto)
    private int colX, rowY;          // coluna esquerda
    /**
     * False when the space right of the form is narrower than 150 px. The preview is then neither
     * built nor drawn, and clicks and wheel input ignore it.
     */
    private boolean showPreview;
    private int previewX, previewY, previewW, previewH;

    /**
     * The definition is kept by reference, not copied, so edits made here are visible to whoever
     * holds it.
     */
    public GuiLojaAdminEditor(ShopDefinition def) {
        this.def = def;
        this.preview = new ShopPreviewRenderer(Minecraft.func_71410_x());
    }

    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73866_w_() {
        // Key repeat lets held keys repeat inside the text fields. func_146281_b turns it off
        // again when the screen closes.
        Keyboard.enableRepeatEvents(true);
        buildPage();
    }

    private void buildPage() {
        // Every rebuild starts from empty widget lists and reset list and preview state, because
        // each page builder sets only what it uses. Without this, buttons or scrollbars from the
        // previous page would stay clickable.
        fieldKeys.clear();
        labels.clear();
        fields.clear();
        field_146292_n.clear();
        previewCards.clear();
        listHeader = "";
        listRows = 0;
        sbVisible = false;
        previewScrollable = false;

        // Example: screen width 854 gives totalW 660 and panelX 97. The form column is then 340 px
        // wide, and the preview starts at x 447 with width 310. At width 400, previewW is only 30,
        // so the preview is hidden.
        int totalW = Math.min(field_146294_l - 20, 660);
        int panelX = (field_146294_l - totalW) / 2;
        int formW = 340;
        colX = panelX + 6;
        rowY = 56;
        previewX = panelX + formW + 10;
        previewW = totalW - formW - 10;
        previewY = 50;
        previewH = field_146295_m - 84;
        showPreview = previewW >= 150;

        if (page == PAGE_SHOP) {
            buildShopPage();
        } else if (page == PAGE_TAB) {
            buildTabPage();
        } else if (page == PAGE_ITEM) {
            buildItemPage();
        } else if (page == PAGE_OFFERS) {
            buildOffersPage();
        } else if (page == PAGE_OFFERLIST) {
            buildOfferListPage();
        } else {
            buildSlotPage();
        }

        // barra inferior
        field_146292_n.add(new GuiButton(22, panelX, field_146295_m - 26, 100, 20, "Fechar"));
        field_146292_n.add(new GuiButton(21, panelX + 104, field_146295_m - 26, 100, 20, "< Lista"));
        field_146292_n.add(new GuiButton(20, panelX + 208, field_146295_m - 26, 100, 20, "\u00a7aSalvar"));
    }

    // --- helpers de layout ------------------------------------------------

    private GuiTextField addField(String key, String label, String value, int wBox) {
        // Single-line fields default to 256 characters. Description and commands pass 1024.
        return addField(key, label, value, wBox, 256);
    }

    private GuiTextField addField(String key, String label, String value, int wBox, int maxLen) {
        // The box sits 110 px right of the column so the label drawn in render fits to its left.
        // Each row moves rowY down by 22, and later builders use rowY as the next free y.
        GuiTextField f = new GuiTextField(field_146289_q, colX + 110, rowY, wBox, 16);
        f.func_146203_f(maxLen);
        // A null value becomes empty text, and a commit then writes it back as an empty string.
        f.func_146180_a(value != null ? value : "");
        fieldKeys.add(key);
        labels.add(label);
        fields.add(f);
        rowY += 22;
        return f;
    }

    private void buildShopPage() {
        addField("title", "Titulo", def.getTitle(), 200);

        // cur() creates and attaches a default currency when the definition has none, so the
        // fields below always have an object to read from.
        ShopCurrencyConfig c = cur();
        // Any currency that does not report Essentials is treated as NBT. Button 30 flips the type
        // and rebuilds the page, which swaps the NBT key field for the two command fields.
        boolean nbt = !c.isEssentials();
        field_146292_n.add(new GuiButton(30, colX + 110, rowY, 200, 18,
                "Moeda: " + (nbt ? "\u00a7eNBT" : "\u00a7eEssentials")));
        rowY += 22;
        addField("cur.displayName", "Nome moeda", c.displayName, 150);
        addField("cur.symbol", "Simbolo", c.symbol, 80);
        if (nbt) {
            addField("cur.nbtKey", "Chave NBT", c.nbtKey, 150);
        } else {
            addField("cur.take", "Cmd cobrar", c.essentialsTakeCommand, 200);
            addField("cur.give", "Cmd creditar", c.essentialsGiveCommand, 200);
        }

        // ofertas diarias (acesso + nav)
        field_146292_n.add(new GuiButton(60, colX + 110, rowY, 200, 18, "\u00a76Ofertas diarias >"));
        rowY += 24;

        // lista de abas
        listHeader = "Abas (clique para editar):";
        // Each row button gets id 500 plus the tab index. Ids 50 and 51 are reserved for stepping
        // this list's scroll.
        buildScrollList(def.tabs().size(), tabScroll, 500, 50, 51, ListKind.TAB);
        // The buttons below the list are placed under the visible window, whose height depends on
        // the screen height.
        int below = listTop + listVisible * ROW_H + 6;
        field_146292_n.add(new GuiButton(10, colX, below, 200, 18, "\u00a7a+ Adicionar aba"));

        // Previews the tab flagged as default, else the first tab; with no tabs, defaultTabIndex
        // returns -1 and no cards are built.
        if (showPreview) buildTabPreview(defaultTabIndex());
    }

    private void buildTabPage() {
        // Requires a valid tabIdx. Every path that switches to this page sets it first.
        ShopTab tab = def.tabs().get(tabIdx);
        addField("tab.id", "id", tab.getId(), 150);
        addField("tab.title", "Titulo", tab.getTitle(), 200);
        field_146292_n.add(new GuiButton(31, colX + 110, rowY, 200, 18,
                "Aba padrao: " + (tab.isDefaultTab() ? "\u00a7aSIM" : "\u00a77NAO")));
        rowY += 22;

        listHeader = "Itens (clique para editar):";
        // Item rows use ids 600 plus the index, decoded in the default branch of func_146284_a.
        buildScrollList(tab.items().size(), itemScroll, 600, 52, 53, ListKind.ITEM);
        int below = listTop + listVisible * ROW_H + 6;
        field_146292_n.add(new GuiButton(11, colX, below, 150, 18, "\u00a7a+ Adicionar item"));
        field_146292_n.add(new GuiButton(12, colX + 156, below, 150, 18, "\u00a7c- Remover aba"));
        // Id 33 is also used on the offers page; both return to the shop page.
        field_146292_n.add(new GuiButton(33, colX, below + 22, 150, 18, "< Voltar"));

        if (showPreview) buildTabPreview(tabIdx);
    }

    private void buildItemPage() {
        ShopGenericItem it = curItem();
        addField("item.id", "id", it.getId(), 150);
        addField("item.name", "Nome", it.getName(), 200);
        addField("item.texture", "Textura", it.getTexture(), 200);
        addField("item.description", "Descricao (| = linha)", it.getDescription(), 200, 1024);
        // Commands are joined with " ; " for editing. applyField splits them on ";" again and
        // drops blank pieces, so the list survives the round trip.
        addField("item.commands", "Comandos (; separa)", juntar(it.getCommands(), " ; "), 200, 1024);
        // A missing primary price is shown as 0 without being created. On commit, applyField
        // creates it through ensurePrimaryPrice.
        long amount = it.getPrimaryPrice() != null ? it.getPrimaryPrice().getAmount() : 0L;
        addField("item.price", "Preco", String.valueOf(amount), 100);
        addField("item.banner", "Cor banner", it.getBannerColor(), 100);

        // The toggle buttons start 4 px under the last field and stack in rows of 20 and 22 px.
        int y = rowY + 4;
        field_146292_n.add(new GuiButton(40, colX, y, 150, 18, "Destaque: " + (it.isFeatured() ? "\u00a7aSIM" : "\u00a77NAO")));
        field_146292_n.add(new GuiButton(41, colX + 156, y, 150, 18, "Limitado: " + (it.isLimited() ? "\u00a7aSIM" : "\u00a77NAO")));
        field_146292_n.add(new GuiButton(42, colX, y + 20, 150, 18, "Permite qtd: " + (it.isAllowQuantity() ? "\u00a7aSIM" : "\u00a77NAO")));
        field_146292_n.add(new GuiButton(44, colX + 156, y + 20, 150, 18, "\u00a7b+ Duplicar item"));
        // The label changes after the first click, because case 13 only sets confirmarRemocao and
        // rebuilds.
        field_146292_n.add(new GuiButton(13, colX, y + 42, 150, 18,
                confirmarRemocao ? "\u00a74Confirmar remocao?" : "\u00a7c- Remover item"));
        field_146292_n.add(new GuiButton(34, colX + 156, y + 42, 150, 18, "< Voltar"));

        if (showPreview) buildTabPreview(tabIdx);
    }

    private void buildOffersPage() {
        DailyOfferConfig off = def.dailyOffers();
        addField("off.refresh", "Renova (seg)", String.valueOf(off.getRefreshTimeSeconds()), 100);
        // Only "RANDOM", in any letter case, counts as random. Any other mode, including null, is
        // shown as sequential.
        boolean seq = !"RANDOM".equalsIgnoreCase(off.getRotationMode());
        field_146292_n.add(new GuiButton(61, colX + 110, rowY, 200, 18,
                "Rotacao: " + (seq ? "\u00a7eSEQUENCIAL" : "\u00a7eALEATORIA")));
        rowY += 24;
        listHeader = "Listas de ofertas (clique p/ editar):";
        // Offer-list rows use ids 700 plus the index, with 54 and 55 reserved for scroll steps.
        buildScrollList(off.offerLists().size(), offerScroll, 700, 54, 55, ListKind.OFFERLIST);
        int below = listTop + listVisible * ROW_H + 6;
        field_146292_n.add(new GuiButton(14, colX, below, 200, 18, "\u00a7a+ Adicionar lista de ofertas"));
        field_146292_n.add(new GuiButton(33, colX, below + 22, 150, 18, "< Voltar"));
    }

    private void buildOfferListPage() {
        DailyOfferConfig.OfferList ol = curOfferList();
        addField("ol.id", "id", ol.getId(), 150);
        addField("ol.name", "Nome", ol.getName(), 200);

        listHeader = "Slots (clique para editar):";
        // Slot rows use ids 800 plus the index, with 56 and 57 reserved for scroll steps.
        buildScrollList(ol.slots().size(), slotScroll, 800, 56, 57, ListKind.SLOT);
        int below = listTop + listVisible * ROW_H + 6;
        field_146292_n.add(new GuiButton(15, colX, below, 150, 18, "\u00a7a+ Slot item ref"));
        field_146292_n.add(new GuiButton(16, colX + 156, below, 150, 18, "\u00a7a+ Slot avulso"));
        field_146292_n.add(new GuiButton(17, colX, below + 22, 150, 18, "\u00a7c- Remover lista"));
        field_146292_n.add(new GuiButton(35, colX + 156, below + 22, 150, 18, "< Voltar"));

        // buildOffersPreview adds no cards. drawPreview draws the slots straight from the current
        // offer list.
        if (showPreview) buildOffersPreview(ol);
    }

    private void buildSlotPage() {
        DailyOfferConfig.OfferSlot slot = curSlot();
        // A slot that is not an accessory is edited as a reference to an item id plus a discount.
        // An accessory slot carries its own id, name, texture, command and price, so the two cases
        // show different fields.
        boolean generic = !slot.isAccessory();
        field_146292_n.add(new GuiButton(43, colX + 110, rowY, 200, 18,
                "Tipo: " + (generic ? "\u00a7eItem referenciado" : "\u00a7eItem avulso")));
        rowY += 24;
        if (generic) {
            addField("slot.ref", "Ref (id item)", slot.getRef(), 150);
            addField("slot.discount", "Desconto %", String.valueOf(slot.getDiscountPercent()), 80);
        } else {
            addField("slot.id", "id", slot.getId(), 150);
            addField("slot.name", "Nome", slot.getName(), 200);
            addField("slot.texture", "Textura", slot.getTexture(), 200);
            addField("slot.command", "Comando", slot.getCommand(), 200);
            // Same rule as the item price: shown as 0 when absent and created only on commit.
            long amt = slot.getPrice() != null ? slot.getPrice().getAmount() : 0L;
            addField("slot.price", "Preco", String.valueOf(amt), 100);
        }
        field_146292_n.add(new GuiButton(18, colX, rowY + 4, 150, 18, "\u00a7c- Remover slot"));
        field_146292_n.add(new GuiButton(36, colX + 156, rowY + 4, 150, 18, "< Voltar"));
    }

    // --- helpers de conteudo ---------------------------------------------

    /** Que lista rolavel esta ativa na pagina (para a roda do mouse). */
    private enum ListKind { TAB, ITEM, OFFERLIST, SLOT }
    /**
     * Tells wheel and drag handling which scroll value to change. It is set by the last
     * buildScrollList call and is not reset by buildPage; sbVisible is reset, which keeps the
     * wheel and clicks from scrolling on pages without an overflowing list.
     */
    private ListKind activeKind;
    /**
     * Largest valid first-row index for the active list. It is 0 when every row fits.
     */
    private int maxListScroll;
    // barra de rolagem da lista (coords salvas no build para o roller)
    private int sbX, sbY, sbH;
    /**
     * True only when the list has more rows than the window shows. The render, click and wheel
     * code all check it.
     */
    private boolean sbVisible;
    private boolean draggingList;
    // preview rolavel (aba de loja)
    private int previewScroll;
    private int previewContentH;
    private int previewViewTop;
    private int previewViewH;
    private int psbX, psbY, psbH;
    private boolean previewScrollable;
    private boolean draggingPreview;

    /**
     * Lista rolavel: desenha so as linhas que existem dentro da janela visivel.
     * Quando ha mais linhas do que cabem, mostra uma barra de rolagem arrastavel.
     */
    private static final int ROW_H = 20;

    /**
     * Builds only the visible window of a list. Example: 15 tabs with listTop 204 on a screen 480
     * high leaves 194 px, which gives 9 visible rows; maxListScroll is then 6, and a stored scroll
     * of 8 is clamped to 6.
     */
    private void buildScrollList(int total, int scroll, int baseId, int upId, int downId, ListKind kind) {
        listRows = total;
        listTop = rowY + 14;
        // visivel = quantas linhas a altura da janela permite (nao um numero fixo)
        int spaceBelow = field_146295_m - 32 - listTop - 50; // reserva botoes
        // At least two rows even on a short screen, then shrunk to the row count when fewer items
        // exist, so the box is not taller than its content. An empty list keeps the computed
        // height, and render prints "(vazio)" in it.
        listVisible = Math.max(2, spaceBelow / ROW_H);
        if (listVisible > total && total > 0) listVisible = total;
        if (listVisible < 1) listVisible = 1;

        maxListScroll = Math.max(0, total - listVisible);
        if (scroll > maxListScroll) scroll = maxListScroll;
        if (scroll < 0) scroll = 0;
        // Writing the clamped value back repairs scrolls that stepping buttons or removals pushed
        // out of range.
        writeScroll(kind, scroll);
        activeKind = kind;

        int listW = 320;
        // desenha SO as linhas reais da janela de visibilidade
        for (int i = 0; i < listVisible; i++) {
            int idx = scroll + i;
            if (idx >= total) break;
            // The id encodes the element index as baseId plus idx, so a click can be decoded
            // without keeping the rows.
            field_146292_n.add(new GuiButton(baseId + idx, colX, listTop + i * ROW_H, listW, 18, listLabel(kind, idx)));
        }

        // barra de rolagem lateral so quando ha mais linhas que cabem
        sbVisible = total > listVisible;
        sbX = colX + listW + 4;
        sbY = listTop;
        sbH = listVisible * ROW_H;
    }

    private void writeScroll(ListKind kind, int v) {
        switch (kind) {
            case TAB: tabScroll = v; break;
            case ITEM: itemScroll = v; break;
            case OFFERLIST: offerScroll = v; break;
            case SLOT: slotScroll = v; break;
        }
    }

    /**
     * Builds a row label with a color prefix and falls back to the id when the title or name is
     * empty. ITEM rows need a valid tabIdx, and SLOT rows need a valid offerListIdx.
     */
    private String listLabel(ListKind kind, int idx) {
        switch (kind) {
            case TAB: {
                ShopTab t = def.tabs().get(idx);
                return "\u00a7e" + nz(t.getTitle(), t.getId());
            }
            case ITEM: {
                ShopGenericItem it = curTab().items().get(idx);
                return "\u00a7b" + nz(it.getName(), it.getId());
            }
            case OFFERLIST: {
                DailyOfferConfig.OfferList ol = def.dailyOffers().offerLists().get(idx);
                return "\u00a76" + nz(ol.getName(), ol.getId());
            }
            default: {
                DailyOfferConfig.OfferSlot s = curOfferList().slots().get(idx);
                if (s.isAccessory()) return "\u00a7d[avulso] " + nz(s.getName(), s.getId());
                // Referenced slots show their item id, or "?" when it is empty, plus the discount;
                // for example "[ref] sword -20%".
                return "\u00a7a[ref] " + nz(s.getRef(), "?") + " \u00a77-" + s.getDiscountPercent() + "%";
            }
        }
    }

    // --- preview ----------------------------------------------------------

    private void buildTabPreview(int tIdx) {
        // The card viewport starts 16 px under the preview top, leaving room for the "Preview"
        // heading.
        previewCards.clear();
        previewViewTop = previewY + 16;
        previewViewH = previewH - 12;
        if (tIdx < 0 || tIdx >= def.tabs().size()) return;
        List<ShopGenericItem> items = def.tabs().get(tIdx).items();
        int pad = 4;
        int barW = 8; // largura da barra de rolagem a direita
        // Cards target about 84 px each after padding and scrollbar. Example: previewW 310 gives
        // (310-4-8)/84 = 3 columns, cardW (298-12)/3 = 95, and cardH 14+95+14+4 = 127.
        int cols = Math.max(1, (previewW - pad - barW) / 84);
        int cardW = (previewW - pad - barW - (cols * pad)) / cols;
        int cardH = 14 + cardW + 14 + 4;

        // Rounds up, so 7 items in 3 columns take 3 rows. With cardH 127, previewContentH is 4 +
        // 3*131 = 397.
        int rows = (items.size() + cols - 1) / cols;
        previewContentH = pad + rows * (cardH + pad);
        // Clamping here pulls the offset back when a tab with less content is shown, or after the
        // wheel overshoots.
        int maxP = Math.max(0, previewContentH - previewViewH);
        if (previewScroll > maxP) previewScroll = maxP;
        if (previewScroll < 0) previewScroll = 0;

        for (int i = 0; i < items.size(); i++) {
            int col = i % cols;
            int row = i / cols;
            int bx = previewX + pad + col * (cardW + pad);
            int by = previewViewTop + pad + row * (cardH + pad) - previewScroll;
            // Cards entirely above or below the viewport are skipped. Partly visible cards are
            // kept and clipped by the scissor during drawing.
            if (by + cardH < previewViewTop || by > previewViewTop + previewViewH) continue; // fora da viewport
            // Entry layout: x, y, width, height, item index, tab index. Drawing and click handling
            // read these positions.
            previewCards.add(new int[]{bx, by, cardW, cardH, i, tIdx});
        }
        previewScrollable = previewContentH > previewViewH;
        // The scrollbar strip occupies the rightmost 8 px that were reserved when the card width
        // was computed.
        psbX = previewX + previewW - barW + 1;
        psbY = previewViewTop;
        psbH = previewViewH;
    }

    /**
     * Hit and draw rectangles for the visible preview cards, rebuilt on every buildPage.
     */
    private final List<int[]> previewCards = new ArrayList<>();

    private void buildOffersPreview(DailyOfferConfig.OfferList ol) {
        // Clears the cards so no tab grid is drawn or clicked on the offer-list page.
        previewCards.clear(); // slots sao desenhados como cards de oferta no render
    }

    // --- acoes ------------------------------------------------------------

    private void commitPage() {
        // Writes every field's trimmed text into the definition while the current indices still
        // point at the page's element. goTo and the actions call this before they change page or
        // index and rebuild, because the rebuild discards the fields.
        for (int i = 0; i < fields.size(); i++) {
            applyField(fieldKeys.get(i), fields.get(i).func_146179_b().trim());
        }
    }

    /**
     * Maps a field key to its setter. Unknown keys are ignored. Text-to-number fields fall back on
     * bad input: prices keep their current amount, so "12a" leaves 100 unchanged, while refresh
     * seconds and discount become 0. The long result is cast to int for those two.
     */
    private void applyField(String key, String v) {
        // Called on every keystroke and on every commit, so the element for the key must exist at
        // that moment.
        if ("title".equals(key)) def.setTitle(v);
        else if ("cur.displayName".equals(key)) cur().displayName = v;
        else if ("cur.symbol".equals(key)) cur().symbol = v;
        else if ("cur.nbtKey".equals(key)) cur().nbtKey = v;
        else if ("cur.take".equals(key)) cur().essentialsTakeCommand = v;
        else if ("cur.give".equals(key)) cur().essentialsGiveCommand = v;
        else if ("tab.id".equals(key)) curTab().setId(v);
        else if ("tab.title".equals(key)) curTab().setTitle(v);
        else if ("item.id".equals(key)) curItem().setId(v);
        else if ("item.name".equals(key)) curItem().setName(v);
        else if ("item.texture".equals(key)) curItem().setTexture(v);
        else if ("item.description".equals(key)) curItem().setDescription(v);
        else if ("item.commands".equals(key)) curItem().setCommands(separar(v, ";"));
        else if ("item.banner".equals(key)) curItem().setBannerColor(v);
        else if ("item.price".equals(key)) curItem().ensurePrimaryPrice().setAmount(parseLong(v, curItem().ensurePrimaryPrice().getAmount()));
        else if ("off.refresh".equals(key)) def.dailyOffers().setRefreshTimeSeconds((int) parseLong(v));
        else if ("ol.id".equals(key)) curOfferList().setId(v);
        else if ("ol.name".equals(key)) curOfferList().setName(v);
        else if ("slot.ref".equals(key)) curSlot().setRef(v);
        else if ("slot.discount".equals(key)) curSlot().setDiscountPercent((int) parseLong(v));
        else if ("slot.id".equals(key)) curSlot().setId(v);
        else if ("slot.name".equals(key)) curSlot().setName(v);
        else if ("slot.texture".equals(key)) curSlot().setTexture(v);
        else if ("slot.command".equals(key)) curSlot().setCommand(v);
        else if ("slot.price".equals(key)) curSlot().ensurePrice().setAmount(parseLong(v, curSlot().ensurePrice().getAmount()));
    }

    private static long parseLong(String v) {
        // Input that is not a number yields 0.
        return parseLong(v, 0L);
    }

    private static long parseLong(String v, long fallback) {
        try {
            // Empty text, letters, decimals and values outside the long range all raise
            // NumberFormatException and return the fallback.
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Lazily attaches a fresh currency config, so callers never see null. Calling it also changes
     * the definition when the currency was missing.
     */
    private ShopCurrencyConfig cur() {
        ShopCurrencyConfig c = def.getCurrency();
        if (c == null) {
            c = new ShopCurrencyConfig();
            def.setCurrency(c);
        }
        return c;
    }

    private ShopTab curTab() {
        return def.tabs().get(tabIdx);
    }

    private ShopGenericItem curItem() {
        // Throws if either index is out of range. Pages and actions that use it set tabIdx and
        // itemIdx first.
        return def.tabs().get(tabIdx).items().get(itemIdx);
    }

    private DailyOfferConfig.OfferList curOfferList() {
        return def.dailyOffers().offerLists().get(offerListIdx);
    }

    private DailyOfferConfig.OfferSlot curSlot() {
        return curOfferList().slots().get(slotIdx);
    }

    /**
     * The first tab flagged as default wins. Otherwise it returns 0, or -1 when there are no tabs,
     * which buildTabPreview treats as nothing to show.
     */
    private int defaultTabIndex() {
        List<ShopTab> tabs = def.tabs();
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).isDefaultTab()) return i;
        return tabs.isEmpty() ? -1 : 0;
    }

    /**
     * Commits before the page changes, so the old page's fields are applied to the element they
     * were built for.
     */
    private void goTo(int newPage) {
        commitPage();
        confirmarRemocao = false;
        page = newPage;
        buildPage();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Each button id picks one action. Nearly every action commits, changes state, then calls
        // buildPage, and returns at once because the rebuild replaces the button list.
        switch (button.field_146127_k) {
            case 22: // fechar
                // Shows no screen, which closes the editor without sending anything.
                field_146297_k.func_147108_a(null);
                return;
            case 20: // salvar no servidor
                // The commit comes first so text still in the open fields is included in the JSON
                // sent with the SAVE action.
                commitPage();
                alterado = false;
                mainRegistry.network.sendToServer(new PacketLojaAdminAction(
                        "SAVE", def.getId(), "", GSON.toJson(def)));
                return;
            case 21: // voltar a lista de lojas
                commitPage();
                // Only requests the shop list; the definition is not sent, so unsaved edits go no
                // further.
                mainRegistry.network.sendToServer(new PacketLojaAdminAction("LIST", "", "", ""));
                return;

            // ---- navegacao entre paginas ------------------------------
            case 33: goTo(PAGE_SHOP); return;
            case 34: goTo(PAGE_TAB); return;
            case 35: goTo(PAGE_OFFERS); return;
            case 36: goTo(PAGE_OFFERLIST); return;
            case 60: goTo(PAGE_OFFERS); return;

            // ---- paginacao das listas ---------------------------------
            case 50: commitPage(); tabScroll--; buildPage(); return;
            case 51: commitPage(); tabScroll++; buildPage(); return;
            case 52: commitPage(); itemScroll--; buildPage(); return;
            case 53: commitPage(); itemScroll++; buildPage(); return;
            case 54: commitPage(); offerScroll--; buildPage(); return;
            case 55: commitPage(); offerScroll++; buildPage(); return;
            case 56: commitPage(); slotScroll--; buildPage(); return;
            case 57: commitPage(); slotScroll++; buildPage(); return;

            // ---- acoes simples ----------------------------------------
            case 10: // +aba
                // New ids come from the count, so with 3 tabs the new one is "aba4". The new tab
                // is opened right away with its item scroll reset.
                commitPage();
                ShopTab t = new ShopTab();
                t.setId("aba" + (def.tabs().size() + 1));
                t.setTitle("NOVA ABA");
                t.setType("generic");
                def.tabs().add(t);
                tabIdx = def.tabs().size() - 1;
                itemScroll = 0;
                page = PAGE_TAB;
                buildPage();
                return;
            case 11: // +item na aba
                commitPage();
                ShopTab tab = curTab();
                ShopGenericItem it = new ShopGenericItem();
                // A new item gets a paper texture, a give command with {player} and {qtd}
                // placeholders, a banner color and a price of 100.
                it.setId("item" + (tab.items().size() + 1));
                it.setName("Novo Item");
                it.setTexture("item:minecraft:paper");
                it.setCommand("give {player} minecraft:paper {qtd}");
                it.setBannerColor("#1A3A6A");
                it.ensurePrimaryPrice().setAmount(100L);
                tab.items().add(it);
                itemIdx = tab.items().size() - 1;
                page = PAGE_ITEM;
                buildPage();
                return;
            case 12: // remover aba
                // The removal happens only when tabIdx is in range. The editor then returns to the
                // shop page with the tab list scrolled to the top.
                if (tabIdx >= 0 && tabIdx < def.tabs().size()) def.tabs().remove(tabIdx);
                tabScroll = 0;
                page = PAGE_SHOP;
                buildPage();
                return;
            case 13: // remover item (com confirmacao)
                // The first click only arms the confirmation and relabels the button. The second
                // click removes the item and goes back to the tab page.
                if (!confirmarRemocao) {
                    confirmarRemocao = true;
                    buildPage();
                    return;
                }
                confirmarRemocao = false;
                curTab().items().remove(itemIdx);
                itemScroll = 0;
                alterado = true;
                page = PAGE_TAB;
                buildPage();
                return;
            case 14: // +lista de ofertas
                commitPage();
                DailyOfferConfig.OfferList ol = new DailyOfferConfig.OfferList();
                // Named from the count, like tabs: with 2 lists the new one is "oferta3".
                ol.setId("oferta" + (def.dailyOffers().offerLists().size() + 1));
                ol.setName("Nova Promocao");
                def.dailyOffers().offerLists().add(ol);
                offerListIdx = def.dailyOffers().offerLists().size() - 1;
                slotScroll = 0;
                page = PAGE_OFFERLIST;
                buildPage();
                return;
            case 15: // +slot item ref
                commitPage();
                DailyOfferConfig.OfferSlot s1 = new DailyOfferConfig.OfferSlot();
                s1.setType("generic_item");
                // A referenced slot starts with a 20% discount and no ref. The ref field on the
                // slot page fills it in.
                s1.setDiscountPercent(20);
                curOfferList().slots().add(s1);
                slotIdx = curOfferList().slots().size() - 1;
                page = PAGE_SLOT;
                buildPage();
                return;
            case 16: // +slot avulso
                commitPage();
                DailyOfferConfig.OfferSlot s2 = new DailyOfferConfig.OfferSlot();
                s2.setType("accessory");
                s2.setId("avulso" + (curOfferList().slots().size() + 1));
                s2.setName("Item Avulso");
                s2.setTexture("item:minecraft:chest");
                s2.setCommand("give {player} minecraft:chest 1");
                // An accessory slot starts with its own chest give command and a price of 1000.
                s2.ensurePrice().setAmount(1000L);
                curOfferList().slots().add(s2);
                slotIdx = curOfferList().slots().size() - 1;
                page = PAGE_SLOT;
                buildPage();
                return;
            case 17: // remover lista de ofertas
                def.dailyOffers().offerLists().remove(offerListIdx);
                offerScroll = 0;
                page = PAGE_OFFERS;
                buildPage();
                return;
            case 18: // remover slot
                curOfferList().slots().remove(slotIdx);
                slotScroll = 0;
                page = PAGE_OFFERLIST;
                buildPage();
                return;

            // ---- bools ------------------------------------------------
            case 30: { // moeda nbt <-> essentials
                commitPage();
                ShopCurrencyConfig c = cur();
                // Flips between "nbt" and "essentials". The rebuild then shows the fields that fit
                // the new type.
                c.type = c.isEssentials() ? "nbt" : "essentials";
                buildPage();
                return;
            }
            case 31: { // aba padrao
                commitPage();
                ShopTab tab2 = curTab();
                tab2.setDefaultTab(!tab2.isDefaultTab());
                buildPage();
                return;
            }
            case 40: { // featured
                commitPage();
                ShopGenericItem it2 = curItem();
                it2.setFeatured(!it2.isFeatured());
                buildPage();
                return;
            }
            case 41: { // limited
                commitPage();
                ShopGenericItem it3 = curItem();
                it3.setLimited(!it3.isLimited());
                buildPage();
                return;
            }
            case 42: { // allow quantity
                commitPage();
                ShopGenericItem it4 = curItem();
                it4.setAllowQuantity(!it4.isAllowQuantity());
                buildPage();
                return;
            }
            case 44: { // duplicar item (copia profunda via JSON)
                commitPage();
                ShopTab tab2 = curTab();
                ShopGenericItem orig = curItem();
                // Serializing and parsing gives a copy that shares no nested objects with the
                // original. The copy is inserted right after it and becomes the open item.
                ShopGenericItem copia = GSON.fromJson(GSON.toJson(orig), ShopGenericItem.class);
                copia.setId(orig.getId() + "_copia");
                copia.setName(orig.getName() + " (copia)");
                tab2.items().add(itemIdx + 1, copia);
                itemIdx = itemIdx + 1;
                alterado = true;
                buildPage();
                return;
            }
            case 43: { // trocar tipo do slot
                commitPage();
                DailyOfferConfig.OfferSlot s = curSlot();
                s.setType(s.isAccessory() ? "generic_item" : "accessory");
                // A slot switched to the referenced type with a 0 discount gets the 20% default.
                if (!s.isAccessory() && s.getDiscountPercent() == 0) s.setDiscountPercent(20);
                buildPage();
                return;
            }
            case 61: { // rotacao ofertas
                commitPage();
                DailyOfferConfig o = def.dailyOffers();
                // Toggles between the two modes. Any mode other than RANDOM switches to RANDOM.
                o.setRotationMode("RANDOM".equalsIgnoreCase(o.getRotationMode()) ? "SEQUENTIAL" : "RANDOM");
                buildPage();
                return;
            }
            default:
                // listas: 500+ abas, 600+ itens, 700+ listas-ofertas, 800+ slots
                if (button.field_146127_k >= 800) { goToSlot(button.field_146127_k - 800); return; }
                if (button.field_146127_k >= 700) { goToOfferList(button.field_146127_k - 700); return; }
                if (button.field_146127_k >= 600) { goToItem(button.field_146127_k - 600); return; }
                if (button.field_146127_k >= 500) { goToTab(button.field_146127_k - 500); return; }
        }
    }

    /**
     * Opening a tab resets its item scroll, so the item list always starts at the top.
     */
    private void goToTab(int i) {
        commitPage();
        tabIdx = i;
        itemScroll = 0;
        page = PAGE_TAB;
        buildPage();
    }

    private void goToItem(int i) {
        commitPage();
        itemIdx = i;
        page = PAGE_ITEM;
        buildPage();
    }

    private void goToOfferList(int i) {
        commitPage();
        offerListIdx = i;
        slotScroll = 0;
        page = PAGE_OFFERLIST;
        buildPage();
    }

    private void goToSlot(int i) {
        commitPage();
        slotIdx = i;
        page = PAGE_SLOT;
        buildPage();
    }

    /** Roda do mouse: rola o PREVIEW (loja, hover) ou a lista rolavel. */
    @Override
    public void func_146274_d() {
        // Reads the wheel delta of the current mouse event. Upward motion is positive and maps to
        // dir -1, scrolling toward the start.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel == 0) return;
        int dir = wheel > 0 ? -1 : 1;
        // posicao do mouse em coords GUI
        int mx = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int my = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;

        // sobre o preview rolavel (aba de loja)? -> rola os cards
        if (showPreview && previewScrollable
                && mx >= previewX && mx <= previewX + previewW
                && my >= previewViewTop && my <= previewViewTop + previewViewH) {
            // Over an overflowing preview, each wheel notch moves the cards 20 px, and the rebuild
            // clamps the offset.
            commitPage();
            previewScroll += dir * 20;
            buildPage();
            return;
        }
        if (!sbVisible) return;
        // Otherwise one notch moves the active list by one row.
        setListScroll(getScroll(activeKind) + dir);
    }

    private int getScroll(ListKind kind) {
        if (kind == null) return 0;
        switch (kind) {
            case TAB: return tabScroll;
            case ITEM: return itemScroll;
            case OFFERLIST: return offerScroll;
            default: return slotScroll;
        }
    }

    /**
     * Clamps to the range 0 to maxListScroll, stores the value in the active list's own field, and
     * rebuilds with that window.
     */
    private void setListScroll(int v) {
        if (activeKind == null) return;
        commitPage();
        writeScroll(activeKind, Math.max(0, Math.min(v, maxListScroll)));
        // reconstroi a pagina com o novo scroll
        buildPage();
    }

    /** Arrasto na barra de rolagem da LISTA (direita). */
    private void dragListTo(int my) {
        if (maxListScroll <= 0) return;
        // Maps the pointer's position within the bar to a row offset. Example: sbH 180, pointer 90
        // px below the top, maxListScroll 6 gives frac 0.5 and scroll 3.
        float frac = (float) (my - sbY) / Math.max(1, sbH);
        setListScroll(Math.round(frac * maxListScroll));
    }

    /** Arrasto na barra de rolagem do PREVIEW. */
    private void dragPreviewTo(int my) {
        int maxP = Math.max(0, previewContentH - previewViewH);
        if (maxP <= 0) return;
        float frac = (float) (my - psbY) / Math.max(1, psbH);
        commitPage();
        // Same proportional mapping, but in pixels of preview content. Pointers above or below the
        // bar give out-of-range values, which buildTabPreview clamps.
        previewScroll = Math.round(frac * maxP);
        buildPage();
    }

    protected void func_146273_a(int mx, int my, int button, long timeSinceClick) {
        // Drag events keep feeding the pointer's y to the scrollbar the user grabbed.
        if (draggingList) dragListTo(my);
        else if (draggingPreview) dragPreviewTo(my);
    }

    protected void func_146286_b(int mx, int my, int which) {
        // Releasing any mouse button ends both drags.
        draggingList = false;
        draggingPreview = false;
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // Scrollbars, preview cards and buttons react only to the left button. The text fields
        // below receive every click so they can take or drop focus.
        if (btn == 0) {
            // barra de rolagem da lista?
            if (sbVisible && mx >= sbX && mx < sbX + 7 && my >= sbY && my < sbY + sbH) {
                draggingList = true;
                dragListTo(my);
                return;
            }
            // barra de rolagem do preview?
            if (showPreview && previewScrollable
                    && mx >= psbX && mx < psbX + 7 && my >= psbY && my < psbY + psbH) {
                draggingPreview = true;
                dragPreviewTo(my);
                return;
            }
            // clique num card do preview -> abre a aba/item
            if (page == PAGE_SHOP || page == PAGE_TAB || page == PAGE_ITEM) {
                // A preview card opens its tab and then its item, so the card's tab index is in
                // place before the item page is built.
                for (int[] r : previewCards) {
                    if (mx >= r[0] && mx < r[0] + r[2] && my >= r[1] && my < r[1] + r[3]) {
                        int t = r[5];
                        int it = r[4];
                        goToTab(t);
                        goToItem(it);
                        return;
                    }
                }
            }
            // Buttons are matched and dispatched here, and the first hit wins. The loop returns at
            // once because the action rebuilds the button list it is iterating.
            for (int i = 0; i < field_146292_n.size(); i++) {
                GuiButton button = (GuiButton) field_146292_n.get(i);
                if (button.func_146116_c(field_146297_k, mx, my)) {
                    func_146284_a(button);
                    return;
                }
            }
        }
        for (GuiTextField f : fields) {
            f.func_146192_a(mx, my, btn);
        }
    }

    protected void func_73869_a(char ch, int key) {
        // Key code 1 is Escape, which closes the editor like the close button.
        if (key == 1) { // ESC
            field_146297_k.func_147108_a(null);
            return;
        }
        for (int i = 0; i < fields.size(); i++) {
            GuiTextField f = fields.get(i);
            // Only the focused field gets the key. Its new text is applied to the definition
            // immediately and the definition is marked as changed.
            if (f.func_146206_l()) {
                f.func_146201_a(ch, key);
                applyField(fieldKeys.get(i), f.func_146179_b().trim());
                alterado = true;
                return;
            }
        }
    }

    @Override
    public void func_73876_c() {
        // Advances each text field's per-tick state.
        for (GuiTextField f : fields) {
            f.func_146178_a();
        }
    }

    // --- render -----------------------------------------------------------

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        // Draws layers back to front: background, title, form panel, list box, fields, list
        // scrollbar, preview, then the buttons through the superclass.
        func_73734_a(0, 0, field_146294_l, field_146295_m, C_BG);

        // titulo com breadcrumb
        String title = "\u00a76\u00a7lEDITANDO: \u00a7e" + def.getId() + (alterado ? " \u00a7c*" : "");
        // The breadcrumb shows names for tabs and items and 1-based numbers for offer lists and
        // slots.
        if (page == PAGE_TAB) title += " \u00a77> \u00a7b" + nomeAba(tabIdx);
        if (page == PAGE_ITEM) title += " \u00a77> \u00a7b" + nomeAba(tabIdx) + " \u00a77> \u00a7d" + nomeItem(tabIdx, itemIdx);
        if (page == PAGE_OFFERS) title += " \u00a77> \u00a76ofertas";
        if (page == PAGE_OFFERLIST) title += " \u00a77> \u00a76oferta " + (offerListIdx + 1);
        if (page == PAGE_SLOT) title += " \u00a77> \u00a76oferta " + (offerListIdx + 1) + " \u00a77> slot " + (slotIdx + 1);
        func_73732_a(field_146289_q, title, field_146294_l / 2, 24, C_GOLD);

        // painel da coluna esquerda
        func_73734_a(colX - 6, 44, colX + 340, field_146295_m - 32, C_PANEL);

        // cabecalho + caixa da lista rolavel
        if (!listHeader.isEmpty()) {
            // The list box height follows listVisible, so it matches the rows built in
            // buildScrollList.
            int lh = listVisible * ROW_H;
            func_73734_a(colX - 2, listTop - 12, colX + 326, listTop + lh + 2, C_LIST);
            func_73731_b(field_146289_q, "\u00a78" + listHeader, colX, listTop - 11, C_GRAY);
            if (listRows == 0)
                func_73731_b(field_146289_q, "\u00a78(vazio)", colX + 4, listTop + 4, C_GRAY);
        }

        // campos de texto (rotulo + caixa)
        for (int i = 0; i < fields.size(); i++) {
            GuiTextField f = fields.get(i);
            // Each label is drawn 4 px below its box's top, left of the box that addField placed
            // 110 px to the right.
            field_146289_q.func_78276_b("\u00a77" + labels.get(i), colX, f.field_146210_g + 4, 0xFFFFFF);
            f.func_146194_f();
        }

        // The list scroll is stored in rows, so it is converted to pixels with ROW_H to match the
        // total and view heights.
        if (sbVisible) drawVScrollbar(sbX, sbY, sbH, listRows * ROW_H, listVisible * ROW_H,
                getScroll(activeKind) * ROW_H);

        // preview de cards (direita)
        if (showPreview) {
            drawPreview(mx, my);
        }

        super.func_73863_a(mx, my, pt);
    }

    private void drawPreview(int mx, int my) {
        // The panel extends 4 px around the preview area.
        func_73734_a(previewX - 4, previewY - 4, previewX + previewW + 4, previewY + previewH + 4, C_PANEL);
        func_73731_b(field_146289_q, "\u00a76Preview", previewX, previewY - 2, C_GOLD);
        // cur() may attach a default currency when the definition has none.
        String sym = cur().symbol;
        try {
            if (page == PAGE_ITEM) {
                ShopGenericItem it = curItem();
                // The item page shows one card for the open item, at most 120 px wide, using the
                // same height formula as the grid.
                int w = Math.min(120, previewW - 8);
                int h = 14 + w + 14 + 4;
                boolean hov = mx >= previewX + 4 && mx < previewX + 4 + w && my >= previewY + 18 && my < previewY + 18 + h;
                preview.drawItemCard(it, previewX + 4, previewY + 18, w, h, hov, sym);
            } else if (page == PAGE_OFFERLIST) {
                List<DailyOfferConfig.OfferSlot> slots = curOfferList().slots();
                // Splits the width evenly, capped at 84 px. Example: previewW 310 with 5 slots
                // gives 302/5 = 60 px per card.
                int sw = Math.min(84, (previewW - 8) / Math.max(slots.size(), 1));
                int sh = Math.min(previewH - 24, 90);
                for (int i = 0; i < slots.size(); i++) {
                    int sx = previewX + 4 + i * (sw + 2);
                    // Stops at the first slot whose card would cross the right edge instead of
                    // shrinking the cards further.
                    if (sx + sw > previewX + previewW) break;
                    preview.drawOfferSlot(slots.get(i), def, sx, previewY + 18, sw, sh, false, sym);
                }
            } else {
                // grid de cards da aba (com scroll por scissor)
                enableScissor(previewX, previewViewTop, previewW, previewViewH);
                for (int[] r : previewCards) {
                    boolean hov = mx >= r[0] && mx < r[0] + r[2] && my >= r[1] && my < r[1] + r[3];
                    ShopGenericItem it = def.tabs().get(r[5]).items().get(r[4]);
                    preview.drawItemCard(it, r[0], r[1], r[2], r[3], hov, sym);
                    if (page == PAGE_ITEM && r[5] == tabIdx && r[4] == itemIdx) {
                        func_73734_a(r[0] - 1, r[1] - 1, r[0] + r[2] + 1, r[1], C_GOLD);
                        func_73734_a(r[0] - 1, r[1] + r[3], r[0] + r[2] + 1, r[1] + r[3] + 1, C_GOLD);
                        func_73734_a(r[0] - 1, r[1], r[0], r[1] + r[3], C_GOLD);
                        func_73734_a(r[0] + r[2], r[1], r[0] + r[2] + 1, r[1] + r[3], C_GOLD);
                    }
                }
                disableScissor();
                // previewContentH is 0 only when no grid was laid out, so the empty message shows
                // instead of cards.
                if (previewContentH == 0)
                    func_73731_b(field_146289_q, "\u00a78(aba sem itens)", previewX + 4, previewY + 20, C_GRAY);
                // barra de rolagem arrastavel (so quando ha mais que o viewport)
                if (previewScrollable)
                    drawVScrollbar(psbX, psbY, psbH, previewContentH, previewViewH, previewScroll);
            }
        } catch (Throwable t) {
            // nunca quebra a tela por causa do preview
            disableScissor();
        }
    }

    // --- scissor + barra de rolagem (preview e listas) --------------------

    /** Recorta o render a um retangulo em coords GUI (escala para pixels reais). */
    private void enableScissor(int x, int y, int w, int h) {
        // GUI coordinates are scaled to real pixels. Example: GUI 854x480 on a 1708x960 display
        // gives a scale of 2 on both axes.
        double scaleX = (double) field_146297_k.field_71443_c / field_146294_l;
        double scaleY = (double) field_146297_k.field_71440_d / field_146295_m;
        int sx = (int) (x * scaleX);
        // GL scissor y is measured from the bottom, so the rectangle's bottom edge is flipped: y
        // 66 with height 400 on a 960-px display gives 960 - 932 = 28.
        int sy = (int) (field_146297_k.field_71440_d - (y + h) * scaleY);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sx, sy, Math.max(0, (int) (w * scaleX)), Math.max(0, (int) (h * scaleY)));
    }

    private void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Draws the track, plus a thumb only when the content overflows. Example: h 180, viewH 180,
     * totalH 300 gives thumbH 108 and maxS 120; scroll 60 puts the thumb 36 px down.
     */
    private void drawVScrollbar(int x, int y, int h, int totalH, int viewH, int scroll) {
        func_73734_a(x, y, x + 6, y + h, 0xFF060B18);
        if (totalH <= viewH) return;
        int thumbH = Math.max(12, h * viewH / totalH);
        int maxS = totalH - viewH;
        // The long multiplication keeps large pixel offsets from overflowing int before the
        // division.
        int thumbY = y + (maxS > 0 ? (int) ((long) scroll * (h - thumbH) / maxS) : 0);
        func_73734_a(x + 1, thumbY, x + 5, thumbY + thumbH, 0xFF2A5A9A);
    }

    // --- helpers ----------------------------------------------------------

    private static String nz(String primary, String fallback) {
        // Null and empty count as missing, so the fallback is returned.
        return (primary != null && !primary.isEmpty()) ? primary : fallback;
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat enabled when the screen opened.
        Keyboard.enableRepeatEvents(false);
    }

    // --- conversao de texto <-> lista (comandos separados por ";") --------

    private static String juntar(List<String> partes, String sep) {
        // Null or empty gives "". Otherwise the parts are joined with sep, for example ["a","b"]
        // and " ; " give "a ; b".
        if (partes == null || partes.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < partes.size(); i++) {
            if (i > 0) sb.append(sep);
            sb.append(partes.get(i));
        }
        return sb.toString();
    }

    private static List<String> separar(String texto, String sep) {
        List<String> saida = new ArrayList<>();
        if (texto == null) return saida;
        // Pattern.quote makes the separator literal. Pieces are trimmed and blanks dropped, so "a
        // ; ; b" gives ["a","b"].
        for (String parte : texto.split(Pattern.quote(sep))) {
            String t = parte.trim();
            if (!t.isEmpty()) saida.add(t);
        }
        return saida;
    }

    private String nomeAba(int i) {
        // Out-of-range indices give the placeholder "aba". Otherwise it returns the title, or the
        // id when the title is empty.
        if (i < 0 || i >= def.tabs().size()) return "aba";
        String t = def.tabs().get(i).getTitle();
        return (t != null && !t.isEmpty()) ? t : def.tabs().get(i).getId();
    }

    private String nomeItem(int t, int i) {
        // Checks both indices, so the breadcrumb shows "item" instead of throwing when either one
        // is out of range.
        if (t < 0 || t >= def.tabs().size()) return "item";
        List<ShopGenericItem> itens = def.tabs().get(t).items();
        if (i < 0 || i >= itens.size()) return "item";
        String n = itens.get(i).getName();
        return (n != null && !n.isEmpty()) ? n : itens.get(i).getId();
    }
}
