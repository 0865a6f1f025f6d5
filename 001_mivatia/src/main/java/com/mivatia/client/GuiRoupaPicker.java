/*
 * Lets the user browse skin-style PNG textures and pick several of them to add to one cosmetic
 * config entry, then hands the picks back to the parent admin screen. `listar` scans the class
 * loader, this class's code source and then the mods folder once, and caches the sorted names for
 * the whole JVM. Each frame, the draw method filters those names by the search text and the "only
 * free" chip and lays out a scrollable grid with a preview panel. It also rebuilds `regioes`, the
 * list of clickable rectangles that the mouse handler hit-tests and sends to `acao`. The static
 * helpers (`desenharFrente`, `desenharInteira`, `existe`, `rl`, `partesAdivinhadas`) are
 * package-visible, and `partesDe` caches which body regions a texture paints by sampling alpha.
 */
package com.mivatia.client;

import com.mivatia.cosmetic.CosmeticConfigEntry;
import com.mivatia.cosmetic.CosmeticDefinition;
import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.cosmetic.CosmeticSlot;
import com.mivatia.cosmetic.RoupaRenderer;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiRoupaPicker extends GuiScreen {

    /**
     * The trailing slash matters: `listar` strips it before `getResources`, and `jar` uses the
     * full string as the entry-name prefix and cuts it off to get the texture name.
     */
    private static final String BASE = "assets/crow/textures/roupas/";
    /**
     * Null until the first `listar` call, then a sorted list that is kept for the JVM's lifetime,
     * even when empty; `cacheSet` holds the same names for fast lookups in `existe`.
     */
    private static List<String> cache;
    private static Set<String> cacheSet;

    // regioes da skin 64x32 (x0, y0, x1, y1) de cada parte do corpo
    private static final Object[][] REGIOES = {
            {"corpo",   new int[]{16, 16, 40, 32}},
            {"bracos",  new int[]{40, 16, 56, 32}},
            {"pernas",  new int[]{0,  16, 16, 32}},
            {"cabeca",  new int[]{0,   0, 32, 16}},
            {"chapeu",  new int[]{32,  0, 64, 16}},
    };
    // partes detectadas em cada textura
    private static final java.util.Map<String, Set<String>> partesCache =
            new java.util.HashMap<String, Set<String>>();

    /**
     * Parent screen; Escape, Cancel and Add all return to it, and it also supplies the border,
     * clipping and player drawing helpers.
     */
    private final GuiCosmeticosAdmin volta;
    private final CosmeticConfigEntry alvo;
    /**
     * Texture name mapped to the name of another entry in the same slot that already uses it; if
     * two entries share a texture, the one later in `todas` wins.
     */
    private final Map<String, String> usadaPor = new HashMap<String, String>();

    /**
     * Insertion-ordered, so textures reach `adicionarTexturas` and stack in the preview in the
     * order they were clicked.
     */
    private final Set<String> escolhidas = new LinkedHashSet<String>();
    private final List<String> visiveis = new ArrayList<String>();

    /**
     * Rebuilt on every draw as {x, y, w, h, action, arg}; the click handler scans it in insertion
     * order, so the chips and buttons, which are added before the grid cells, take priority.
     */
    private final List<int[]> regioes = new ArrayList<int[]>();
    private GuiTextField campoBusca;
    private boolean soLivres = false;
    private boolean acumulado = true;
    /**
     * Pixel offset of the grid, clamped to 0..maxScroll both when drawing and when the wheel moves
     * it.
     */
    private int scroll;
    private int maxScroll;
    private int gradeTopo;
    private int gradeFundo;
    private int sbX;                // barra de rolagem
    private int thumbH;
    private boolean arrastandoBarra;
    private int arrastoOffset;

    private static final int CELULA_W = 64;
    private static final int CELULA_H = 84;   // miniatura + nome + sinal
    private static final int ESPACO = 6;

    /**
     * Stays set after a deselect, so the preview still shows the last clicked texture.
     */
    private String destaque; // ultima textura clicada, pro preview
    private String contador = "";
    /**
     * Key of the last preview pushed to the registry; a new one is only pushed when the key
     * changes.
     */
    private String previewDe;
    private float rotacao = 20F;
    private boolean girando;
    private int girandoX;

    /**
     * Preview panel bounds, computed during drawing and reused by the click handler to start a
     * rotation drag.
     */
    private int prevX, prevY, prevW, prevH;

    public GuiRoupaPicker(GuiCosmeticosAdmin volta, CosmeticConfigEntry alvo, List<CosmeticConfigEntry> todas) {
        this.volta = volta;
        this.alvo = alvo;
        for (CosmeticConfigEntry e : todas) {
            // Skips the target entry itself, entries with no textures, and entries in any other
            // slot.
            if (e == alvo || e.texturas == null || !e.slot.equals(alvo.slot)) continue;
            for (String t : e.texturas) usadaPor.put(t, e.nome);
        }
    }

    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // The screen can be re-initialised while open, so the old field's text is carried into the
        // new field instead of being lost.
        String busca = campoBusca != null ? campoBusca.func_146179_b() : "";
        campoBusca = new GuiTextField(field_146289_q, 0, 0, 120, 14);
        campoBusca.func_146203_f(40);
        campoBusca.func_146180_a(busca);
        campoBusca.func_146195_b(true);
        // Fills the static cache here so that `cache` is never null when the draw method iterates
        // it.
        listar();
    }

    @Override public void func_146281_b() { Keyboard.enableRepeatEvents(false); }

    @Override
    public void func_73876_c() { campoBusca.func_146178_a(); }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        // Cleared before anything registers itself, so rectangles from the previous frame can't be
        // clicked.
        regioes.clear();

        int px = 6, py = 6, pw = field_146294_l - 12, ph = field_146295_m - 12;
        func_73734_a(px, py, px + pw, py + ph, 0xEE0A0600);
        volta.borda(px, py, pw, ph, 0xFFCC5500);

        String titulo = "TEXTURAS \u2192 " + field_146289_q.func_78269_a(alvo.nome, 120)
                + "  (" + alvo.slot + ")";
        field_146289_q.func_78276_b(titulo, px + 8, py + 6, 0xFFFF8833);

        // ---- linha da busca + dois chips (todas/livres e junto/so esta) ----
        int y = py + 20;
        // The field is repositioned every frame because the layout follows the current screen
        // size.
        campoBusca.field_146209_f = px + 8;
        campoBusca.field_146210_g = y;
        campoBusca.field_146218_h = 100;
        campoBusca.func_146194_f();
        // The placeholder shows only when the field is empty and not focused.
        if (campoBusca.func_146179_b().isEmpty() && !campoBusca.func_146206_l()) {
            field_146289_q.func_78276_b("buscar...", px + 12, y + 3, 0xFF777777);
        }

        // Chip actions 1 and 5 toggle the free-only filter and the preview mode.
        chip(mx, my, px + 112, y, 60, 14, soLivres ? "s\u00f3 livres" : "todas",
                soLivres ? 0xFF33CC66 : 0xFFFFAA55, 1, 0);
        chip(mx, my, px + 176, y, 84, 14, acumulado ? "preview: junto" : "preview: s\u00f3 esta",
                acumulado ? 0xFF33CC66 : 0xFFFFAA55, 5, 0);

        // ---- botoes Adicionar / Cancelar a direita ----
        int bw = 110, bh = 14, bx = px + pw - bw - 6;
        // The button is only dimmed when nothing is chosen; its rectangle is registered either
        // way, so a click still runs action 2.
        botao(mx, my, bx, y, bw, bh, "Adicionar (" + escolhidas.size() + ")",
                escolhidas.isEmpty() ? 0xCC1E0C00 : 0xFF2E7D32,
                escolhidas.isEmpty() ? 0xCC1E0C00 : 0xFF43A047, 2, 0);
        botao(mx, my, bx - 60, y, 56, bh, "Cancelar", 0xCC1E0C00, 0xCC3A1800, 3, 0);
        visiveis.clear();
        String filtro = campoBusca.func_146179_b().trim().toLowerCase();
        for (String t : cache) {
            // A texture used by another entry is hidden in free-only mode, unless it is currently
            // chosen, so toggling the filter never hides a pick.
            if (soLivres && usadaPor.containsKey(t) && !escolhidas.contains(t)) continue;
            // Case-insensitive substring match; a blank or all-space search keeps every name.
            if (!filtro.isEmpty() && !t.toLowerCase().contains(filtro)) continue;
            visiveis.add(t);
        }
        contador = visiveis.size() + " de " + cache.size();

        // ---- painel de preview a direita ----
        gradeTopo = y + 20;
        gradeFundo = py + ph - 6;

        // The preview is a quarter of the panel but never narrower than 140 px.
        prevW = Math.max(140, pw / 4);
        prevX = px + pw - prevW - 6;
        prevY = gradeTopo;
        prevH = gradeFundo - gradeTopo;

        int gx = px + 8;
        // The grid fills what is left of the preview, minus 10 px of gap and 8 px for the
        // scrollbar.
        int gw = prevX - 10 - gx - 8; // deixa 8px depois do conteudo pra caber a barra de rolagem
        // Cells fit with gaps between them only, hence `+ ESPACO` on top. With gw=300: (306)/70 =
        // 4 columns, using 4*64+3*6 = 274 px. The result is at least 1 even when the panel is
        // tiny.
        int cols = Math.max(1, (gw + ESPACO) / (CELULA_W + ESPACO));

        // Ceiling division, so 9 items in 4 columns give 3 rows.
        int linhas = (visiveis.size() + cols - 1) / cols;
        int viewH = gradeFundo - gradeTopo;
        int conteudoH = linhas * (CELULA_H + ESPACO);
        // For example, 3 rows * 90 = 270 px of content in a 200 px view gives maxScroll 70;
        // content shorter than the view gives 0 and no scrollbar.
        maxScroll = Math.max(0, conteudoH - viewH);
        // Clamped again here because the filter can shrink the list between frames.
        if (scroll > maxScroll) scroll = maxScroll;
        if (scroll < 0) scroll = 0;

        String sobMouse = null;
        // corta o que passa da area da grade
        volta.clipInicio(gx, gradeTopo, gw + 8, viewH);

        for (int i = 0; i < visiveis.size(); i++) {
            int cx = gx + (i % cols) * (CELULA_W + ESPACO);
            int cy = gradeTopo - scroll + (i / cols) * (CELULA_H + ESPACO);

            // Rows fully above or below the view are skipped without drawing; partly visible rows
            // are trimmed by the clip.
            if (cy + CELULA_H < gradeTopo || cy > gradeFundo) continue;

            String t = visiveis.get(i);
            boolean sel = escolhidas.contains(t);
            // Hover also requires the mouse to be inside the grid band, so a clipped-off part of a
            // cell does not react.
            boolean hov = GuiCosmeticosAdmin.dentro(mx, my, cx, cy, CELULA_W, CELULA_H)
                    && my >= gradeTopo && my < gradeFundo;
            if (hov) sobMouse = t;

            func_73734_a(cx, cy, cx + CELULA_W, cy + CELULA_H,
                    sel ? 0xCC4A2200 : hov ? 0x66331100 : 0x55000000);
            volta.borda(cx, cy, CELULA_W, CELULA_H, sel ? 0xFFFFAA55 : 0x44CC5500);

            // A 28x56 box offset by 18 px is centred in the 64 px cell (18+28+18).
            desenharFrente(field_146297_k, Collections.singletonList(t), cx + 18, cy + 3, 28, 56);

            GL11.glPushMatrix();
            GL11.glTranslatef(cx + 2, cy + 62, 0);
            // Text is drawn at 0.75 scale, so 80 scaled pixels of width is 60 screen pixels and
            // the second line sits 11 scaled pixels lower.
            GL11.glScalef(0.75f, 0.75f, 1f);
            String nome = field_146289_q.func_78269_a(t, 80);
            field_146289_q.func_78276_b(nome, 0, 0, sel ? 0xFFFFAA55 : 0xFFFFFFFF);
            String usada = usadaPor.get(t);
            // A texture used by another entry shows that entry's name in red, taking precedence
            // over the "already here" tag.
            if (usada != null) {
                field_146289_q.func_78276_b(
                        field_146289_q.func_78269_a("\u00a7c" + usada, 80), 0, 11, 0xFFAAAAAA);
            } else if (alvo.texturas.contains(t)) {
                field_146289_q.func_78276_b("\u00a7aj\u00e1 nesta", 0, 11, 0xFFAAAAAA);
            }
            GL11.glPopMatrix();

            // marcador de selecionada
            if (sel) {
                func_73734_a(cx + CELULA_W - 12, cy + 2, cx + CELULA_W - 2, cy + 12, 0xFF33CC66);
                centro("\u2713", cx + CELULA_W - 7, cy + 3, 0xFF111111);
            }

            // so clicavel com o mouse dentro da grade
            if (my >= gradeTopo && my < gradeFundo) {
                // The arg is the index into `visiveis`; `acao` checks it against the list size
                // before use.
                regioes.add(new int[]{cx, cy, CELULA_W, CELULA_H, 4, i});
            }
        }

        volta.clipFim();

        // barra de rolagem so' aparece se tiver item demais
        if (maxScroll > 0) {
            // The scrollbar sits in the 8 px gap reserved after the grid.
            sbX = gx + gw + 4;
            // The thumb is proportional to the visible fraction: 200*200/270 = 148 px, with a
            // minimum of 16.
            thumbH = Math.max(16, (viewH * viewH) / conteudoH);
            func_73734_a(sbX, gradeTopo, sbX + 4, gradeFundo, 0x66000000);
            // The thumb moves over (viewH - thumbH) as scroll goes 0..maxScroll; scroll 35 of 70
            // puts it 26 px down.
            int thumbY = gradeTopo + ((viewH - thumbH) * scroll) / maxScroll;
            func_73734_a(sbX, thumbY, sbX + 4, thumbY + thumbH, 0xFFFFAA55);
        }

        if (visiveis.isEmpty()) {
            centro("nenhuma textura", gx + gw / 2, gradeTopo + viewH / 2, 0xFFAAAAAA);
        }

        // The hovered texture wins over the last clicked one.
        desenharPainelPreview(sobMouse != null ? sobMouse : destaque);

        super.func_73863_a(mx, my, pt);
    }

    /** Preview: a textura inteira embaixo e o jogador girando em cima. */
    private void desenharPainelPreview(String tex) {
        func_73734_a(prevX, prevY, prevX + prevW, prevY + prevH, 0x66000000);
        volta.borda(prevX, prevY, prevW, prevH, 0x44CC5500);
        field_146289_q.func_78276_b(contador, prevX + 4, prevY + 3, 0xFFAAAAAA);

        if (tex == null) {
            centro("passe o mouse ou", prevX + prevW / 2, prevY + prevH / 2 - 8, 0xFFAAAAAA);
            centro("clique numa textura", prevX + prevW / 2, prevY + prevH / 2 + 2, 0xFFAAAAAA);
            return;
        }

        // camadas do preview: no modo "junto" as ja salvas e as escolhidas ficam por baixo
        List<String> camadas = new ArrayList<String>();
        // In "together" mode, the entry's saved textures come first, then the chosen ones not
        // already present; otherwise only the viewed texture is drawn.
        if (acumulado) {
            camadas.addAll(alvo.texturas);
            for (String t : escolhidas) if (!camadas.contains(t)) camadas.add(t);
        }
        // Remove and re-append so the viewed texture is last, on top. Saved [a,b], chosen [c],
        // viewing b gives [a,c,b].
        camadas.remove(tex);
        camadas.add(tex); // a que ta' sendo vista sempre por cima

        // The layer list's string form is the key, so the registry is only updated and the
        // renderer cache only cleared when the layers or the mode change, not every frame.
        String chave = acumulado + "|" + camadas;
        if (!chave.equals(previewDe)) {
            previewDe = chave;
            // Id -1 and all five parts, so the preview shows every region the layers paint.
            CosmeticRegistry.setPreview(new CosmeticDefinition(-1, tex, camadas,
                    "corpo,bracos,pernas,cabeca,chapeu"));
            RoupaRenderer.limparCache();
        }
        // gira sozinho enquanto nao esta sendo arrastado
        if (!girando) rotacao += 0.6f;

        // a textura inteira, embaixo
        int imgW = prevW - 12, imgH = imgW / 2;
        int imgX = prevX + 6, imgY = prevY + prevH - imgH - 14;
        func_73734_a(imgX - 1, imgY - 1, imgX + imgW + 1, imgY + imgH + 1, 0xFF333333);
        desenharInteira(field_146297_k, tex, imgX, imgY, imgW, imgH);
        field_146289_q.func_78276_b(
                field_146289_q.func_78269_a(tex, prevW - 8), prevX + 4, prevY + prevH - 10, 0xFFFFAA55);

        // jogador no espaco acima da textura
        int areaH = imgY - prevY - 8;
        // The player scale fits half the panel width and half of the free height, but never drops
        // below 20.
        int escala = Math.max(20, Math.min(prevW / 2 - 6, (areaH - 16) / 2));
        GuiCosmeticosAdmin.desenharJogador(field_146297_k,
                CosmeticSlot.fromString(alvo.slot), rotacao,
                prevX + prevW / 2, prevY + 8 + areaH - 6, escala);
    }

    /** a textura INTEIRA num fundo xadrez (o transparente tem que ficar visivel) */
    static void desenharInteira(Minecraft mc, String tex, int x, int y, int w, int h) {
        // fundo xadrez
        int q = Math.max(4, w / 16);
        for (int yy = 0; yy < h; yy += q) {
            for (int xx = 0; xx < w; xx += q) {
                boolean claro = ((xx / q + yy / q) % 2) == 0;
                func_73734_a(x + xx, y + yy, Math.min(x + xx + q, x + w),
                        Math.min(y + yy + q, y + h), claro ? 0xFF555555 : 0xFF3A3A3A);
            }
        }
        ResourceLocation locCheia = MiniaturaRoupa.destaque(tex);
        // With no full texture available, only the checker background is left.
        if (locCheia == null) return;

        // Saved attributes restore texture, blend and colour state afterwards, so the GUI's own
        // state is not changed.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1f, 1f, 1f, 1f);

        mc.func_110434_K().func_110577_a(locCheia);
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        // The four corners map to the whole texture (u,v 0..1), stretched into the box.
        t.func_78374_a(x,     y + h, 0, 0, 1);
        t.func_78374_a(x + w, y + h, 0, 1, 1);
        t.func_78374_a(x + w, y,     0, 1, 0);
        t.func_78374_a(x,     y,     0, 0, 0);
        t.func_78381_a();

        GL11.glPopAttrib();
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        if (btn == 0) {
            // Every left click reaches the search field first, so it can gain or lose focus.
            campoBusca.func_146192_a(mx, my, btn);

            // A press inside the preview starts a rotation drag and consumes the click.
            if (GuiCosmeticosAdmin.dentro(mx, my, prevX, prevY, prevW, prevH)) {
                girando = true;
                girandoX = mx;
                return;
            }

            if (maxScroll > 0 && mx >= sbX && mx < sbX + 4 && my >= gradeTopo && my < gradeFundo) {
                int viewH = gradeFundo - gradeTopo;
                int thumbY = gradeTopo + ((viewH - thumbH) * scroll) / maxScroll;
                // Grabbing the thumb keeps the grab point under the mouse. Clicking the track
                // centres the thumb under the mouse and jumps there.
                arrastoOffset = my >= thumbY && my < thumbY + thumbH ? my - thumbY : thumbH / 2;
                arrastandoBarra = true;
                scrollDoThumb(my - arrastoOffset);
                return;
            }

            // The first matching rectangle wins and only one action runs per click.
            for (int[] r : regioes) {
                if (GuiCosmeticosAdmin.dentro(mx, my, r[0], r[1], r[2], r[3])) {
                    acao(r[4], r[5]);
                    return;
                }
            }
        }
        super.func_73864_a(mx, my, btn);
    }

    @Override
    protected void func_146273_a(int mx, int my, int btn, long tempo) {
        if (arrastandoBarra) {
            scrollDoThumb(my - arrastoOffset);
        } else if (girando) {
            // 2 degrees of rotation per pixel of horizontal drag, measured from the last drag
            // event.
            rotacao += (mx - girandoX) * 2f;
            girandoX = mx;
        }
    }

    @Override
    protected void func_146286_b(int mx, int my, int qual) {
        if (qual == 0) {
            // Releasing the left button ends both kinds of drag, whichever was active.
            arrastandoBarra = false;
            girando = false;
        }
        super.func_146286_b(mx, my, qual);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int dw = Mouse.getEventDWheel();
        if (dw != 0 && maxScroll > 0) {
            // Each wheel event moves 30 px in its direction, whatever the wheel's delta size.
            scroll -= (dw > 0 ? 1 : -1) * 30;
            if (scroll < 0) scroll = 0;
            if (scroll > maxScroll) scroll = maxScroll;
        }
    }

    /** converte a posicao do topo do polegar na barra de rolagem em "scroll" */
    private void scrollDoThumb(int topoThumb) {
        int viewH = gradeFundo - gradeTopo;
        int curso = viewH - thumbH;
        // With no travel, the division would be by zero, so scroll is pinned to the top.
        if (curso <= 0) { scroll = 0; return; }
        // Inverse of the thumb position formula in drawing: a thumb 26 px down with a 52 px travel
        // and maxScroll 70 gives scroll 35.
        int s = ((topoThumb - gradeTopo) * maxScroll) / curso;
        scroll = s < 0 ? 0 : (s > maxScroll ? maxScroll : s);
    }

    @Override
    protected void func_73869_a(char ch, int key) {
        if (key == Keyboard.KEY_ESCAPE) {
            // Escape returns without adding anything.
            field_146297_k.func_147108_a(volta);
            return;
        }
        // Enter acts like the Add button, but only when something is chosen.
        if (key == Keyboard.KEY_RETURN && !escolhidas.isEmpty()) {
            acao(2, 0);
            return;
        }
        // qualquer outra tecla vai sempre pra busca
        campoBusca.func_146195_b(true);
        campoBusca.func_146201_a(ch, key);
        // Any key may change the filter and so the list length, so the grid restarts at the top.
        scroll = 0;
    }

    /**
     * Action codes: 1 toggles free-only, 2 adds the picks and closes, 3 closes, 4 toggles the cell
     * at index arg, 5 toggles the preview mode.
     */
    private void acao(int acao, int arg) {
        switch (acao) {
            case 1: soLivres = !soLivres; scroll = 0; break;
            case 2:
                volta.adicionarTexturas(alvo, new ArrayList<String>(escolhidas));
                field_146297_k.func_147108_a(volta);
                break;
            case 3: field_146297_k.func_147108_a(volta); break;
            case 4:
                // The list is rebuilt on each draw, so the index from the last frame is checked
                // before use.
                if (arg < visiveis.size()) {
                    String t = visiveis.get(arg);
                    // `remove` returns false when the texture was not chosen, which turns this
                    // line into a toggle.
                    if (!escolhidas.remove(t)) escolhidas.add(t);
                    destaque = t;
                }
                break;
            case 5: acumulado = !acumulado; break;
        }
    }

    /**
     * Draws with the hover colour and registers the rectangle with its action, so drawing and
     * click handling stay aligned.
     */
    private void botao(int mx, int my, int x, int y, int w, int h, String texto, int cor, int corHov, int acao, int arg) {
        boolean hov = GuiCosmeticosAdmin.dentro(mx, my, x, y, w, h);
        func_73734_a(x, y, x + w, y + h, hov ? corHov : cor);
        volta.borda(x, y, w, h, 0xFFCC5500);
        centro(texto, x + w / 2, y + (h - 8) / 2, 0xFFFFFFFF);
        regioes.add(new int[]{x, y, w, h, acao, arg});
    }

    private void chip(int mx, int my, int x, int y, int w, int h, String texto, int cor, int acao, int arg) {
        boolean hov = GuiCosmeticosAdmin.dentro(mx, my, x, y, w, h);
        // Chips use dark text and brighten their own colour on hover instead of taking a second
        // colour.
        func_73734_a(x, y, x + w, y + h, hov ? GuiCosmeticosAdmin.clarear(cor) : cor);
        volta.borda(x, y, w, h, 0x66000000);
        centro(texto, x + w / 2, y + (h - 8) / 2, 0xFF111111);
        regioes.add(new int[]{x, y, w, h, acao, arg});
    }

    // ================================================================
    //  ONDE MORA A TEXTURA
    // ================================================================
    //
    // procura os PNGs em ordem: recursos do classloader, depois o CodeSource desta classe
    // (jar ou pasta), por fim os jars de mods/.

    static List<String> listar() {
        if (cache != null) return cache;

        // The set also removes duplicates when the same texture is found under several roots.
        Set<String> out = new TreeSet<String>(); // TreeSet = ordem alfabetica

        try {
            ClassLoader cl = GuiRoupaPicker.class.getClassLoader();
            // Every root on the class path that holds this folder is visited, as a directory or
            // inside a jar.
            Enumeration<URL> raizes = cl.getResources(BASE.substring(0, BASE.length() - 1));
            while (raizes.hasMoreElements()) {
                URL u = raizes.nextElement();
                if ("file".equals(u.getProtocol())) {
                    pasta(new File(u.toURI()), out);
                } else if ("jar".equals(u.getProtocol())) {
                    String p = u.getPath();
                    int bang = p.indexOf('!');
                    // A jar URL path looks like file:/x/mod.jar!/assets/..., so the part before
                    // '!' names the jar file.
                    jar(new File(new URL(p.substring(0, bang)).toURI()), out);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The code-source stage runs only when the class-loader scan found nothing.
        if (out.isEmpty()) {
            // olha no jar ou na pasta de onde veio esta classe
            try {
                File origem = arquivoDe(GuiRoupaPicker.class.getProtectionDomain()
                        .getCodeSource().getLocation());
                if (origem != null && origem.isDirectory()) {
                    File resources = new File(origem, BASE);
                    if (!resources.isDirectory()) {
                        // em dev a pasta das classes pode nao ter os PNGs: sobe ate 6 niveis
                        // procurando src/main/resources
                        File raiz = origem;
                        int i = 0;
                        // The loop climbs up to 6 parents. If none holds the resources folder,
                        // `raiz` ends as the last parent tried, `resources` names a missing
                        // folder, and `pasta` adds nothing.
                        while (i < 6 && raiz != null && !new File(raiz,
                                "src/main/resources/" + BASE).isDirectory()) {
                            raiz = raiz.getParentFile();
                            i++;
                        }
                        if (raiz != null) {
                            resources = new File(raiz, "src/main/resources/" + BASE);
                        }
                    }
                    pasta(resources, out);
                } else if (origem != null && origem.isFile()) {
                    jar(origem, out);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (out.isEmpty()) {
            // ultimo recurso: varre cada jar da pasta mods/ procurando a pasta das roupas
            try {
                // Scans the "mods" folder under the client's data directory.
                File[] jars = new File(Minecraft.func_71410_x().field_71412_D, "mods").listFiles();
                if (jars != null) for (File j : jars) {
                    if (j.isFile() && j.getName().toLowerCase().endsWith(".jar")) jar(j, out);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The result is cached even when empty, so later calls never rescan.
        cache = new ArrayList<String>(out);
        cacheSet = new HashSet<String>(out);
        System.out.println("[Crow] texturas de roupa encontradas: " + cache.size());
        return cache;
    }

    /** URL do CodeSource -> arquivo (jar ou pasta) */
    private static File arquivoDe(URL url) {
        if (url == null) return null;
        String u = url.toString();
        // jar:file:/.../arquivo.jar!/com/... vira file:/.../arquivo.jar
        if (u.startsWith("jar:")) {
            u = u.substring(4);
            int bang = u.indexOf('!');
            if (bang >= 0) u = u.substring(0, bang);
        }
        try {
            // Falls back to the raw URL path when URI conversion throws, such as for an unescaped
            // space.
            return new File(new URL(u).toURI());
        } catch (Exception e) {
            try {
                return new File(new URL(u).getPath());
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /**
     * Only direct children are read. The extension check ignores case, but the name keeps it:
     * "Jaqueta.PNG" becomes "Jaqueta".
     */
    private static void pasta(File dir, Set<String> out) {
        File[] fs = dir.listFiles();
        if (fs == null) return;
        for (File f : fs) {
            if (f.isFile() && f.getName().toLowerCase().endsWith(".png")) {
                out.add(f.getName().substring(0, f.getName().length() - 4));
            }
        }
    }

    /**
     * Errors propagate to the calling stage's catch; `finally` closes the zip on both paths.
     */
    private static void jar(File arquivo, Set<String> out) throws Exception {
        ZipFile zip = new ZipFile(arquivo);
        try {
            Enumeration<? extends ZipEntry> en = zip.entries();
            while (en.hasMoreElements()) {
                String n = en.nextElement().getName();
                if (!n.startsWith(BASE) || !n.toLowerCase().endsWith(".png")) continue;
                // Entries in subfolders below the textures folder are left out, matching `pasta`.
                if (n.indexOf('/', BASE.length()) >= 0) continue; // subpasta nao entra
                out.add(n.substring(BASE.length(), n.length() - 4));
            }
        } finally {
            zip.close();
        }
    }

    /** a textura esta na lista de PNGs encontrados? */
    static boolean existe(String nome) {
        // Loads the cache first so `cacheSet` is never null here.
        listar();
        return cacheSet.contains(nome);
    }

    static ResourceLocation rl(String nome) {
        // Builds the same path that the scan looked under
        // (assets/crow/textures/roupas/<name>.png).
        return new ResourceLocation("crow", "textures/roupas/" + nome + ".png");
    }

    /** frente do jogador (cabeca, chapeu, corpo, bracos, pernas) com as miniaturas empilhadas */
    static void desenharFrente(Minecraft mc, List<String> texturas, int x, int y, int w, int h) {
        // Fits a 16x32 figure into the box and centres it; a 28x56 box gives s=1.75 and no offset.
        float s = Math.min(w / 16f, h / 32f);
        float ox = x + (w - 16f * s) / 2f;
        float oy = y + (h - 32f * s) / 2f;
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        // Pixels with alpha 0.1 or below are dropped, so nearly transparent areas of the upper
        // layers don't cover the ones below.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);
        GL11.glColor4f(1f, 1f, 1f, 1f);

        // Each texture in the list is drawn over the previous ones with seven quads: head, hat
        // overlay, body, both arms and both legs.
        for (String t : texturas) {
            ResourceLocation mini = MiniaturaRoupa.de(t);
            if (mini == null) continue;
            mc.func_110434_K().func_110577_a(mini);
            Tessellator tes = Tessellator.field_78398_a;
            tes.func_78382_b();
            quad(tes, ox + 4*s, oy,       8*s,  8*s, 8,  8,  8,  8,  false);
            quad(tes, ox + 4*s, oy,       8*s,  8*s, 40, 8,  8,  8,  false);
            quad(tes, ox + 4*s, oy + 8*s, 8*s, 12*s, 20, 20, 8,  12, false);
            quad(tes, ox,       oy + 8*s, 4*s, 12*s, 44, 20, 4,  12, false);
            // The second arm and leg reuse the first one's pixels, mirrored.
            quad(tes, ox + 12*s,oy + 8*s, 4*s, 12*s, 44, 20, 4,  12, true);  // espelhado
            quad(tes, ox + 4*s, oy + 20*s,4*s, 12*s, 4,  20, 4,  12, false);
            quad(tes, ox + 8*s, oy + 20*s,4*s, 12*s, 4,  20, 4,  12, true);
            tes.func_78381_a();
        }
        GL11.glPopAttrib();
    }

    /** Um pedaco da skin 64x32 (em pixels) esticado no retangulo x, y, w, h.
     * @param espelhado troca u0 e u1 */
    private static void quad(Tessellator t, float x, float y, float w, float h,
                             int u, int v, int uw, int vh, boolean espelhado) {
        // The coordinates are normalised to a 64x32 layout, so a larger texture with the same 2:1
        // layout maps the same way.
        float u0 = u / 64f, u1 = (u + uw) / 64f, v0 = v / 32f, v1 = (v + vh) / 32f;
        if (espelhado) { float tmp = u0; u0 = u1; u1 = tmp; }
        t.func_78374_a(x,     y + h, 0, u0, v1);
        t.func_78374_a(x + w, y + h, 0, u1, v1);
        t.func_78374_a(x + w, y,     0, u1, v0);
        t.func_78374_a(x,     y,     0, u0, v0);
    }

    /**
     * Returns the comma-joined parts the textures paint that the slot accepts, in
     * `GuiCosmeticosAdmin.PARTES` order rather than detection order.
     */
    static String partesAdivinhadas(List<String> texturas, CosmeticSlot slot) {
        // partes que as texturas realmente pintam
        java.util.Set<String> tem = new java.util.LinkedHashSet<String>();
        for (String t : texturas) tem.addAll(partesDe(t));
        // ... filtradas pelo que o slot aceita
        java.util.List<String> aceitas = new java.util.ArrayList<String>();
        for (String p : GuiCosmeticosAdmin.PARTES) {
            if (!tem.contains(p)) continue;
            boolean ok;
            // ROUPA keeps body and arms, CALCA keeps legs, CABECA keeps head and hat, and any
            // other slot keeps every detected part.
            if (slot == CosmeticSlot.ROUPA) ok = p.equals("corpo") || p.equals("bracos");
            else if (slot == CosmeticSlot.CALCA) ok = p.equals("pernas");
            else if (slot == CosmeticSlot.CABECA) ok = p.equals("cabeca") || p.equals("chapeu");
            else ok = true;
            if (ok) aceitas.add(p);
        }
        return GuiCosmeticosAdmin.juntar(aceitas);
    }

    /** partes que a textura pinta: mais de 2% de pixels opacos na regiao */
    private static Set<String> partesDe(String nome) {
        // Results are cached per name, including empty sets from unreadable images, so each
        // texture is decoded once.
        Set<String> r = partesCache.get(nome);
        if (r != null) return r;
        r = new java.util.LinkedHashSet<String>();
        try {
            InputStream in = Minecraft.func_71410_x().func_110442_L()
                    .func_110536_a(rl(nome)).func_110527_b();
            BufferedImage im;
            try { im = ImageIO.read(in); }
            finally { in.close(); }

            // so skins 2:1 com largura multipla de 64
            if (im != null && im.getWidth() == 2 * im.getHeight() && im.getWidth() % 64 == 0) {
                // For a scale of n, one pixel is sampled per skin pixel, at the top-left of each
                // n-by-n block.
                int n = im.getWidth() / 64; // 1 no padrao, escala inteira nas maiores (128, 256...)
                for (Object[] reg : REGIOES) {
                    int[] q = (int[]) reg[1];
                    long opacos = 0, total = 0;
                    for (int yy = q[1] * n; yy < q[3] * n; yy += n) {
                        for (int xx = q[0] * n; xx < q[2] * n; xx += n) {
                            total++;
                            // Alpha above 25 of 255 counts as painted.
                            if (((im.getRGB(xx, yy) >>> 24) & 0xff) > 25) opacos++;
                        }
                    }
                    // The body region has 24*16 = 384 samples, so it needs 8 painted ones (2.08%);
                    // 7 (1.82%) is not enough.
                    if (total > 0 && (double) opacos / total > 0.02) r.add((String) reg[0]);
                }
            }
        } catch (Exception e) { /* textura ilegivel: fica sem partes */ }
        partesCache.put(nome, r);
        return r;
    }

    void centro(String texto, int x, int y, int cor) {
        // Centres by moving left half the rendered width; odd widths round toward the left.
        field_146289_q.func_78276_b(texto, x - field_146289_q.func_78256_a(texto) / 2, y, cor);
    }
}
