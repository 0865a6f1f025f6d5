/*
 * Client screen for managing shops, built from a JSON array of [id, title] pairs. The list shows
 * up to eight rows at a time from a scroll offset, and each row has Edit, Duplicate and Delete
 * buttons. A bottom row of two text fields and a Create button makes a new shop. rebuildButtons
 * recreates every button whenever the scroll offset or layout changes. Each action becomes a
 * PacketLojaAdminAction sent to the server, and the local shop list is not changed here.
 */
package com.mivatia.client;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketLojaAdminAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class GuiLojaAdminList extends GuiScreen {

    private static final Gson GSON = new GsonBuilder().create();

    private static final int C_BG = 0xEE060B18, C_PANEL = 0xFF0C1828, C_BORDER = 0xFFB8860B,
            C_GOLD = 0xFFD4A030, C_GRAY = 0xFF7788A0;

    private static final int ROWS_VISIBLE = 8;

    /**
     * Each entry has at least two elements, with the id at [0] and the title at [1]. The
     * constructor drops shorter or null entries.
     */
    private final List<String[]> shops = new ArrayList<String[]>(); // id, title
    /**
     * Index of the first shown shop. rebuildButtons clamps it to 0..max(0, size - 8).
     */
    private int scroll = 0;

    private GuiTextField newId, newTitle;
    private int listX, listY, listW, rowH = 22;

    /**
     * Malformed JSON is swallowed and leaves the list empty. For example, [["a","A"],["b"]] keeps
     * only "a".
     */
    public GuiLojaAdminList(String summariesJson) {
        try {
            String[][] arr = GSON.fromJson(summariesJson, String[][].class);
            if (arr != null) for (String[] s : arr) if (s != null && s.length >= 2) shops.add(s);
        } catch (Exception ignored) {}
    }

    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // The list is capped at 360 wide and otherwise leaves 20 pixels on each side. For example,
        // a width of 300 gives listW 260 and listX 20.
        listW = Math.min(360, field_146294_l - 40);
        listX = (field_146294_l - listW) / 2;
        listY = 50;
        // bottom row: new shop id + title + create
        newId = new GuiTextField(this.field_146289_q, listX + 4, field_146295_m - 54, 110, 16);
        newId.func_146203_f(40);
        newTitle = new GuiTextField(this.field_146289_q, listX + 120, field_146295_m - 54, 150, 16);
        newTitle.func_146203_f(60);
        // rebuildButtons reads listX, listY and listW, so they must be set first.
        rebuildButtons();
    }

    /**
     * Clearing the list first avoids duplicate buttons on each rebuild. Clamping here keeps scroll
     * valid after arrow or wheel changes. For example, with 10 shops maxScroll is 2, so a scroll
     * of 3 becomes 2.
     */
    private void rebuildButtons() {
        this.field_146292_n.clear();
        int maxScroll = Math.max(0, shops.size() - ROWS_VISIBLE);
        if (scroll > maxScroll) scroll = maxScroll;
        if (scroll < 0) scroll = 0;
        for (int i = 0; i < ROWS_VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= shops.size()) break;
            int y = listY + i * rowH;
            int bx = listX + listW - 4;
            // A button's id is its base plus its row on screen, not its shop index. The handler
            // adds scroll back: at scroll 2, Delete on row 1 has id 301 and acts on shop 3.
            this.field_146292_n.add(new GuiButton(300 + i, bx - 50, y + 2, 50, 16, "Excluir"));   // id base 300+
            this.field_146292_n.add(new GuiButton(200 + i, bx - 50 - 4 - 60, y + 2, 60, 16, "Duplicar")); // 200+
            this.field_146292_n.add(new GuiButton(100 + i, bx - 50 - 4 - 60 - 4 - 50, y + 2, 50, 16, "Editar")); // 100+
        }
        // The arrows appear only when the shops do not all fit.
        if (shops.size() > ROWS_VISIBLE) {
            this.field_146292_n.add(new GuiButton(3, listX + listW + 6, listY, 16, 16, "^"));
            this.field_146292_n.add(new GuiButton(4, listX + listW + 6, listY + (ROWS_VISIBLE - 1) * rowH + 2, 16, 16, "v"));
        }
        // Create sits just right of the title field, which ends at listX + 270.
        this.field_146292_n.add(new GuiButton(1, listX + 274, field_146295_m - 54, 70, 16, "Criar"));
        this.field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 50, field_146295_m - 28, 100, 20, "Fechar"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Ids 1 to 4 are tested first. The 300, 200 and 100 thresholds must then be checked in
        // falling order, because each test is a lower bound only.
        if (button.field_146127_k == 2) {
            this.field_146297_k.func_147108_a(null);
            return;
        }
        if (button.field_146127_k == 3) { scroll--; rebuildButtons(); return; }
        if (button.field_146127_k == 4) { scroll++; rebuildButtons(); return; }
        if (button.field_146127_k == 1) { // create
            String id = newId.func_146179_b().trim();
            // An empty id sends nothing, but the title may be empty.
            if (id.isEmpty()) return;
            send("CREATE", id, newTitle.func_146179_b().trim(), "");
            return;
        }
        if (button.field_146127_k >= 300) { // delete
            send("DELETE", shops.get(scroll + button.field_146127_k - 300)[0], "", "");
            return;
        }
        if (button.field_146127_k >= 200) { // duplicate
            String id = shops.get(scroll + button.field_146127_k - 200)[0];
            String dup = newId.func_146179_b().trim();
            // The new-id field is reused as the copy's target id. If it is empty, the copy gets
            // the source id plus "_copia", so "loja1" becomes "loja1_copia".
            if (dup.isEmpty()) dup = id + "_copia";
            send("DUPLICATE", id, dup, "");
            return;
        }
        if (button.field_146127_k >= 100) { // edit
            send("EDIT", shops.get(scroll + button.field_146127_k - 100)[0], "", "");
            return;
        }
    }

    /**
     * Every call from this screen sends an empty json argument.
     */
    private void send(String action, String id, String arg, String json) {
        mainRegistry.network.sendToServer(new PacketLojaAdminAction(action, id, arg, json));
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves exactly one row, whatever its size. Scrolling up lowers the
        // offset.
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && shops.size() > ROWS_VISIBLE) {
            scroll += wheel > 0 ? -1 : 1;
            rebuildButtons();
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        if (btn == 0) {
            // The first button hit consumes a left click, so the text fields never receive it.
            // Other mouse buttons and misses go to both fields.
            for (int i = 0; i < this.field_146292_n.size(); ++i) {
                GuiButton button = (GuiButton) this.field_146292_n.get(i);
                if (button.func_146116_c(this.field_146297_k, mx, my)) { func_146284_a(button); return; }
            }
        }
        newId.func_146192_a(mx, my, btn);
        newTitle.func_146192_a(mx, my, btn);
    }

    @Override
    protected void func_73869_a(char ch, int key) {
        // Key code 1 is Escape in LWJGL and closes the screen. Other keys go only to the focused
        // field, and the id field is checked first.
        if (key == 1) { this.field_146297_k.func_147108_a(null); return; }
        if (newId.func_146206_l()) { newId.func_146201_a(ch, key); return; }
        if (newTitle.func_146206_l()) { newTitle.func_146201_a(ch, key); return; }
    }

    @Override
    public void func_73876_c() {
        this.newId.func_146178_a();
        this.newTitle.func_146178_a();
    }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        // Background, panel, rows and fields are drawn first. The super call runs last so the
        // buttons appear on top.
        func_73734_a(0, 0, field_146294_l, field_146295_m, C_BG);
        func_73732_a(this.field_146289_q, "\u00A76\u00A7lEDITOR DE LOJAS", field_146294_l / 2, 24, C_GOLD);

        func_73734_a(listX - 4, listY - 6, listX + listW + 4, listY + ROWS_VISIBLE * rowH + 2, C_PANEL);
        drawHollow(listX - 4, listY - 6, listX + listW + 4, listY + ROWS_VISIBLE * rowH + 2, C_BORDER);

        if (shops.isEmpty()) func_73732_a(this.field_146289_q, "\u00A77Nenhuma loja. Crie uma abaixo.", field_146294_l / 2, listY + 20, C_GRAY);

        for (int i = 0; i < ROWS_VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= shops.size()) break;
            int y = listY + i * rowH;
            String[] s = shops.get(idx);
            this.field_146289_q.func_78276_b("\u00A7e" + s[0], listX + 4, y + 2, 0xFFFFFF);
            // The title is cut to 22 characters, while the id is shown in full.
            this.field_146289_q.func_78276_b("\u00A77" + truncate(s[1], 22), listX + 4, y + 12, 0xFFFFFF);
        }

        this.field_146289_q.func_78276_b("\u00A76Nova loja:", listX + 4, field_146295_m - 66, 0xFFFFFF);
        newId.func_146194_f();
        newTitle.func_146194_f();
        // Grey hint text is drawn inside each field while it is empty.
        if (newId.func_146179_b().isEmpty())
            this.field_146289_q.func_78276_b("\u00A78id", newId.field_146209_f + 4, newId.field_146210_g + 4, 0xFFFFFF);
        if (newTitle.func_146179_b().isEmpty())
            this.field_146289_q.func_78276_b("\u00A78titulo", newTitle.field_146209_f + 4, newTitle.field_146210_g + 4, 0xFFFFFF);

        super.func_73863_a(mx, my, partialTicks);
    }

    /**
     * Draws a one-pixel frame along the inside edges of the rectangle.
     */
    private void drawHollow(int x1, int y1, int x2, int y2, int color) {
        func_73734_a(x1, y1, x2, y1 + 1, color);
        func_73734_a(x1, y2 - 1, x2, y2, color);
        func_73734_a(x1, y1, x1 + 1, y2, color);
        func_73734_a(x2 - 1, y1, x2, y2, color);
    }

    private String truncate(String s, int max) {
        if (s == null) return "";
        // Keeps max - 1 characters plus "..". A 30-character title with max 22 becomes 21
        // characters and "..". A null title yields an empty string.
        return s.length() <= max ? s : s.substring(0, max - 1) + "..";
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat that was turned on when the screen was laid out.
        Keyboard.enableRepeatEvents(false);
    }
}
