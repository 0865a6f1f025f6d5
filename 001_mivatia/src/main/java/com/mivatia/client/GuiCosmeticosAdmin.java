/*
 * Implements a client-side admin screen that edits the cosmetic list held in a JSON document and
 * sends the whole document back to the server. The constructor parses the text once. The
 * "cosmeticos" array becomes a mutable list of entries, and the rest of the root object is kept
 * for the save. Each frame, the draw pass lays out the tabs, the filtered list and the editor, and
 * records every clickable rectangle with its action code. Mouse and keyboard handlers then run
 * against the layout of the last frame drawn. Edits mark the screen dirty and push the selected
 * entry to the live preview. Saving validates the ids and slots, rebuilds the array and sends the
 * root.
 */
package com.mivatia.client;

import com.mivatia.cosmetic.CosmeticConfigEntry;
import com.mivatia.cosmetic.CosmeticDefinition;
import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.cosmetic.CosmeticSlot;
import com.mivatia.cosmetic.RoupaRenderer;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.ClientModelPartsStorage;
import com.mivatia.network.PacketCosmeticosAdmin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Editor de cosmeticos do painel admin. O estado de trabalho eh a arvore JSON
 * recebida (JsonObject), para preservar as demais chaves da raiz, que saem ao
 * servidor intactas. Salvar = PacketCosmeticosAdmin.Salvar.
 */
@SideOnly(Side.CLIENT)
public class GuiCosmeticosAdmin extends GuiScreen {

    // paleta
    static final int C_PANEL    = 0xEE0A0600;  // fundo do modal
    static final int C_BORDER   = 0xFFCC5500;  // contorno do modal e de abas/botoes
    static final int C_TITLE    = 0xFFFF8833;  // titulo
    static final int C_LABEL    = 0xFFFFFFFF;
    static final int C_GRAY     = 0xFFAAAAAA;  // textos secundarios
    /**
     * The 0xCC alpha byte makes button fills partly transparent; the hover shade uses the same
     * alpha.
     */
    static final int C_BTN      = 0xCC1E0C00;  // botao
    static final int C_BTN_HOV  = 0xCC3A1800;
    static final int C_SEL      = 0xCC4A2200;  // aba/linha selecionada
    static final int C_ON       = 0xFF33CC66;  // item ligado (ex.: parte em Veste)
    static final int C_OFF      = 0xFF993333;  // item desligado
    static final int C_ACCENT   = 0xFFFFAA55;  // destaque: selecao e foco
    static final int C_SAVE     = 0xFF2E7D32;  // "Salvar"
    static final int C_SAVE_H   = 0xFF43A047;  // hover do Salvar
    static final int C_DEL      = 0xFF7A1F1F;  // "Excluir"
    static final int C_DEL_H    = 0xFFA33232;  // hover do Excluir
    // partes do modelo que o cosmetico pode vestir
    static final String[] PARTES = {"corpo", "bracos", "pernas", "cabeca", "chapeu"};

    // faixa inicial de ids por slot
    private static int idBase(CosmeticSlot slot) {
        // Start of the id range searched by proximoId, so new entries cluster by slot: the first
        // ROUPA entry gets 3000, the next free one 3001, and so on.
        switch (slot) {
            case ROUPA: return 3000;
            case CALCA: return 4000;
            case CABECA: return 5000;
            case FORMA1: return 6000;
            case FORMA2: return 7000;
            default: return 9000;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // acoes dos botoes clicaveis
    private static final int A_SLOT = 1, A_ENTRADA = 2, A_NOVO = 3, A_DUPLICAR = 4,
            A_EXCLUIR = 5, A_PADRAO = 6, A_PARTE = 7, A_TEX_SOBE = 8,
            A_TEX_DESCE = 9, A_TEX_REMOVE = 10, A_TEX_ADD = 11, A_SALVAR = 12, A_FECHAR = 13,
            A_TROCA_SLOT = 14, A_TEX_ICONE = 15;

    /**
     * Root of the parsed document; only its "cosmeticos" key is replaced on save, so other
     * top-level keys go back unchanged.
     */
    private final JsonObject raiz;
    /**
     * Master list in document order, which is the order written on save; the texture picker
     * receives the same list reference.
     */
    private final List<CosmeticConfigEntry> entradas;

    /**
     * Hit regions rebuilt on every draw, each {x, y, w, h, action, arg}; a click runs the first
     * region in insertion order that contains the point.
     */
    private final List<int[]> regioes = new ArrayList<>();
    private CosmeticSlot slotAtual = CosmeticSlot.ROUPA;
    /**
     * Compared by reference (==) against list rows, so a duplicate entry with equal fields is
     * still a distinct selection.
     */
    private CosmeticConfigEntry selecionada;
    /**
     * Shown as a yellow asterisk in the title; set by any edit and cleared only when a save is
     * sent.
     */
    private boolean alterado;
    private String aviso = "";
    private GuiTextField campoBusca, campoNome;

    // lista (central)
    private final List<CosmeticConfigEntry> visiveis = new ArrayList<>();
    /**
     * Written by desenharLista during drawing and read by the mouse handlers, so scrollbar hits
     * use the geometry of the previous frame.
     */
    private int scroll, maxScroll, listaTopo, listaFundo, sbX, thumbH;
    private boolean arrastandoBarra;
    private int arrastoOffset;

    // preview do jogador
    private float rotacao = 20;
    private boolean girando;
    private int girandoX;
    /**
     * previewW is set to 0 when nothing is selected, which also turns off the drag-to-rotate hit
     * test.
     */
    private int previewX, previewY, previewW, previewH;

    /**
     * If parsing fails, the screen starts with an empty root and an empty list and shows the
     * exception message as the status. A missing "cosmeticos" key makes Gson return null, which
     * also leads to an empty list.
     */
    public GuiCosmeticosAdmin(String json) {
        JsonObject r;
        List<CosmeticConfigEntry> l;
        try {
            r = new JsonParser().parse(json).getAsJsonObject();
            l = GSON.fromJson(r.get("cosmeticos"),
                    new TypeToken<List<CosmeticConfigEntry>>() {}.getType());
        } catch (Exception e) {
            r = new JsonObject();
            l = null;
            aviso = "§cJSON invalido: " + e.getMessage();
        }
        this.raiz = r;
        this.entradas = l != null ? l : new ArrayList<>();
        // a interface edita so a lista "texturas"
        for (CosmeticConfigEntry e : this.entradas) normalizar(e);
    }

    /**
     * Copies whatever todasTexturas returns into a fresh ArrayList, so swaps, removals and
     * additions work on a list owned by the entry. Null name and parts become empty strings; empty
     * parts later reads as the default body, arms and legs.
     */
    private static void normalizar(CosmeticConfigEntry e) {
        e.texturas = new ArrayList<>(e.todasTexturas());
        if (e.nome == null) e.nome = "";
        if (e.partes == null) e.partes = "";
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Keeps the typed search text when this runs again on an existing screen, since both
        // fields are recreated with placeholder positions; the real positions are set during
        // drawing.
        String b = campoBusca != null ? campoBusca.func_146179_b() : "";
        campoBusca = new GuiTextField(this.field_146289_q, 0, 0, 100, 14);
        // Search is capped at 40 characters and names at 48.
        campoBusca.func_146203_f(40);
        campoBusca.func_146180_a(b);
        campoNome = new GuiTextField(this.field_146289_q, 0, 0, 100, 14);
        campoNome.func_146203_f(48);
        if (selecionada != null) campoNome.func_146180_a(selecionada.nome);
        // Re-sends the preview so the renderer reflects the current selection as soon as the
        // screen is set up.
        atualizarPreview();
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
        // Clearing the preview and the render cache on close stops the unsaved edit from showing
        // in normal rendering.
        CosmeticRegistry.setPreview(null);
        RoupaRenderer.limparCache();
    }

    @Override
    public void func_73876_c() {
        // Both text fields are ticked here regardless of focus.
        campoBusca.func_146178_a();
        campoNome.func_146178_a();
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        this.func_146276_q_();
        // Cleared first so only controls drawn in this frame can receive clicks; anything not
        // redrawn stops being clickable.
        this.regioes.clear();

        // The panel fills the screen minus a 6-pixel margin on each side.
        int px = 6, py = 6, pw = this.field_146294_l - 12, ph = this.field_146295_m - 12;
        this.func_73734_a(px, py, px + pw, py + ph, C_PANEL);
        this.borda(px, py, pw, ph, C_BORDER);

        String titulo = "COSMÉTICOS (ADMIN)" + (alterado ? " §e*" : "");
        this.field_146289_q.func_78276_b(titulo, px + 8, py + 6, C_TITLE);

        // status + salvar / fechar alinhados a direita
        if (!aviso.isEmpty()) {
            this.field_146289_q.func_78276_b(aviso, px + 8
                    + this.field_146289_q.func_78256_a(titulo) + 10, py + 6, C_GRAY);
        }
        // Buttons are placed from the right edge inward: Salvar is 96 wide ending 6 px before the
        // border, and Fechar is 50 wide and ends 4 px to its left, since rbx moves back by 54.
        int bw = 96, bh = 14, rbx = px + pw - bw - 6, rby = py + 4;
        botao(mx, my, rbx, rby, bw, bh, "Salvar no servidor", C_SAVE, C_SAVE_H, A_SALVAR, 0);
        rbx -= 52 + 2;
        botao(mx, my, rbx, rby, 50, bh, "Fechar", C_BTN, C_BTN_HOV, A_FECHAR, 0);

        // abas de slot
        int tx = px + 8, ty = py + 20;
        for (CosmeticSlot s : CosmeticSlot.values()) {
            int tw = this.field_146289_q.func_78256_a(s.displayName) + 12;
            boolean ativo = s == slotAtual;
            boolean hov = dentro(mx, my, tx, ty, tw, 14);
            // aba ativa: fundo selecionado com moldura e texto no acento
            this.func_73734_a(tx, ty, tx + tw, ty + 14,
                    ativo ? C_SEL : (hov ? C_BTN_HOV : C_BTN));
            this.borda(tx, ty, tw, 14, ativo ? C_ACCENT : C_BORDER);
            this.centro(s.displayName, tx + tw / 2, ty + 3, ativo ? C_ACCENT : C_LABEL);
            // The tab's ordinal is stored as the region arg and mapped back with
            // CosmeticSlot.values() in acao.
            this.regioes.add(new int[]{tx, ty, tw, 14, A_SLOT, s.ordinal()});
            tx += tw + 3;
        }
        // busca, no espaco que sobra na linha
        int bx = tx + 6, bwMax = Math.min(120, (px + pw / 2 - 4) - 6 - bx);
        int bwd = Math.max(60, bwMax);
        campoBusca.field_146209_f = bx;
        campoBusca.field_146210_g = ty;
        campoBusca.field_146218_h = bwd;
        campoBusca.func_146194_f();
        // The placeholder is drawn only while the field is empty and unfocused, so it never
        // overlaps typed text or the cursor.
        if (campoBusca.func_146179_b().isEmpty() && !campoBusca.func_146206_l()) {
            this.field_146289_q.func_78276_b("buscar...", bx + 4, ty + 3, 0xFF777777);
        }

        // painel da lista (esquerda)
        int corpoY = ty + 20;
        // The list takes the left half and the editor the right, with an 8 px gutter between them.
        int listaDir = px + pw / 2 - 4;
        desenharLista(mx, my, px + 8, corpoY, listaDir - (px + 8), (py + ph - 8) - corpoY);

        // painel do editor (direita)
        int edX = listaDir + 8;
        desenharEditor(mx, my, edX, corpoY, (px + pw - 8) - edX, (py + ph - 8) - corpoY);

        super.func_73863_a(mx, my, pt);
    }

    private void desenharLista(int mx, int my, int x, int y, int w, int h) {
        visiveis.clear();
        String busca = campoBusca.func_146179_b().trim().toLowerCase();
        for (CosmeticConfigEntry e : entradas) {
            // An entry whose slot string does not resolve never equals slotAtual, so it appears in
            // no tab, though it is still checked on save.
            if (CosmeticSlot.fromString(e.slot) != slotAtual) continue;
            if (!busca.isEmpty()) {
                // The search matches a substring of the name, the id and the texture list's text
                // form together, all lowercase, so typing part of a texture path or an id also
                // finds the entry.
                String alvo = (e.nome + " " + e.id + " " + e.texturas).toLowerCase();
                if (!alvo.contains(busca)) continue;
            }
            visiveis.add(e);
        }

        // An 18 px footer holds the action buttons, with 4 px of padding above it.
        int rodape = 18, topoLista = y;
        listaTopo = topoLista;
        listaFundo = y + h - rodape - 4;
        int areaH = listaFundo - topoLista;

        final int ROW = 22;
        int total = visiveis.size() * ROW;
        // Scroll range is the content height beyond the visible area: 10 rows of 22 px is 220 px,
        // so with a 150 px area maxScroll is 70. The clamps keep scroll valid after the filter
        // shrinks the list.
        maxScroll = Math.max(0, total - areaH);
        if (scroll > maxScroll) scroll = maxScroll;
        if (scroll < 0) scroll = 0;

        this.func_73734_a(x, topoLista, x + w, listaFundo, 0x66000000);
        clipInicio(x, topoLista, w, areaH);
        int yy = topoLista - scroll;
        // When scrolling is possible, 8 px on the right is reserved for the scrollbar so rows
        // don't cover it.
        int rw = w - (maxScroll > 0 ? 8 : 0);
        for (int i = 0; i < visiveis.size(); i++, yy += ROW) {
            // Rows fully outside the area are skipped; partly visible ones are drawn and cut by
            // the scissor box.
            if (yy + ROW < topoLista || yy > listaFundo) continue;
            CosmeticConfigEntry e = visiveis.get(i);
            boolean sel = e == selecionada;
            // The hover test also needs the pointer inside the list band, so a row scrolled under
            // the header or footer is not highlighted.
            boolean hov = dentro(mx, my, x, yy, rw, ROW) && my >= topoLista && my < listaFundo;
            this.func_73734_a(x, yy, x + rw, yy + ROW,
                    sel ? C_SEL : (hov ? 0x55331100 : 0x00000000));
            this.func_73734_a(x, yy + ROW - 1, x + rw, yy + ROW, 0x33885533);

            // miniatura = o icone, ou todas as texturas
            GuiRoupaPicker.desenharFrente(this.field_146297_k,
                    miniatura(e), x + 2, yy + 1, 20, 20);

            String nome = this.field_146289_q.func_78269_a(e.nome, rw - 30);
            this.field_146289_q.func_78276_b(nome, x + 26, yy + 3, sel ? C_ACCENT : C_LABEL);
            String sub = "#" + e.id + "  " + e.texturas.size() + " tex"
                    + (e.padrao ? "" : "  §cbloqueado");
            this.field_146289_q.func_78276_b(sub, x + 26, yy + 12, C_GRAY);

            // A row becomes clickable only while the pointer is inside the list band, and its
            // region is cut to the visible part, so clicks on hidden parts of a row fall through
            // to other controls.
            if (my >= topoLista && my < listaFundo) {
                regioes.add(new int[]{x, Math.max(yy, topoLista), rw,
                        Math.min(yy + ROW, listaFundo) - Math.max(yy, topoLista), A_ENTRADA, i});
            }
        }
        clipFim();

        if (maxScroll > 0) {
            sbX = x + w - 6;
            // Thumb height is proportional to the visible fraction, with a 16 px minimum: a 150 px
            // area over 220 px of content gives 150*150/220 = 102.
            thumbH = Math.max(16, areaH * areaH / total);
            this.func_73734_a(sbX, topoLista, sbX + 4, listaFundo, 0x66000000);
            // Thumb top moves linearly over the free track: with areaH 150, thumb 102 and scroll
            // 35 of 70, it sits 24 px below the top.
            int ty = topoLista + (areaH - thumbH) * scroll / maxScroll;
            this.func_73734_a(sbX, ty, sbX + 4, ty + thumbH, C_ACCENT);
        }
        if (visiveis.isEmpty()) {
            centro("nenhum cosmético", x + w / 2, topoLista + areaH / 2 - 4, C_GRAY);
        }

        // botoes de acao na base
        int bby = y + h - rodape + 2, bw2 = (w - 8) / 3;
        botao(mx, my, x, bby, bw2, 14, "+ Novo", C_BTN, C_BTN_HOV, A_NOVO, 0);
        botao(mx, my, x + bw2 + 4, bby, bw2, 14, "Duplicar", C_BTN, C_BTN_HOV, A_DUPLICAR, 0);
        botao(mx, my, x + 2 * (bw2 + 4), bby, bw2, 14, "Excluir", C_DEL, C_DEL_H, A_EXCLUIR, 0);
    }

    private void desenharEditor(int mx, int my, int x, int y, int w, int h) {
        this.func_73734_a(x, y, x + w, y + h, 0x44000000);
        this.borda(x, y, w, h, 0x66CC5500);

        CosmeticConfigEntry e = selecionada;
        if (e == null) {
            centro("selecione ou crie um cosmético", x + w / 2, y + h / 2 - 4, C_GRAY);
            // Returning early with previewW 0 also disables preview dragging in the mouse handler.
            previewW = 0;
            return;
        }

        // preview a direita do painel
        previewW = Math.max(90, Math.min(w / 2, w - 150 - 16));
        previewH = h - 8;
        previewX = x + w - previewW - 4;
        previewY = y + 4;
        this.func_73734_a(previewX, previewY,
                previewX + previewW, previewY + previewH, 0x66000000);
        desenharJogador(this.field_146297_k, CosmeticSlot.fromString(selecionada.slot), rotacao,
                previewX + previewW / 2, previewY + previewH - 14,
                Math.max(24, Math.min(previewW / 2, (previewH - 24) / 2)));
        centro("arraste", previewX + previewW / 2,
                previewY + previewH - 10, 0xFF666666);

        // campos a esquerda
        int cx = x + 6, cy = y + 6, cw = previewX - x - 12, lbl = 40;
        this.field_146289_q.func_78276_b("#" + e.id, cx, cy + 3, C_GRAY);
        cy += 12;

        this.field_146289_q.func_78276_b("Nome", cx, cy + 3, C_LABEL);
        campoNome.field_146209_f = cx + lbl;
        campoNome.field_146210_g = cy;
        campoNome.field_146218_h = cw - lbl;
        campoNome.func_146194_f();
        cy += 18;

        // slot (trocar = mover entre abas)
        this.field_146289_q.func_78276_b("Slot", cx, cy + 3, C_LABEL);
        // A slot string that doesn't resolve is shown raw on the button, so it stays visible and
        // can be cycled to a valid slot.
        String sn = CosmeticSlot.fromString(e.slot) != null ? CosmeticSlot.fromString(e.slot).displayName : e.slot;
        botao(mx, my, cx + lbl, cy, 60, 14, sn, C_BTN, C_BTN_HOV, A_TROCA_SLOT, 0);
        int bxPadrao = cx + lbl + 66;
        // If the Padrão label and chip don't fit beside the slot button, they move to the next
        // line under the input column.
        if (bxPadrao + 40 + 36 > cx + cw) { cy += 17; bxPadrao = cx + lbl; }

        // padrao
        this.field_146289_q.func_78276_b("Padrão", bxPadrao, cy + 3, C_LABEL);
        chip(mx, my, bxPadrao + 38, cy, 36, 14, e.padrao ? "SIM" : "NÃO",
                e.padrao ? C_ON : C_OFF, A_PADRAO, 0);
        cy += 18;

        // veste (partes)
        this.field_146289_q.func_78276_b("Veste", cx, cy + 3, C_LABEL);
        int chx = cx + lbl;
        for (int i = 0; i < PARTES.length; i++) {
            String pn = PARTES[i];
            // Each chip shows whether the part is in the entry's parts string, using the default
            // set when that string is empty.
            boolean on = veste(e, pn);
            int pw2 = this.field_146289_q.func_78256_a(pn) + 8;
            // Chips wrap to a new line under the input column when the next one would pass the
            // right edge.
            if (chx + pw2 > cx + cw) { chx = cx + lbl; cy += 17; }
            chip(mx, my, chx, cy, pw2, 14, pn, on ? C_ON : C_OFF, A_PARTE, i);
            chx += pw2 + 3;
        }
        cy += 18;

        // texturas (lista com reordenar / remover / adicionar)
        this.field_146289_q.func_78276_b("Texturas (" + e.texturas.size() + ")", cx, cy + 3, C_LABEL);
        // The add button shrinks with the column and uses a short label below 80 px.
        int addW = Math.min(90, cw - 70);
        botao(mx, my, cx + cw - addW, cy, addW, 14,
                addW < 80 ? "+ Add" : "+ Adicionar", C_BTN, C_BTN_HOV, A_TEX_ADD, 0);
        cy += 18;

        int rowH = 24, bottom = y + h - 6;
        // If every texture row can't fit at 24 px, rows switch to 16 px and drop the thumbnail.
        // Rows that still don't fit are not drawn, so their buttons can't be clicked.
        boolean compacto = cy + e.texturas.size() * rowH > bottom;
        if (compacto) rowH = 16;
        for (int i = 0; i < e.texturas.size() && cy + rowH <= bottom; i++, cy += rowH) {
            String t = e.texturas.get(i);
            this.func_73734_a(cx, cy, cx + cw, cy + rowH - 2, 0x55120800);
            int ltx = cx + 4;
            if (!compacto) {
                GuiRoupaPicker.desenharFrente(this.field_146297_k,
                        Collections.singletonList(t), cx + 2, cy + 1, 20, 20);
                ltx = cx + 26;
            }
            // Paths that the picker reports as missing get a red color code before the text.
            boolean ok = GuiRoupaPicker.existe(t);
            String caminho = this.field_146289_q.func_78269_a(
                    (ok ? "" : "§c") + t, cw - 81 - (ltx - cx));
            this.field_146289_q.func_78276_b(caminho, ltx, cy + (rowH - 2 - 8) / 2, C_LABEL);

            // The four 16 px buttons sit 19 px apart at the right end: star, up, down, remove.
            int bxx = cx + cw - 58, byy = cy + (rowH - 2 - 14) / 2;
            // estrela = define o icone (miniatura)
            boolean ico = t.equals(e.icone);
            chip(mx, my, bxx - 19, byy, 16, 14, "★", ico ? C_ACCENT : C_BTN, A_TEX_ICONE, i);
            chip(mx, my, bxx, byy, 16, 14, "▲", i > 0 ? C_BTN_HOV : C_BTN, A_TEX_SOBE, i);
            chip(mx, my, bxx + 19, byy, 16, 14, "▼",
                    i < e.texturas.size() - 1 ? C_BTN_HOV : C_BTN, A_TEX_DESCE, i);
            chip(mx, my, bxx + 38, byy, 16, 14, "x", C_DEL_H, A_TEX_REMOVE, i);
        }
        if (e.texturas.isEmpty()) {
            this.field_146289_q.func_78276_b("§7sem textura (cosmético de modelo OBJ ou vazio)", cx, cy + 3, C_GRAY);
        } else if (cy + 10 <= bottom) {
            this.field_146289_q.func_78276_b("§7★ = miniatura na tela de cosméticos (nenhuma = todas juntas)",
                    cx, cy + 1, C_GRAY);
        }
    }

    /**
     * Jogador desenhado dentro de um retangulo, so com o slot em edicao
     * marcado nas partes do modelo, girando em Y.
     */
    static void desenharJogador(Minecraft mc, CosmeticSlot sel, float rotY, int cx, int cy, int escala) {
        EntityPlayer p = mc.field_71439_g;
        if (p == null) return;

        // troca temporariamente as partes do modelo; o array original volta no finally
        int[] salvo = ClientModelPartsStorage.getModelParts(p);
        // The temporary parts array is at least CosmeticSlot.COUNT long and all zero except the
        // edited slot's entry, which gets all bits set.
        int len = Math.max(CosmeticSlot.COUNT,
                salvo != null ? salvo.length : 0);
        int[] full = new int[len];
        // An entry with no resolvable slot is previewed as ROUPA.
        int idx = (sel != null ? sel : CosmeticSlot.ROUPA).index;
        full[idx] = 0xFFFFFFFF;
        ClientModelPartsStorage.setModelParts(p, full);

        // Five fields of the player are saved and zeroed so the preview pose doesn't depend on
        // where the player is looking; the outer finally puts them back even if rendering throws.
        float savedYawOffset = p.field_70761_aq, savedYaw = p.field_70177_z, savedPitch = p.field_70125_A;
        float savedYawHead = p.field_70759_as, savedPrevYawHead = p.field_70758_at;
        p.field_70761_aq = 0.0F;
        p.field_70177_z = 0.0F;
        p.field_70125_A = 0.0F;
        p.field_70759_as = 0.0F;
        p.field_70758_at = 0.0F;
        try {
            // Pushing the enable and depth attribute bits lets the depth changes below be undone
            // by the matching pop.
            GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            // teste de profundidade ligado e depth limpo antes de desenhar o modelo
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthFunc(GL11.GL_LEQUAL);
            GL11.glDepthMask(true);
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
            GL11.glPushMatrix();
            // The translate moves the model to the anchor point, which is its feet position in the
            // box, and forward in Z.
            GL11.glTranslatef(cx, cy, 50.0F);
            // GUI y grows downward. The 180° turn about Z flips both axes, and the negative X
            // scale flips X back, so the net result is an upright, unmirrored model.
            GL11.glScalef(-escala, escala, escala);
            GL11.glRotatef(180F, 0F, 0F, 1F);
            RenderHelper.func_74519_b();
            GL11.glRotatef(rotY, 0F, 1F, 0F);
            GL11.glTranslatef(0.0F, p.field_70129_M, 0.0F);
            RenderManager.field_78727_a.field_78735_i = 180.0F;
            // The negative scale makes the transform's determinant negative, which reverses
            // winding, so front faces are declared clockwise for this draw.
            GL11.glFrontFace(GL11.GL_CW); // escala X negativa inverte as faces
            try {
                RenderManager.field_78727_a.func_147940_a(p, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
            } finally {
                // Clockwise winding is reset in a finally so a throwing render doesn't leave
                // culling inverted for the rest of the GUI.
                GL11.glFrontFace(GL11.GL_CCW);
            }
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        } finally {
            p.field_70761_aq = savedYawOffset;
            p.field_70177_z = savedYaw;
            p.field_70125_A = savedPitch;
            p.field_70759_as = savedYawHead;
            p.field_70758_at = savedPrevYawHead;
            // The saved array is put back exactly as read, including null.
            ClientModelPartsStorage.setModelParts(p, salvo);
        }
        // These calls run after the attribute pop to turn off state the player render leaves on,
        // ending with the first texture unit active again.
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }

    /** Empurra a entrada em edicao pro RoupaRenderer ao vivo (sem salvar). */
    private void atualizarPreview() {
        if (selecionada == null) {
            CosmeticRegistry.setPreview(null);
        } else {
            // Builds a throwaway definition with id -1 from the entry's current name, textures and
            // parts, so the renderer shows unsaved edits.
            CosmeticRegistry.setPreview(new CosmeticDefinition(-1, selecionada.nome,
                    selecionada.texturas, selecionada.partes));
        }
        // The cache is cleared on every push so the renderer rebuilds from the new definition.
        RoupaRenderer.limparCache();
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // Left clicks go first to both text fields for focus, then the scrollbar, then the preview
        // drag, then the recorded regions; each claimed step returns so only one action runs.
        if (btn == 0) {
            campoBusca.func_146192_a(mx, my, btn);
            campoNome.func_146192_a(mx, my, btn);
            if (maxScroll > 0 && mx >= sbX && mx < sbX + 4 && my >= listaTopo && my < listaFundo) {
                int areaH = listaFundo - listaTopo;
                int ty = listaTopo + (areaH - thumbH) * scroll / maxScroll;
                // Grabbing the thumb keeps the grab offset so it doesn't jump. A click on the
                // track centers the thumb on the pointer before jumping there.
                arrastoOffset = (my >= ty && my < ty + thumbH) ? my - ty : thumbH / 2;
                arrastandoBarra = true;
                scrollDoThumb(my - arrastoOffset);
                return;
            }
            if (previewW > 0 && dentro(mx, my, previewX, previewY, previewW, previewH)) {
                girando = true;
                girandoX = mx;
                return;
            }
            for (int[] r : regioes) {
                if (dentro(mx, my, r[0], r[1], r[2], r[3])) {
                    acao(r[4], r[5]);
                    return;
                }
            }
        }
        super.func_73864_a(mx, my, btn);
    }

    @Override
    protected void func_146273_a(int mx, int my, int btn, long tempo) {
        if (arrastandoBarra) scrollDoThumb(my - arrastoOffset);
        else if (girando) {
            // Each pixel of horizontal drag turns the preview by 2 degrees.
            rotacao += (mx - girandoX) * 2.0F;
            girandoX = mx;
        }
    }

    @Override
    protected void func_146286_b(int mx, int my, int qual) {
        // Releasing the left button ends both the scrollbar drag and the preview rotation.
        if (qual == 0) { arrastandoBarra = false; girando = false; }
        super.func_146286_b(mx, my, qual);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int dw = Mouse.getEventDWheel();
        if (dw != 0 && maxScroll > 0) {
            // Each wheel event moves one row (22 px) whatever the delta's size, positive delta
            // scrolling up, clamped to the valid range.
            scroll -= (dw > 0 ? 1 : -1) * 22;
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll) scroll = maxScroll;
        }
    }

    /**
     * Maps the thumb's top edge back to a scroll value over the free track. With areaH 150, thumb
     * 102 and maxScroll 70, the track is 48, and a top 24 px down gives 24*70/48 = 35. A track of
     * zero or less means no movement, so scroll is reset.
     */
    private void scrollDoThumb(int topoThumb) {
        int areaH = listaFundo - listaTopo;
        int curso = areaH - thumbH;
        if (curso <= 0) { scroll = 0; return; }
        int s = (topoThumb - listaTopo) * maxScroll / curso;
        scroll = s < 0 ? 0 : (s > maxScroll ? maxScroll : s);
    }

    @Override
    protected void func_73869_a(char ch, int key) {
        // Keys go to the focused name field first, then the focused search field; escape there
        // only drops focus, and only an unfocused escape closes the screen.
        if (campoNome.func_146206_l()) {
            if (key == Keyboard.KEY_ESCAPE) { campoNome.func_146195_b(false); return; }
            campoNome.func_146201_a(ch, key);
            // The name is copied into the entry on every keystroke, and dirty is set only when the
            // text actually differs.
            if (selecionada != null && !selecionada.nome.equals(campoNome.func_146179_b())) {
                selecionada.nome = campoNome.func_146179_b();
                alterado = true;
            }
            return;
        }
        if (campoBusca.func_146206_l()) {
            if (key == Keyboard.KEY_ESCAPE) { campoBusca.func_146195_b(false); return; }
            campoBusca.func_146201_a(ch, key);
            // Scroll is reset because the filtered list just changed length.
            scroll = 0;
            return;
        }
        if (key == Keyboard.KEY_ESCAPE) { this.field_146297_k.func_147108_a(null); return; }
        // digitar comeca a busca direto
        if (Character.isLetterOrDigit(ch) || ch == ' ' || key == Keyboard.KEY_BACK) {
            campoBusca.func_146195_b(true);
            campoBusca.func_146201_a(ch, key);
            scroll = 0;
        }
    }

    // ================================================================
    // acoes
    // ================================================================

    private void acao(int acao, int arg) {
        switch (acao) {
            case A_SLOT:
                // Changing tab keeps the current selection, even when it belongs to another slot.
                slotAtual = CosmeticSlot.values()[arg];
                scroll = 0;
                break;
            case A_ENTRADA:
                // The bounds check protects against an index from a frame whose filtered list was
                // longer.
                if (arg < visiveis.size()) selecionar(visiveis.get(arg));
                break;
            case A_NOVO: {
                CosmeticConfigEntry e = new CosmeticConfigEntry();
                // A new entry gets the first free id in the current tab's range, starts as padrao
                // with no textures, and goes at the end of the list.
                e.id = proximoId(slotAtual);
                e.nome = "Novo " + e.id;
                e.slot = slotAtual.name();
                e.padrao = true;
                e.partes = "";
                e.texturas = new ArrayList<String>();
                entradas.add(e);
                alterado = true;
                selecionar(e);
                break;
            }
            case A_DUPLICAR:
                if (selecionada != null) {
                    CosmeticConfigEntry e = new CosmeticConfigEntry();
                    e.id = proximoId(CosmeticSlot.fromString(selecionada.slot));
                    e.nome = selecionada.nome + " (cópia)";
                    e.slot = selecionada.slot;
                    e.padrao = selecionada.padrao;
                    e.partes = selecionada.partes;
                    e.texturas = new ArrayList<>(selecionada.texturas);
                    // The copy goes right after the original and gets its own texture list, so
                    // later edits don't affect both; the icon is not copied.
                    entradas.add(entradas.indexOf(selecionada) + 1, e);
                    alterado = true;
                    selecionar(e);
                }
                break;
            case A_EXCLUIR:
                if (selecionada != null) {
                    entradas.remove(selecionada);
                    alterado = true;
                    selecionar(null);
                }
                break;
            case A_PADRAO:
                if (selecionada != null) {
                    selecionada.padrao = !selecionada.padrao;
                    alterado = true;
                }
                break;
            case A_PARTE:
                if (selecionada != null) {
                    // Rebuilds the parts string in PARTES order with one part flipped. With empty
                    // parts, toggling chapeu gives "corpo,bracos,pernas,chapeu". Turning every
                    // part off gives an empty string, which veste reads back as the default three.
                    String p = PARTES[arg];
                    List<String> l = new ArrayList<>();
                    for (String q : PARTES) {
                        boolean on = veste(selecionada, q);
                        if (q.equals(p)) on = !on;
                        if (on) l.add(q);
                    }
                    selecionada.partes = juntar(l);
                    alterado = true;
                    atualizarPreview();
                }
                break;
            case A_TEX_SOBE:
                // Moving the first row up or the last row down does nothing.
                if (selecionada != null && arg > 0) {
                    Collections.swap(selecionada.texturas, arg, arg - 1);
                    alterado = true;
                    atualizarPreview();
                }
                break;
            case A_TEX_DESCE:
                if (selecionada != null && arg < selecionada.texturas.size() - 1) {
                    Collections.swap(selecionada.texturas, arg, arg + 1);
                    alterado = true;
                    atualizarPreview();
                }
                break;
            case A_TEX_REMOVE:
                if (selecionada != null && arg < selecionada.texturas.size()) {
                    String t = selecionada.texturas.remove(arg);
                    // Removing the icon's texture clears the icon, so the thumbnail falls back to
                    // all textures.
                    if (t.equals(selecionada.icone)) selecionada.icone = null; // icone sumiu da lista
                    alterado = true;
                    atualizarPreview();
                }
                break;
            case A_TEX_ICONE:
                // define/limpa o icone (miniatura): clicar no atual desliga
                if (selecionada != null && arg < selecionada.texturas.size()) {
                    String t = selecionada.texturas.get(arg);
                    // Clicking the star of the current icon clears it; any other star sets that
                    // texture as the icon.
                    selecionada.icone = t.equals(selecionada.icone) ? null : t;
                    alterado = true;
                }
                break;
            case A_TEX_ADD:
                if (selecionada != null) {
                    // abre o picker de texturas
                    this.field_146297_k.func_147108_a(
                            new GuiRoupaPicker(this, selecionada, entradas));
                }
                break;
            case A_TROCA_SLOT:
                if (selecionada != null) {
                    CosmeticSlot s = CosmeticSlot.fromString(selecionada.slot);
                    // Cycles to the next slot by ordinal, wrapping from the last to the first, and
                    // an unresolvable slot goes to the first. The tab follows the entry, but its
                    // id is kept even if it now lies in another slot's range.
                    CosmeticSlot novo = CosmeticSlot.values()[(s == null ? 0 : s.ordinal() + 1) % CosmeticSlot.COUNT];
                    selecionada.slot = novo.name();
                    slotAtual = novo;
                    alterado = true;
                    atualizarPreview();
                }
                break;
            case A_SALVAR:
                salvar();
                break;
            case A_FECHAR:
                this.field_146297_k.func_147108_a(null);
                break;
        }
    }

    private void selecionar(CosmeticConfigEntry e) {
        selecionada = e;
        // Focus is dropped so typing after a selection starts a search instead of editing the new
        // name.
        campoNome.func_146180_a(e != null ? e.nome : "");
        campoNome.func_146195_b(false);
        atualizarPreview();
    }

    /** chamado pelo picker com as texturas escolhidas */
    void adicionarTexturas(CosmeticConfigEntry e, List<String> novas) {
        boolean mudou = false;
        for (String t : novas) {
            // Paths already in the list are skipped, so picking the same texture twice adds it
            // once.
            if (!e.texturas.contains(t)) { e.texturas.add(t); mudou = true; }
        }
        if (mudou) {
            alterado = true;
            // Parts are guessed from the textures only when the entry has none, so a parts choice
            // made by hand is never overwritten here.
            if (e.partes == null || e.partes.isEmpty()) {
                e.partes = GuiRoupaPicker.partesAdivinhadas(e.texturas,
                        CosmeticSlot.fromString(e.slot));
            }
        }
        // The preview is refreshed even when nothing was added.
        atualizarPreview();
    }

    private int proximoId(CosmeticSlot slot) {
        // Ids are collected from every slot, so a new id is never reused anywhere in the list.
        // With 3000 and 3001 taken, a new ROUPA entry gets 3002.
        Set<Integer> usados = new HashSet<>();
        for (CosmeticConfigEntry e : entradas) usados.add(e.id);
        // primeiro id livre a partir da faixa do slot
        int id = idBase(slot != null ? slot : CosmeticSlot.ROUPA);
        while (usados.contains(id)) id++;
        return id;
    }

    /**
     * Validation stops at the first problem, shows it as the status, and sends nothing; only after
     * all entries pass is the array rebuilt.
     */
    private void salvar() {
        // valida ids unicos e slot conhecido ANTES de mandar
        Set<Integer> ids = new HashSet<>();
        for (CosmeticConfigEntry e : entradas) {
            if (CosmeticSlot.fromString(e.slot) == null) {
                aviso = "§cslot invalido em #" + e.id;
                return;
            }
            if (!ids.add(e.id)) {
                aviso = "§cid repetido: " + e.id;
                return;
            }
        }
        JsonArray arr = new JsonArray();
        for (CosmeticConfigEntry e : entradas) {
            // Each entry is written as a fresh object with only these keys, so other fields of the
            // entry are not written.
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("nome", e.nome);
            o.addProperty("slot", e.slot);
            o.addProperty("padrao", e.padrao);
            // "texturas" = a lista completa; "textura" = a primeira
            if (!e.texturas.isEmpty()) {
                o.addProperty("textura", e.texturas.get(0));
                JsonArray ts = new JsonArray();
                for (String t : e.texturas) ts.add(GSON.toJsonTree(t));
                o.add("texturas", ts);
                if (e.partes != null && !e.partes.isEmpty()) o.addProperty("partes", e.partes);
                // icone so se ainda aponta pra uma textura da lista
                if (e.icone != null && e.texturas.contains(e.icone)) o.addProperty("icone", e.icone);
            }
            arr.add(o);
        }
        // preserva as outras chaves da raiz do JSON
        raiz.add("cosmeticos", arr);
        // Dirty is cleared when the packet is sent, not when the server confirms it.
        mainRegistry.network.sendToServer(new PacketCosmeticosAdmin.Salvar(GSON.toJson(raiz)));
        alterado = false;
        aviso = "§aenviado ao servidor";
    }

    // ================================================================
    // helpers de desenho
    // ================================================================

    /** texturas mostradas na miniatura: o icone, ou, sem icone valido,
     * todas as texturas da entrada. */
    static List<String> miniatura(CosmeticConfigEntry e) {
        // A stale icon that is no longer in the list is ignored, so the thumbnail shows every
        // texture.
        return e.icone != null && e.texturas.contains(e.icone)
                ? Collections.singletonList(e.icone) : e.texturas;
    }

    static boolean veste(CosmeticConfigEntry e, String parte) {
        // An empty parts string counts as the default body, arms and legs.
        String p = e.partes == null || e.partes.isEmpty() ? "corpo,bracos,pernas" : e.partes;
        // Wrapping both sides in commas matches whole names only: ",corpo,bracos," contains
        // ",bracos," but not ",braco,".
        return ("," + p + ",").indexOf("," + parte + ",") >= 0;
    }

    /**
     * Joins with commas and no spaces, the format veste parses; an empty list gives "".
     */
    static String juntar(List<String> l) {
        StringBuilder sb = new StringBuilder();
        for (String s : l) {
            if (sb.length() > 0) sb.append(',');
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Draws a bordered button with its label truncated to w - 4 and registers its rectangle under
     * the given action and arg.
     */
    private void botao(int mx, int my, int x, int y, int w, int h, String texto,
                       int cor, int corHov, int acao, int arg) {
        boolean hov = dentro(mx, my, x, y, w, h);
        this.func_73734_a(x, y, x + w, y + h, hov ? corHov : cor);
        this.borda(x, y, w, h, C_BORDER);
        this.centro(this.field_146289_q.func_78269_a(texto, w - 4),
                x + w / 2, y + (h - 8) / 2, C_LABEL);
        regioes.add(new int[]{x, y, w, h, acao, arg});
    }

    /**
     * Like botao, but the hover fill is a lighter shade of the same color and the text is dark and
     * not truncated.
     */
    private void chip(int mx, int my, int x, int y, int w, int h, String texto,
                      int cor, int acao, int arg) {
        boolean hov = dentro(mx, my, x, y, w, h);
        this.func_73734_a(x, y, x + w, y + h, hov ? clarear(cor) : cor);
        this.borda(x, y, w, h, 0x66000000);
        this.centro(texto, x + w / 2, y + (h - 8) / 2, 0xFF111111);
        regioes.add(new int[]{x, y, w, h, acao, arg});
    }

    /**
     * Half-open bounds, so the right and bottom edges belong to the neighbour; adjacent controls
     * never share a pixel.
     */
    static boolean dentro(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * The 1 px outline is drawn inside the rectangle, so it never grows the control.
     */
    void borda(int x, int y, int w, int h, int cor) {
        this.func_73734_a(x, y, x + w, y + 1, cor);
        this.func_73734_a(x, y + h - 1, x + w, y + h, cor);
        this.func_73734_a(x, y, x + 1, y + h, cor);
        this.func_73734_a(x + w - 1, y, x + w, y + h, cor);
    }

    /**
     * Adds 40 to each color channel, capped at 255, and keeps alpha: 0xCC1E0C00 becomes
     * 0xCC463428.
     */
    static int clarear(int argb) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, ((argb >> 16) & 0xFF) + 40);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + 40);
        int b = Math.min(255, (argb & 0xFF) + 40);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Converts GUI coordinates to framebuffer pixels using the current GUI scale. GL's scissor
     * origin is bottom-left, so y is flipped: at scale 2 with a 480 px display, y 30 and height
     * 100 give a lower edge of 480 - 260 = 220.
     */
    void clipInicio(int x, int y, int w, int h) {
        ScaledResolution sr = new ScaledResolution(this.field_146297_k,
                this.field_146297_k.field_71443_c, this.field_146297_k.field_71440_d);
        int sc = sr.func_78325_e();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(x * sc, this.field_146297_k.field_71440_d - (y + h) * sc, w * sc, h * sc);
    }

    /**
     * Must follow each clipInicio, or every later draw this frame stays clipped.
     */
    void clipFim() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /**
     * Centers on x by subtracting half the rendered width; y is the text's top.
     */
    void centro(String texto, int x, int y, int cor) {
        this.field_146289_q.func_78276_b(texto, x - this.field_146289_q.func_78256_a(texto) / 2, y, cor);
    }
}
