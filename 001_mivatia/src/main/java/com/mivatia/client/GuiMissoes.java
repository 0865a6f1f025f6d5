/*
 * Draws a three-column quest journal screen: categories, the quests of the chosen category, and a
 * tabbed detail view with track, alert and party buttons. It turns mouse input into selection
 * changes, scroll offsets and calls to overridable hooks. Quest content arrives as a QuestData
 * object, either the empty default or one passed to setQuestData, and every draw and click reads
 * it directly. The render pass records scrollbar geometry that the later click and drag handlers
 * reuse, and the click handler rebuilds the column layout from the screen size with the same
 * constants. Colours come from the active cosmetic background theme, reloaded whenever its id
 * changes.
 */
package com.mivatia.client;

import com.mivatia.cosmetic.BgTheme;
import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.cosmetic.CosmeticRegistry;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Every on* hook and save here is empty. A subclass supplies data through setQuestData, sets
 * customNpcsAvailable and reacts to the hooks, while this class only edits the selection fields of
 * QuestData before calling them.
 */
public class GuiMissoes extends GuiScreen {

    // ── Paleta (substituída pelo tema ativo) ──────────────────────────────
    private int C_BG        = 0xFF0A0600;
    private int C_PANEL     = 0xCC0E0600;
    private int C_SECTION   = 0xFF1A0B00;
    private int C_BORDER    = 0xFFCC5500;
    private int C_BORDER_LT = 0xFFFF8833;
    private int C_ACCENT    = 0xFFFF6600;
    private int C_AMBER     = 0xFFDD4400;
    private int C_GRAY      = 0xFF997755;
    private int C_SAND      = 0xFFDDCC88;
    private int C_ITEM      = 0xAA120800;
    private int C_HOVER     = 0xBB2A1000;
    private int C_BTN       = 0xFF140800;
    private int C_BTN_HOV   = 0xCC3A1800;
    /**
     * These two stay fixed across themes: white marks the selected quest name, and green marks
     * finished objectives and enabled alerts.
     */
    private static final int C_WHITE = 0xFFFFFFFF;
    private static final int C_GREEN = 0xFF44CC44;

    /**
     * Copies every themed colour into the palette fields. The render pass calls it only when the
     * background id changes, so a theme switch shows on the next frame.
     */
    private void applyTheme(BgTheme t) {
        C_BG        = t.bgFallback;
        C_PANEL     = t.panelOverlay;
        C_SECTION   = t.sectionHdr;
        C_BORDER    = t.divider;
        C_BORDER_LT = t.dividerLt;
        C_ACCENT    = t.textAccent;
        C_AMBER     = t.textAmber;
        C_GRAY      = t.textGray;
        C_SAND      = t.textSand;
        C_ITEM      = t.itemBg;
        C_HOVER     = t.itemHov;
        C_BTN       = t.btnNeutral;
        C_BTN_HOV   = t.btnHov;
    }
    /**
     * Background id whose theme was last applied; resetting it to -1 in init makes the next frame
     * reapply the theme unless getBgId also returns -1.
     */
    private int     cachedBgId  = -1;

    /**
     * Shared navigation bar in the title strip; its click test runs before any screen-specific
     * click handling.
     */
    private final GuiNav nav = new GuiNav();

    // ── Estado de dados (setados pelo adapter) ────────────────────────────
    protected boolean customNpcsAvailable = false;
    /**
     * Starts with no categories, so until setQuestData runs the render pass shows the empty
     * message when the mod flag is set, and clicks past the nav bar are ignored.
     */
    protected QuestData questData = new QuestData();

    // ── Estado interno ────────────────────────────────────────────────────
    protected int detailPage = 0;   // 0=OBJETIVOS  1=DESCRICAO  2=GRUPO

    // ── Scroll ────────────────────────────────────────────────────────────
    private int catScroll   = 0;
    /**
     * First visible row of each list. Wheel scrolling goes through clamp and bar drags through
     * scrollFromMouse, which keeps each value between 0 and total minus visible rows; drawTextPage
     * also pulls descScroll back when the text shrinks.
     */
    private int questScroll = 0;
    private int descScroll  = 0;
    private int descTotal   = 0;
    private int descVisible = 0;

    // ── Barras de rolagem ─────────────────────────────────────────────────
    private int catBarY, catBarH, catTotal, catVisible;
    /**
     * Track position, height and row counts written by the draw methods each frame and read by the
     * click and drag handlers, so input always uses the layout of the last drawn frame.
     */
    private int qBarY,   qBarH,   qTotal,   qVisible;
    private int descBarY, descBarH;
    /**
     * An X of -1 means that list fit without a bar on the last frame, so its track is not
     * hit-tested.
     */
    private int catBarX = -1, qBarX = -1, descBarX = -1;
    /**
     * Which bar the left button is dragging: 0 none, 1 categories, 2 quests, 3 description. It is
     * set on press and cleared on release.
     */
    private int dragBar = 0;
    private static final int BAR_W   = 4;
    /**
     * Hit zone around a bar is twice its drawn width, so hitBar accepts an X within 4 pixels
     * either side of the bar's left edge.
     */
    private static final int BAR_HIT = 8;

    // ── Dados ─────────────────────────────────────────────────────────────

    public static class QuestData {
        /**
         * Maps each category name to its quest names. Insertion order is kept, but categories are
         * always shown case-insensitively sorted through getSortedCategories, while quests keep
         * list order.
         */
        public Map<String, List<String>> categories    = new LinkedHashMap<String, List<String>>();
        public String  selectedCategory  = "";
        public String  selectedQuest     = "";
        /**
         * Compared against category + ':' + quest, so it matches only when both names equal the
         * stored pair.
         */
        public String  trackedQuestKey   = "";
        public Map<String, String> questAlerts = new HashMap<String, String>();

        /**
         * One line per objective; isStatusComplete reads a trailing 'name: current/total' form to
         * choose the green struck-through style.
         */
        public List<String> questStatus     = new ArrayList<String>();
        public String       questComplete   = "";
        public String       questText       = "";
        public boolean      questAlertsEnabled = true;
        public boolean      isPartyQuest    = false;
        public boolean      isPartyLeader   = false;
        public boolean      isPartying      = false;
        public List<String> partyOptions    = new ArrayList<String>();

        /**
         * False for both null and empty; the detail column and its clicks are skipped in that
         * case.
         */
        public boolean hasSelectedQuest() {
            return selectedQuest != null && !selectedQuest.isEmpty();
        }
        /**
         * Key format shared with trackedQuestKey; for example, category Main and quest Intro give
         * Main:Intro.
         */
        public String getKey() { return selectedCategory + ":" + selectedQuest; }
        public boolean isTracked() { return getKey().equals(trackedQuestKey); }
    }

    // ── Fábrica / API pública ─────────────────────────────────────────────

    public static void open(Minecraft mc) {
        // When the customnpcs mod is loaded, the adapter subclass is built by reflection, so this
        // class needs no compile-time link to it. Any failure to load or build it is swallowed and
        // falls through to the plain screen, which shows the missing-mod message because
        // customNpcsAvailable stays false.
        if (Loader.isModLoaded("customnpcs")) {
            try {
                GuiScreen s = (GuiScreen) Class
                    .forName("com.mivatia.client.CustomNpcsMissoesAdapter")
                    .newInstance();
                mc.func_147108_a(s);
                return;
            } catch (Exception ignored) {}
        }
        mc.func_147108_a(new GuiMissoes());
    }

    /**
     * Replaces the data wholesale and resets the detail tab and the quest and description scroll,
     * but keeps catScroll. selecionarPrimeira then makes sure a quest is selected.
     */
    public void setQuestData(QuestData data) {
        this.questData  = data;
        this.detailPage = 0;
        this.questScroll= 0;
        this.descScroll = 0;
        selecionarPrimeira();
    }

    /**
     * Null data or no categories leaves the selection alone, and the empty-state drawing takes
     * over.
     */
    private void selecionarPrimeira() {
        if (questData == null || questData.categories.isEmpty()) return;

        // An unknown or null category falls back to the first name in sorted order; for example,
        // categories b and A pick A.
        String cat = questData.selectedCategory;
        if (cat == null || !questData.categories.containsKey(cat))
            cat = getSortedCategories().get(0);

        List<String> quests = questData.categories.get(cat);
        // An empty category leaves the selection untouched and fires no hook.
        if (quests == null || quests.isEmpty()) return;

        // Preserva seleção atual se ainda válida
        String sel = questData.selectedQuest;
        // Returns early only when the current quest still exists in the current category, so
        // reloading data keeps the user's place without firing onQuestSelected again.
        if (sel != null && !sel.isEmpty() && quests.contains(sel)
                && cat.equals(questData.selectedCategory)) return;

        // Otherwise selects the first quest of the chosen category and notifies the hook.
        questData.selectedCategory = cat;
        questData.selectedQuest    = quests.get(0);
        onQuestSelected(cat, quests.get(0));
    }

    // ── Hooks sobrescritos pelo adapter ──────────────────────────────────

    protected void onCategorySelected(String category) {}
    /**
     * Each hook runs after the selection fields are updated; onCategorySelected runs with
     * selectedQuest already cleared.
     */
    protected void onQuestSelected(String category, String quest) {}
    protected void onTrackQuest() {}
    protected void onToggleAlerts() {}
    protected void onPartyAction() {}
    /**
     * Called from the close handler.
     */
    public void save() {}

    // ── Som padrão ────────────────────────────────────────────────────────

    private void playClick() {
        // Plays the standard click sound; any error from the sound system is discarded so input
        // handling continues.
        try {
            field_146297_k.func_147118_V()
                .func_147682_a(PositionedSoundRecord.func_147674_a(
                    new ResourceLocation("random.click"), 1.0F));
        } catch (Throwable ignored) {}
    }

    // ── Ciclo de vida ─────────────────────────────────────────────────────

    @Override
    public void func_73866_w_() {
        // Forces the theme to be reapplied on the next frame.
        cachedBgId = -1;
    }

    // ── Render ────────────────────────────────────────────────────────────

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        // Theme is looked up only when the unlocked background id changes, not on every frame.
        int bgId = ClientUnlockedCosmetics.getBgId();
        if (bgId != cachedBgId) { applyTheme(CosmeticRegistry.getBgTheme(bgId)); cachedBgId = bgId; }
        int W = field_146294_l, H = field_146295_m;

        func_73734_a(0, 0, W, H, C_BG);
        // Faint horizontal lines every 4 pixels below the 34-pixel title strip.
        for (int y = 34; y < H; y += 4)
            func_73734_a(0, y, W, y + 1, 0x08FFFFFF);

        drawTitleBar(mx, my);

        // Content area has 6-pixel margins and starts below the title bar at y 40; for example, a
        // 480x270 screen gives cw 468 and ch 224.
        int cx = 6, cy = 40, cw = W - 12, ch = H - cy - 6;

        // A missing mod takes priority over any data; the parent draw still runs before returning.
        if (!customNpcsAvailable) {
            drawNoMod(cx, cy, cw, ch);
            super.func_73863_a(mx, my, partialTicks);
            return;
        }

        if (questData.categories.isEmpty()) {
            drawPanelBackground(cx, cy, cw, ch);
            field_146289_q.func_78276_b("MISSOES", cx + 8, cy + 8, C_ACCENT);
            func_73734_a(cx + 4, cy + 18, cx + cw - 4, cy + 19, C_BORDER);
            func_73732_a(field_146289_q, "Nenhuma missao encontrada.", cx + cw / 2, cy + ch / 2 - 5, C_GRAY);
            super.func_73863_a(mx, my, partialTicks);
            return;
        }

        // Fixed column widths; the click and wheel handlers repeat these numbers and must change
        // along with them.
        int CAT_W    = 122;
        int LIST_W   = 158;
        // Detail takes what is left after two 4-pixel gaps; cw 468 leaves 468-122-158-8 = 180. At
        // 80 pixels or less the column is skipped, which also turns off its clicks.
        int DETAIL_W = cw - CAT_W - LIST_W - 8;

        drawCategoryPanel(cx, cy, CAT_W, ch, mx, my);
        drawQuestListPanel(cx + CAT_W + 4, cy, LIST_W, ch, mx, my);
        if (DETAIL_W > 80)
            drawDetailPanel(cx + CAT_W + LIST_W + 8, cy, DETAIL_W, ch, mx, my);

        super.func_73863_a(mx, my, partialTicks);
    }

    // ── Título ────────────────────────────────────────────────────────────

    private void drawTitleBar(int mx, int my) {
        // Title strip is 34 pixels tall with a border on its last row; panels start below it at y
        // 40.
        func_73734_a(0, 0, field_146294_l, 34, 0xDD060200);
        func_73734_a(0, 33, field_146294_l, 34, C_BORDER);

        String title = "MISS\u00d5ES";
        int tx = (field_146294_l - field_146289_q.func_78256_a(title)) / 2;
        // Title is drawn twice, first one pixel offset in translucent black, to give a drop
        // shadow; it is centred by string width.
        field_146289_q.func_78276_b(title, tx + 1, 3, 0x88000000);
        field_146289_q.func_78276_b(title, tx,     2, C_BORDER_LT);

        String sub = "Rede Exemplo";
        field_146289_q.func_78276_b(sub, (field_146294_l - field_146289_q.func_78256_a(sub)) / 2, 11, C_AMBER);

        // Nav bar receives the current palette each frame, so it follows theme changes too.
        nav.draw(field_146289_q, field_146294_l, 2, mx, my, C_BTN, C_BTN_HOV, C_BTN_HOV, C_BORDER, C_BORDER_LT, C_AMBER, C_WHITE);
    }

    private void drawNoMod(int x, int y, int w, int h) {
        drawPanelBackground(x, y, w, h);
        field_146289_q.func_78276_b("MISSOES", x + 8, y + 8, C_ACCENT);
        func_73734_a(x + 4, y + 18, x + w - 4, y + 19, C_BORDER);

        // Centres a 32-pixel box 18 pixels above the panel middle, with the two message lines
        // below the middle.
        int cx = x + w / 2, cy = y + h / 2;
        int sz = 32;
        func_73734_a(cx - sz/2, cy - sz/2 - 18, cx + sz/2, cy + sz/2 - 18, C_ITEM);
        drawBorderedRect(cx - sz/2, cy - sz/2 - 18, cx + sz/2, cy + sz/2 - 18, C_BORDER);
        func_73732_a(field_146289_q, "?", cx, cy - sz/2 - 18 + sz/2 - 4, C_AMBER);

        func_73732_a(field_146289_q, "CustomNPCs nao encontrado.", cx, cy + 20, C_GRAY);
        func_73732_a(field_146289_q, "Instale o mod para usar missoes.", cx, cy + 32, C_GRAY);
    }

    // ── Coluna 1 — Categorias ─────────────────────────────────────────────

    private void drawCategoryPanel(int x, int y, int w, int h, int mx, int my) {
        drawPanelBackground(x, y, w, h);
        func_73732_a(field_146289_q, "CATEGORIAS", x + w/2, y + 7, C_ACCENT);
        func_73734_a(x + 4, y + 17, x + w - 4, y + 18, C_BORDER);

        // Rows are 24 pixels each, starting 22 below the panel top; maxVis counts whole rows that
        // fit, for example (224-24)/24 = 8 for ch 224.
        List<String> cats = getSortedCategories();
        int rowH   = 24;
        int maxVis = (h - 24) / rowH;
        int listY  = y + 22;

        for (int i = 0; i < maxVis; i++) {
            // Row i shows entry catScroll+i and stops early at the end of the list.
            int idx = i + catScroll;
            if (idx >= cats.size()) break;
            String cat = cats.get(idx);
            boolean sel   = cat.equals(questData.selectedCategory);
            int ey = listY + i * rowH;
            // Hover highlight is suppressed on the selected row so it keeps its section colour.
            boolean hover = !sel && isInside(mx, my, x + 2, ey, w - 4, rowH - 2);

            func_73734_a(x + 2, ey, x + w - 2, ey + rowH - 2,
                sel ? C_SECTION : hover ? C_HOVER : C_ITEM);
            if (sel) func_73734_a(x + 2, ey, x + 5, ey + rowH - 2, C_ACCENT);

            List<String> catQuests = questData.categories.get(cat);
            int count = catQuests != null ? catQuests.size() : 0;
            String badge = String.valueOf(count);
            // Quest count is right-aligned as a badge; the name is trimmed to leave 20 pixels for
            // it.
            int bx = x + w - 4 - field_146289_q.func_78256_a(badge);
            field_146289_q.func_78276_b(badge, bx, ey + rowH/2 - 4, sel ? C_AMBER : C_GRAY);
            field_146289_q.func_78276_b(trimToWidth(cat, w - 20), x + 9, ey + rowH/2 - 4,
                sel ? C_BORDER_LT : C_GRAY);
        }

        // Bar geometry is recorded only when the list overflows; otherwise catBarX -1 turns off
        // hit tests on it.
        if (cats.size() > maxVis) {
            catBarX = x + w - BAR_W - 1;
            catBarY = listY;
            catBarH = maxVis * rowH;
            catTotal   = cats.size();
            catVisible = maxVis;
            drawScrollBar(catBarX, catBarY, BAR_W, catBarH, catTotal, catVisible, catScroll);
        } else {
            catBarX = -1;
        }
    }

    // ── Coluna 2 — Lista de quests ────────────────────────────────────────

    private void drawQuestListPanel(int x, int y, int w, int h, int mx, int my) {
        drawPanelBackground(x, y, w, h);

        // Header shows the category name, or MISSOES when none is chosen.
        String catTitle = questData.selectedCategory.isEmpty() ? "MISSOES" : questData.selectedCategory;
        field_146289_q.func_78276_b(trimToWidth(catTitle, w - 10), x + 6, y + 7, C_ACCENT);
        func_73734_a(x + 4, y + 17, x + w - 4, y + 18, C_BORDER);

        List<String> quests = questData.selectedCategory.isEmpty()
            ? null : questData.categories.get(questData.selectedCategory);

        // An empty or unknown category draws a placeholder instead of rows and a scrollbar.
        if (quests == null || quests.isEmpty()) {
            func_73732_a(field_146289_q, "Selecione uma categoria.", x + w/2, y + h/2, C_GRAY);
            return;
        }

        // Quest rows are 20 pixels, so more fit than categories: ch 224 gives 10 rows.
        int rowH   = 20;
        int maxVis = (h - 24) / rowH;
        int listY  = y + 22;

        for (int i = 0; i < maxVis; i++) {
            int idx = i + questScroll;
            if (idx >= quests.size()) break;
            String quest = quests.get(idx);
            boolean sel     = quest.equals(questData.selectedQuest);
            // Rebuilds the same key format as QuestData.getKey for each row, so a tracked quest in
            // another category is not marked here.
            boolean tracked = (questData.selectedCategory + ":" + quest).equals(questData.trackedQuestKey);
            int ey = listY + i * rowH;
            // Row hit area is narrower than the panel, leaving room for the scrollbar on the
            // right.
            boolean hover = !sel && isInside(mx, my, x + 2, ey, w - 8, rowH - 1);

            func_73734_a(x + 2, ey, x + w - 6, ey + rowH - 1,
                sel ? C_SECTION : hover ? C_HOVER : C_ITEM);
            if (sel) func_73734_a(x + 2, ey, x + 5, ey + rowH - 1, C_ACCENT);
            if (tracked) field_146289_q.func_78276_b("\u25c6", x + 7, ey + rowH/2 - 4, C_AMBER);

            // Name shifts right by 9 pixels when the tracked diamond precedes it.
            field_146289_q.func_78276_b(trimToWidth(quest, w - 22), x + (tracked ? 16 : 7), ey + rowH/2 - 4,
                sel ? C_WHITE : C_GRAY);
        }

        if (quests.size() > maxVis) {
            qBarX = x + w - BAR_W - 1;
            qBarY = listY;
            qBarH = maxVis * rowH;
            qTotal   = quests.size();
            qVisible = maxVis;
            drawScrollBar(qBarX, qBarY, BAR_W, qBarH, qTotal, qVisible, questScroll);
        } else {
            qBarX = -1;
        }
    }

    // ── Coluna 3 — Painel de detalhe ──────────────────────────────────────

    private void drawDetailPanel(int x, int y, int w, int h, int mx, int my) {
        drawPanelBackground(x, y, w, h);

        if (!questData.hasSelectedQuest()) {
            func_73732_a(field_146289_q, "Selecione uma missao.", x + w/2, y + h/2, C_GRAY);
            return;
        }

        // Title is drawn 1.15 times larger around its centre point. Translating before scaling
        // keeps the position in unscaled coordinates, and the push/pop pair restores the matrix
        // for later drawing.
        GL11.glPushMatrix();
        float s = 1.15f;
        GL11.glTranslatef(x + w/2.0f, y + 8.0f, 0);
        GL11.glScalef(s, s, 1.0f);
        func_73732_a(field_146289_q, questData.selectedQuest, 0, 0, C_BORDER_LT);
        GL11.glPopMatrix();

        func_73734_a(x + 6, y + 24, x + w - 6, y + 25, C_BORDER);

        int tabY  = y + 29, tabH = 14;
        // The third tab exists only for party quests; the click handler builds the same arrays, so
        // tab indexes map to detailPage the same way.
        String[] pages = questData.isPartyQuest
            ? new String[]{ "OBJETIVOS", "DESCRICAO", "GRUPO" }
            : new String[]{ "OBJETIVOS", "DESCRICAO" };
        // Tabs share the width minus 14 pixels of padding, with 1 pixel between them; for example,
        // w 180 with two tabs gives 83 each.
        int tabW = (w - 14) / pages.length;
        for (int i = 0; i < pages.length; i++) {
            int tx = x + 7 + i * (tabW + 1);
            boolean selTab = (i == detailPage);
            boolean hov    = !selTab && isInside(mx, my, tx, tabY, tabW, tabH);
            func_73734_a(tx, tabY, tx + tabW, tabY + tabH,
                selTab ? C_SECTION : hov ? C_HOVER : C_ITEM);
            if (selTab) func_73734_a(tx, tabY + tabH - 2, tx + tabW, tabY + tabH, C_ACCENT);
            func_73732_a(field_146289_q, pages[i], tx + tabW/2, tabY + 3,
                selTab ? C_BORDER_LT : C_GRAY);
        }

        int contentX = x + 6;
        int contentY = tabY + tabH + 6;
        int contentW = w - 12;
        // Content height subtracts the header and tabs (49 pixels from the panel top) plus 32
        // pixels kept for the button row; h 224 leaves 143.
        int contentH = h - (contentY - y) - 18 - 14;

        switch (detailPage) {
            case 0: drawObjectivesPage(contentX, contentY, contentW, contentH); break;
            case 1: drawTextPage(contentX, contentY, contentW, contentH);       break;
            case 2: drawPartyPage(contentX, contentY, contentW, contentH);      break;
        }

        // Buttons are drawn last so they sit on top of any page content.
        drawDetailButtons(x, y, w, h, mx, my);
    }

    private void drawObjectivesPage(int x, int y, int w, int h) {
        int lineH = 13;
        int curY  = y;
        for (String status : questData.questStatus) {
            // Stops before a line would cross the bottom of the content box; the remaining
            // statuses are not shown.
            if (curY + lineH > y + h) break;
            boolean done  = isStatusComplete(status);
            int dotColor  = done ? C_GREEN : C_ACCENT;
            int textColor = done ? C_GREEN : C_GRAY;
            field_146289_q.func_78276_b("\u2022", x, curY, dotColor);
            String label = trimToWidth(status, w - 14);
            field_146289_q.func_78276_b(label, x + 8, curY, textColor);
            // A finished objective gets a translucent green line through the middle of its label,
            // as wide as the drawn text.
            if (done) {
                int lw = field_146289_q.func_78256_a(label);
                func_73734_a(x + 8, curY + 4, x + 8 + lw, curY + 5, 0x5544CC44);
            }
            curY += lineH;
        }
        // The completion hint takes the bottom 14 pixels of the content box when questComplete is
        // non-empty.
        if (!questData.questComplete.isEmpty()) {
            func_73734_a(x, y + h - 14, x + w, y + h - 13, C_BORDER);
            String compText = "Completar com: " + questData.questComplete;
            field_146289_q.func_78276_b(compText, x, y + h - 11, C_AMBER);
        }
    }

    /**
     * Compares the numbers between the last ':' and last '/' and after the '/'; 'Zombies: 5/5'
     * gives 5 >= 5 and true, while 'Zombies: 3/5' gives false.
     */
    private static boolean isStatusComplete(String status) {
        int slash = status.lastIndexOf('/');
        int colon = status.lastIndexOf(':');
        // Both marks must exist, neither at index 0, and the slash must come after the colon, so
        // '5/5' with no colon never counts as complete.
        if (slash > 0 && colon > 0 && slash > colon) {
            try {
                int cur   = Integer.parseInt(status.substring(colon+1, slash).trim());
                int total = Integer.parseInt(status.substring(slash+1).trim());
                return cur >= total;
            } catch (NumberFormatException ignored) {}
        }
        // Non-numeric parts such as 'Wood: a/3' throw inside the try and end here as false.
        return false;
    }

    private void drawTextPage(int x, int y, int w, int h) {
        if (questData.questText == null || questData.questText.isEmpty()) {
            func_73732_a(field_146289_q, "Sem descricao.", x + w/2, y + h/2, C_GRAY);
            return;
        }
        // Line endings become \n, then '&' colour or format codes become section-sign codes for
        // the font renderer; for example, &a turns into the section sign followed by a.
        String raw = questData.questText.replace("\r\n", "\n").replace('\r', '\n');
        raw = raw.replaceAll("(?i)&([0-9A-FK-OR])", "\u00a7$1");
        // Wrapping leaves 6 pixels on the right for the scrollbar.
        List<String> lines = field_146289_q.func_78271_c(raw, w - 6);
        int lineH   = field_146289_q.field_78288_b + 2;
        // At least one line is shown even when the box is shorter than a line.
        int maxLines= Math.max(1, h / lineH);
        descTotal   = lines.size();
        descVisible = maxLines;
        // Pulls descScroll back when the wrapped text got shorter; 30 lines with 10 visible cap it
        // at 20.
        if (descScroll > Math.max(0, descTotal - maxLines))
            descScroll = Math.max(0, descTotal - maxLines);

        int curY = y;
        for (int i = descScroll; i < lines.size() && (i - descScroll) < maxLines; i++) {
            field_146289_q.func_78276_b(lines.get(i), x, curY, C_GRAY);
            curY += lineH;
        }

        // Total and visible counts are saved every frame for the wheel handler, but the bar
        // geometry only when the text overflows.
        if (descTotal > maxLines) {
            descBarX = x + w - BAR_W;
            descBarY = y;
            descBarH = maxLines * lineH;
            drawScrollBar(descBarX, descBarY, BAR_W, descBarH, descTotal, maxLines, descScroll);
        } else {
            descBarX = -1;
        }
    }

    private void drawPartyPage(int x, int y, int w, int h) {
        int lineH = 13;
        int curY  = y;
        // An empty option list shows a placeholder instead.
        if (questData.partyOptions.isEmpty()) {
            func_73732_a(field_146289_q, "Sem opcoes de grupo.", x + w/2, y + h/2, C_GRAY);
            return;
        }
        for (String opt : questData.partyOptions) {
            if (curY + lineH > y + h) break;
            field_146289_q.func_78276_b("\u2022 " + opt, x, curY, C_GRAY);
            curY += lineH;
        }
    }

    private void drawDetailButtons(int x, int y, int w, int h, int mx, int my) {
        int btnH = 18, btnW = 84, btnGap = 4;
        // Buttons sit 8 pixels above the panel bottom in 84-pixel slots spaced 4 apart; the click
        // handler uses the same numbers.
        int btnY = y + h - btnH - 8;
        boolean tracked = questData.isTracked();
        int tx = x + 8;
        boolean hov = isInside(mx, my, tx, btnY, btnW, btnH);
        func_73734_a(tx, btnY, tx + btnW, btnY + btnH, hov ? C_BTN_HOV : C_BTN);
        drawBorderedRect(tx, btnY, tx + btnW, btnY + btnH, tracked ? C_BORDER_LT : C_BORDER);
        func_73732_a(field_146289_q,
            tracked ? "\u25c6 Rastreando" : "\u25c7 Rastrear",
            tx + btnW/2, btnY + 5, tracked ? C_BORDER_LT : C_GRAY);

        int ax = tx + btnW + btnGap;
        hov = isInside(mx, my, ax, btnY, btnW, btnH);
        func_73734_a(ax, btnY, ax + btnW, btnY + btnH, hov ? C_BTN_HOV : C_BTN);
        drawBorderedRect(ax, btnY, ax + btnW, btnY + btnH, C_BORDER);
        func_73732_a(field_146289_q,
            questData.questAlertsEnabled ? "Alertas: ON" : "Alertas: OFF",
            ax + btnW/2, btnY + 5,
            questData.questAlertsEnabled ? C_GREEN : C_GRAY);

        // The third button shows only for the party leader of a party quest, the same condition
        // the click handler checks.
        if (questData.isPartyQuest && questData.isPartyLeader) {
            int px = ax + btnW + btnGap;
            hov = isInside(mx, my, px, btnY, btnW, btnH);
            func_73734_a(px, btnY, px + btnW, btnY + btnH, hov ? C_BTN_HOV : C_BTN);
            drawBorderedRect(px, btnY, px + btnW, btnY + btnH,
                questData.isPartying ? C_BORDER_LT : C_BORDER);
            func_73732_a(field_146289_q,
                questData.isPartying ? "Grupo: ON" : "Grupo: SET",
                px + btnW/2, btnY + 5, questData.isPartying ? C_BORDER_LT : C_GRAY);
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // Only the left button is handled.
        if (btn != 0) return;

        // Nav bar clicks are taken before anything else and work even without the mod or data.
        if (nav.click(field_146297_k, mx, my)) { return; }

        // Without the mod or any categories there is nothing else to click.
        if (!customNpcsAvailable || questData.categories.isEmpty()) return;

        // Bars are tested before rows because each bar overlaps the right edge of its list rows. A
        // press jumps the scroll to the click position and starts a drag.
        if (catBarX >= 0 && hitBar(mx, my, catBarX, catBarY, catBarH)) {
            dragBar = 1; catScroll = scrollFromMouse(my, catBarY, catBarH, catTotal, catVisible); return;
        }
        if (qBarX >= 0 && hitBar(mx, my, qBarX, qBarY, qBarH)) {
            dragBar = 2; questScroll = scrollFromMouse(my, qBarY, qBarH, qTotal, qVisible); return;
        }
        // The description bar counts only while its tab is open, since descBarX keeps the value
        // from the last frame that drew it.
        if (detailPage == 1 && descBarX >= 0 && hitBar(mx, my, descBarX, descBarY, descBarH)) {
            dragBar = 3; descScroll = scrollFromMouse(my, descBarY, descBarH, descTotal, descVisible); return;
        }

        // Layout is rebuilt from the screen size with the same constants as the render pass;
        // detailX works out to the same cx+288 offset used there.
        int cx = 6, cy = 40, cw = field_146294_l - 12, ch = field_146295_m - cy - 6;
        int CAT_W    = 122, LIST_W = 158, DETAIL_W = cw - CAT_W - LIST_W - 8;
        int catX     = cx;
        int listX    = cx + CAT_W + 4;
        int detailX  = listX + LIST_W + 4;

        // Categorias
        List<String> cats  = getSortedCategories();
        int rowH    = 24;
        int maxCatVis = (ch - 24) / rowH;
        for (int i = 0; i < maxCatVis; i++) {
            int idx = i + catScroll;
            if (idx >= cats.size()) break;
            // Rows are tested with the category row size; clicking the category already selected
            // is taken without effect.
            int ey = cy + 22 + i * rowH;
            if (isInside(mx, my, catX + 2, ey, CAT_W - 4, rowH - 2)) {
                String cat = cats.get(idx);
                if (!cat.equals(questData.selectedCategory)) {
                    playClick();
                    // Changing category clears the quest and resets quest scroll and tab before
                    // the hook, so the hook sees no quest selected.
                    questData.selectedCategory = cat;
                    questData.selectedQuest    = "";
                    questScroll = 0;
                    detailPage  = 0;
                    onCategorySelected(cat);
                }
                return;
            }
        }

        // Quests
        List<String> quests = questData.selectedCategory.isEmpty()
            ? null : questData.categories.get(questData.selectedCategory);
        if (quests != null) {
            int rowQ = 20, maxQVis = (ch - 24) / rowQ;
            for (int i = 0; i < maxQVis; i++) {
                int idx = i + questScroll;
                if (idx >= quests.size()) break;
                int ey = cy + 22 + i * rowQ;
                if (isInside(mx, my, listX + 2, ey, LIST_W - 8, rowQ - 1)) {
                    playClick();
                    // Clicking the selected quest again still fires the hook.
                    questData.selectedQuest = quests.get(idx);
                    detailPage = 0;
                    onQuestSelected(questData.selectedCategory, questData.selectedQuest);
                    return;
                }
            }
        }

        // Painel de detalhe
        if (questData.hasSelectedQuest() && DETAIL_W > 80) {
            // Tab geometry mirrors drawDetailPanel, with DETAIL_W in place of its w.
            int tabY = cy + 29, tabH = 14;
            String[] pages = questData.isPartyQuest
                ? new String[]{ "OBJETIVOS", "DESCRICAO", "GRUPO" }
                : new String[]{ "OBJETIVOS", "DESCRICAO" };
            int tabW = (DETAIL_W - 14) / pages.length;
            for (int i = 0; i < pages.length; i++) {
                int tx = detailX + 7 + i * (tabW + 1);
                if (isInside(mx, my, tx, tabY, tabW, tabH)) {
                    playClick();
                    detailPage = i;
                    return;
                }
            }

            int btnW = 84, btnGap = 4, btnH = 18;
            // Button row matches drawDetailButtons with h equal to ch.
            int btnY = cy + ch - btnH - 8;
            int bx0  = detailX + 8;
            // Button order is track, alerts, then party; the hooks decide what changes in
            // QuestData.
            if (isInside(mx, my, bx0, btnY, btnW, btnH)) { playClick(); onTrackQuest();   return; }
            if (isInside(mx, my, bx0 + btnW + btnGap, btnY, btnW, btnH)) { playClick(); onToggleAlerts(); return; }
            if (questData.isPartyQuest && questData.isPartyLeader) {
                int bpx = bx0 + 2*(btnW+btnGap);
                if (isInside(mx, my, bpx, btnY, btnW, btnH)) { playClick(); onPartyAction(); return; }
            }
        }
    }

    @Override
    public void func_146274_d() {
        // Parent handling runs first; only wheel movement is processed here.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel == 0) return;
        // Wheel down scrolls one row forward and up one row back, whatever the wheel amount.
        int delta = wheel < 0 ? 1 : -1;
        // LWJGL gives mouse X in display pixels, so it is scaled into GUI coordinates by width
        // over display width. Only X is tested, so the wheel works at any height within a column.
        int mx = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int cx = 6, ch = field_146295_m - 40 - 6;
        int CAT_W = 122, LIST_W = 158;
        if (mx >= cx && mx < cx + CAT_W) {
            List<String> cats = getSortedCategories();
            // maxVis repeats the row math of drawCategoryPanel so the limit matches what was
            // drawn.
            int maxVis = (ch - 24) / 24;
            catScroll = clamp(catScroll + delta, 0, Math.max(0, cats.size() - maxVis));
        } else if (mx >= cx + CAT_W + 4 && mx < cx + CAT_W + 4 + LIST_W) {
            List<String> quests = questData.selectedCategory.isEmpty()
                ? null : questData.categories.get(questData.selectedCategory);
            if (quests != null) {
                int maxVis = (ch - 24) / 20;
                questScroll = clamp(questScroll + delta, 0, Math.max(0, quests.size() - maxVis));
            }
        } else if (detailPage == 1 && descTotal > descVisible) {
            descScroll = clamp(descScroll + delta, 0, Math.max(0, descTotal - descVisible));
        }
    }

    @Override
    protected void func_146273_a(int mx, int my, int btn, long timeSince) {
        // While a bar is held, each drag event maps mouse Y onto a scroll offset using the bar
        // geometry from the most recent draw.
        switch (dragBar) {
            case 1: catScroll   = scrollFromMouse(my, catBarY, catBarH, catTotal, catVisible);   break;
            case 2: questScroll = scrollFromMouse(my, qBarY,   qBarH,   qTotal,   qVisible);     break;
            case 3: descScroll  = scrollFromMouse(my, descBarY,descBarH,descTotal,descVisible);  break;
        }
    }

    @Override
    protected void func_146286_b(int mx, int my, int which) {
        // Releasing the left button ends any drag.
        if (which == 0) dragBar = 0;
        super.func_146286_b(mx, my, which);
    }

    /**
     * Hit zone spans BAR_HIT/2 each side of the bar's left X and the whole track height, edges
     * included.
     */
    private boolean hitBar(int mx, int my, int barX, int barY, int barH) {
        return mx >= barX - BAR_HIT/2 && mx <= barX + BAR_HIT/2
            && my >= barY && my <= barY + barH;
    }

    /**
     * Maps a Y in the track linearly onto 0..total-visible; 30 items, 10 visible, a 240-pixel
     * track and a click 120 pixels down give round(0.5*20) = 10. Points above or below the track
     * clamp to the ends.
     */
    private int scrollFromMouse(int my, int trackY, int trackH, int total, int visible) {
        int maxOff = Math.max(0, total - visible);
        if (maxOff == 0) return 0;
        // Math.max guards against dividing by a zero-height track.
        float ratio = (float)(my - trackY) / Math.max(1, trackH);
        return clamp(Math.round(ratio * maxOff), 0, maxOff);
    }

    // ── Teclado ───────────────────────────────────────────────────────────

    @Override
    protected void func_73869_a(char typedChar, int key) {
        // Key codes 1 and 47, Escape and V in LWJGL, close the screen by switching to no screen.
        if (key == 1 || key == 47) { field_146297_k.func_147108_a(null); }
    }

    /**
     * Closing the screen calls the save hook.
     */
    @Override
    public void func_146281_b() { save(); }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean func_73868_f() { return false; }

    // ── Helpers ───────────────────────────────────────────────────────────

    private List<String> getSortedCategories() {
        // Builds a fresh sorted copy on each call, so drawing, clicks and the wheel all index the
        // same case-insensitive order; names equal apart from case keep map order because the sort
        // is stable.
        List<String> list = new ArrayList<String>(questData.categories.keySet());
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        return list;
    }

    /**
     * The faint track is always drawn; the thumb only when items overflow.
     */
    private void drawScrollBar(int x, int y, int w, int trackH, int total, int visible, int scroll) {
        func_73734_a(x, y, x + w, y + trackH, 0x33FFFFFF);
        if (total <= visible) return;
        // Thumb height follows the visible share, at least 8 pixels, and its top moves from the
        // track start to trackH - thumbH as scroll goes from 0 to total-visible; trackH 240 with
        // 10 of 30 visible gives an 80-pixel thumb moving 8 pixels per row.
        int thumbH = Math.max(8, trackH * visible / total);
        int thumbY = y + scroll * (trackH - thumbH) / Math.max(1, total - visible);
        func_73734_a(x, thumbY, x + w, thumbY + thumbH, C_BORDER);
    }

    /**
     * Fills the panel, draws a 1-pixel border, then brighter 10x2 accents at all four corners.
     */
    private void drawPanelBackground(int x, int y, int w, int h) {
        func_73734_a(x, y, x + w, y + h, C_PANEL);
        func_73734_a(x,         y,         x + w, y + 1,     C_BORDER);
        func_73734_a(x,         y + h - 1, x + w, y + h,     C_BORDER);
        func_73734_a(x,         y,         x + 1, y + h,     C_BORDER);
        func_73734_a(x + w - 1, y,         x + w, y + h,     C_BORDER);
        func_73734_a(x,         y,         x + 10, y + 2, C_BORDER_LT);
        func_73734_a(x + w-10,  y,         x + w,  y + 2, C_BORDER_LT);
        func_73734_a(x,         y + h - 2, x + 10, y + h, C_BORDER_LT);
        func_73734_a(x + w-10,  y + h - 2, x + w,  y + h, C_BORDER_LT);
    }

    /**
     * Outline only: four 1-pixel edges inside the rectangle from x1,y1 to x2,y2, with no fill.
     */
    private void drawBorderedRect(int x1, int y1, int x2, int y2, int color) {
        func_73734_a(x1, y1,     x2, y1 + 1, color);
        func_73734_a(x1, y2 - 1, x2, y2,     color);
        func_73734_a(x1, y1,     x1 + 1, y2, color);
        func_73734_a(x2 - 1, y1, x2, y2,     color);
    }

    /**
     * Removes the last character until the text plus '...' fits in maxW, keeping at least one
     * character; the result comes back without the dots.
     */
    private String trimToWidth(String text, int maxW) {
        while (text.length() > 1 && field_146289_q.func_78256_a(text + "...") > maxW)
            text = text.substring(0, text.length() - 1);
        return text;
    }

    /**
     * Expects min <= max; callers pass max through Math.max(0, ...) so it never drops below 0.
     */
    private static int clamp(int val, int min, int max) {
        return Math.max(min, Math.min(max, val));
    }

    /**
     * Edges are inclusive, so a box w wide accepts w+1 pixels across.
     */
    private static boolean isInside(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}
