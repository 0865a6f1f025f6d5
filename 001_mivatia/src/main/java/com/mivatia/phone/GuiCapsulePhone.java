/*
 * Draws and drives the Capsule Phone screen from the data that PhoneCliente supplies, and sends
 * the player's choices back through PhoneCliente.enviar. Setup computes a scale factor k and the
 * phone's screen rect from the art size. appRect, linhaEm and listaFundo then derive icon, row and
 * list-edge positions from that geometry, and both clicks and drawing use them, so hit areas
 * follow what is drawn. The estado field selects the page (icon grid, a generic list, Homes or
 * Hunter). Each page change goes through ir, which resets scrolling and calls montar to rebuild
 * that page's text fields and button. atualizar swaps in fresh data while the screen stays open.
 */
package com.mivatia.phone;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Tela do Capsule Phone. A arte inteira (612x1246) é esticada até o rect do
 * celular com Gui.func_152125_a; todo desenho é relativo a rects medidos em
 * px dessa arte e escalados pelo fator k.
 *
 * Fluxo: tela inicial com o grid de ícones → clique no app abre a "página"
 * do app ocupando a tela do celular; a seta inferior volta um nível. Homes e
 * Hunter têm campos próprios na faixa de baixo da tela.
 */
@SideOnly(Side.CLIENT)
public class GuiCapsulePhone extends GuiScreen {

    private static final ResourceLocation FUNDO =
            new ResourceLocation("crow", "textures/gui/phone/fundo.png");
    private static final ResourceLocation ICONES =
            new ResourceLocation("crow", "textures/gui/phone/icones.png");

    // tamanho da arte inteira e dos rects medidos nela (px reais do asset)
    private static final int TEX_W = 612, TEX_H = 1246;
    /**
     * Both rects are in art pixels; each use multiplies by k and then adds the px/py origin.
     */
    private static final int TELA_X0 = 40, TELA_Y0 = 182, TELA_X1 = 572, TELA_Y1 = 1100;
    private static final int SETA_X0 = 240, SETA_Y0 = 1110, SETA_X1 = 372, SETA_Y1 = 1215;

    // apps do grid 4x2, na ordem dos ícones em icones.png (512x256)
    private static final String[] APPS =
            { "banco", "comida", "stats", "mundos", "homes", "warps", "hunter", "treinos" };
    /**
     * Labels are matched to APPS by index, so the two arrays must stay in the same order.
     */
    private static final String[] ROTULOS =
            { "Banco", "Comida", "Stats", "Mundos", "Homes", "Warps", "Hunter", "Treinos" };

    /**
     * LISTA is one page shared by warps, worlds and trainings; listaTipo tells them apart.
     */
    private static final int INICIO = 0, LISTA = 1, HOMES = 2, HUNTER = 3;

    private PhoneCliente.Dados dados;
    private int estado = INICIO;
    private String listaTipo = "", listaTitulo = "";
    private List<String> itens = new ArrayList<String>();
    /**
     * Index of the first visible row; the wheel only keeps it at 0 or above, and desenharLista
     * caps it each frame.
     */
    private int rolagem = 0;

    private GuiTextField campo1, campo2;
    private GuiButton botao;

    // geometria (px da tela), preenchida no initGui
    private float k;
    private int px, py;               // origem do rect do celular na tela
    private int sx0, sy0, sx1, sy1;   // caixa segura / página do app

    public GuiCapsulePhone(PhoneCliente.Dados d) { this.dados = d; }

    /** recebe dados novos do PhoneCliente e limpa os campos */
    void atualizar(PhoneCliente.Dados d) {
        this.dados = d;
        // In Hunter, whether the fields exist (campo1 non-null) must match hunterAtivo; if
        // availability flipped, the strip is rebuilt without leaving the page.
        if (estado == HUNTER && (campo1 != null) != dados.hunterAtivo) montar();
        // itens holds a list taken from the previous data object, so it must be fetched again from
        // the new one.
        if (estado == LISTA) itens = listaDe(listaTipo);
        // The typed text is cleared once new data arrives, for example after a home has been
        // created.
        if (campo1 != null && estado == HOMES) campo1.func_146180_a("");
        if (estado == HUNTER && campo1 != null) { campo1.func_146180_a(""); campo2.func_146180_a(""); }
    }

    /**
     * This returns the list held by dados itself; an unknown type gets a fresh empty list.
     */
    private List<String> listaDe(String tipo) {
        if ("warp".equals(tipo)) return dados.warps;
        if ("mundo".equals(tipo)) return dados.mundos;
        if ("treino".equals(tipo)) return dados.treinos;
        return new ArrayList<String>();
    }

    /**
     * Returning false means the screen does not pause the game.
     */
    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Phone height is the screen height minus 10, capped at 330, and width follows the art's
        // ratio. With a screen height of 240: alt 230, k about 0.1846, width round(112.97) = 113,
        // and sy0 = py + round(33.6) = py + 34.
        int alt = Math.min(field_146295_m - 10, 330);
        k = alt / (float) TEX_H;
        int larg = Math.round(TEX_W * k);
        px = (field_146294_l - larg) / 2;
        py = (field_146295_m - alt) / 2;
        sx0 = px + Math.round(TELA_X0 * k);
        sy0 = py + Math.round(TELA_Y0 * k);
        sx1 = px + Math.round(TELA_X1 * k);
        sy1 = py + Math.round(TELA_Y1 * k);
        // montar places fields relative to sx0..sy1, so it has to run after they are computed.
        montar();
    }

    @Override public void func_146281_b() { Keyboard.enableRepeatEvents(false); }

    // ---- layout da faixa inferior (campos do Homes/Hunter) ----

    private void montar() {
        // Buttons and fields are cleared first so pages without inputs end up with none; the rest
        // of the class treats a non-null campo1 as "the input strip exists".
        field_146292_n.clear();
        campo1 = campo2 = null;
        botao = null;
        int w = sx1 - sx0;
        if (estado == HOMES && dados.homesAtivo) {
            // The Homes strip is one name field of up to 16 characters and a small "+" button at
            // its right, about 20 px above the page's bottom edge.
            campo1 = new GuiTextField(field_146289_q, sx0 + 4, sy1 - 20, w - 30, 14);
            campo1.func_146203_f(16);
            botao = new GuiButton(0, sx1 - 22, sy1 - 21, 18, 16, "+");
            field_146292_n.add(botao);
        } else if (estado == HUNTER && dados.hunterAtivo) {
            // The Hunter strip splits the width 55/45 between the name field and the value field
            // (at most 12 characters), with a full-width button below them.
            campo1 = new GuiTextField(field_146289_q, sx0 + 4, sy1 - 40, (w - 12) * 55 / 100, 14);
            campo1.func_146203_f(16);
            campo2 = new GuiTextField(field_146289_q, sx0 + 8 + (w - 12) * 55 / 100, sy1 - 40, (w - 12) * 45 / 100, 14);
            campo2.func_146203_f(12);
            botao = new GuiButton(0, sx0 + 4, sy1 - 22, w - 8, 18, "Oferecer recompensa");
            field_146292_n.add(botao);
        }
        // The first field takes focus, so typing works without a click.
        if (campo1 != null) campo1.func_146195_b(true);
    }

    private void ir(int novo) {
        estado = novo;
        // Scrolling always restarts at the top when the page changes.
        rolagem = 0;
        montar();
    }

    private void abrirLista(String tipo, String titulo) {
        listaTipo = tipo;
        listaTitulo = titulo;
        itens = listaDe(tipo);
        ir(LISTA);
    }

    private void voltar() {
        // On the start screen, going back closes the whole screen.
        if (estado == INICIO) field_146297_k.func_147108_a(null);
        else ir(INICIO);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Key code 1 is Escape, which closes the screen from any page.
        if (key == 1) { field_146297_k.func_147108_a(null); return; }
        // Backspace (14) goes back only when no field would use it: the name field is unfocused or
        // empty, and the value field is unfocused.
        if (key == 14 && (campo1 == null || !campo1.func_146206_l() || campo1.func_146179_b().isEmpty())
                && (campo2 == null || !campo2.func_146206_l())) { voltar(); return; }
        // Enter (28) acts like clicking the page's button.
        if (key == 28 && botao != null) { func_146284_a(botao); return; }
        if (campo1 != null) campo1.func_146201_a(c, key);
        // The value field only receives digits and control characters (below 32 and DEL 127), so
        // letters never reach it while Backspace and arrow keys still do.
        if (campo2 != null && (Character.isDigit(c) || c < 32 || c == 127))
            campo2.func_146201_a(c, key);
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        // Blank names are ignored; the name is sent trimmed, with -1 as index because no list row
        // applies.
        if (estado == HOMES && campo1 != null && !campo1.func_146179_b().trim().isEmpty()) {
            PhoneCliente.enviar("sethome", -1, campo1.func_146179_b().trim(), 0L);
        } else if (estado == HUNTER && campo1 != null) {
            long valor;
            // If the value cannot be parsed, such as an empty field, 0 is sent.
            try { valor = Long.parseLong(campo2.func_146179_b().trim()); } catch (Exception e) { valor = 0; }
            PhoneCliente.enviar("hunter", -1, campo1.func_146179_b().trim(), valor);
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        // Each wheel event moves one row whatever its size, with wheel-up moving toward the top.
        if (d != 0) rolagem = Math.max(0, rolagem + (d > 0 ? -1 : 1));
    }

    @Override
    protected void func_73864_a(int mx, int my, int b) {
        // Any mouse button can focus a text field, but navigation below reacts only to the left
        // button.
        super.func_73864_a(mx, my, b);
        if (campo1 != null) campo1.func_146192_a(mx, my, b);
        if (campo2 != null) campo2.func_146192_a(mx, my, b);
        if (b != 0) return;

        // seta = voltar (também fecha na tela inicial)
        if (dentro(mx, my, px + Math.round(SETA_X0 * k), py + Math.round(SETA_Y0 * k),
                px + Math.round(SETA_X1 * k), py + Math.round(SETA_Y1 * k))) {
            voltar();
            return;
        }

        if (estado == INICIO) {
            int app = appEm(mx, my);
            // On the start screen only icons react; clicks between them do nothing.
            if (app >= 0) tocarApp(APPS[app]);
            return;
        }

        int linha = linhaEm(mx, my);
        if (linha < 0) return;
        if (estado == LISTA && linha < itens.size()) {
            // linha already includes rolagem, so the server gets the index in the full list, not
            // in the visible window.
            PhoneCliente.enviar(listaTipo, linha, "", 0L);
            field_146297_k.func_147108_a(null);
        } else if (estado == HOMES && linha < dados.homes.size()) {
            // Homes sends both the index and the home's name, then closes the screen.
            PhoneCliente.enviar("home", linha, dados.homes.get(linha), 0L);
            field_146297_k.func_147108_a(null);
        }
    }

    private void tocarApp(String app) {
        // These three apps act on the server at once and close the phone; the others open a page
        // inside it.
        if ("banco".equals(app) || "comida".equals(app) || "stats".equals(app)) {
            PhoneCliente.enviar(app, -1, "", 0L);
            field_146297_k.func_147108_a(null);
        } else if ("warps".equals(app)) abrirLista("warp", "Warps liberadas:");
        else if ("mundos".equals(app)) abrirLista("mundo", "Mundos desbloqueados:");
        else if ("treinos".equals(app)) abrirLista("treino", "Treinos desbloqueados:");
        else if ("homes".equals(app)) ir(HOMES);
        else if ("hunter".equals(app)) ir(HUNTER);
    }

    private static boolean dentro(int mx, int my, int x0, int y0, int x1, int y1) {
        return mx >= x0 && mx < x1 && my >= y0 && my < y1;
    }

    // ---- ícones: rects usados tanto no clique quanto no desenho ----

    /** {x, y, lado} do i-ésimo ícone — mesma fórmula usada no render */
    private int[] appRect(int i) {
        // The icon is 70% of a quarter of the page width, centered in its column; row 0 sits at
        // 11% of the page height and row 1 at 80%. Example: page width 99 gives cw 24.75, side 17,
        // and column 1 centered at sx0 + 37.
        int col = i % 4, fil = i / 4;
        float cw = (sx1 - sx0) / 4f;
        int lado = Math.round(cw * 0.70f);
        int cx = Math.round(sx0 + cw * (col + 0.5f));
        int cy = Math.round(sy0 + (sy1 - sy0) * (fil == 0 ? 0.11f : 0.80f));
        return new int[] { cx - lado / 2, cy - lado / 2, lado };
    }

    private int appEm(int mx, int my) {
        for (int i = 0; i < APPS.length; i++) {
            int[] r = appRect(i);
            // The hit box reaches 9 px below the icon, so clicking the label also counts.
            if (dentro(mx, my, r[0], r[1], r[0] + r[2], r[1] + r[2] + 9)) return i;
        }
        return -1;
    }

    // ---- listas rolantes ----

    private int listaTopo() { return sy0 + 16; }

    /**
     * The list bottom leaves room for the input strip: 26 px in Homes, 46 in Hunter and 4 on other
     * pages.
     */
    private int listaFundo() {
        if (estado == HOMES && dados.homesAtivo) return sy1 - 26;
        if (estado == HUNTER && dados.hunterAtivo) return sy1 - 46;
        return sy1 - 4;
    }

    private static final int LINHA = 12;

    private int linhasVisiveis() {
        // At least one row is counted even when the page is very short.
        return Math.max(1, (listaFundo() - listaTopo()) / LINHA);
    }

    private int linhaEm(int mx, int my) {
        // Clicks in the 2 px side margins or below the last whole row miss; a hit may still point
        // past the end of the list, so callers compare with the list size.
        if (mx < sx0 + 2 || mx >= sx1 - 2 || my < listaTopo()
                || my >= listaTopo() + linhasVisiveis() * LINHA) return -1;
        // Example: listaTopo 50, mouse y 75, rolagem 3 gives 3 + 25 / 12 = 5.
        return rolagem + (my - listaTopo()) / LINHA;
    }

    // ---- renderização ----

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glEnable(GL11.GL_BLEND);

        // a arte esticada até o rect do celular
        field_146297_k.func_110434_K().func_110577_a(FUNDO);
        // The whole 612x1246 art is drawn scaled to the phone rect computed in setup.
        Gui.func_152125_a(px, py, 0, 0, TEX_W, TEX_H,
                Math.round(TEX_W * k), Math.round(TEX_H * k), TEX_W, TEX_H);

        // seta de voltar realçada (sprite da linha 2 do icones.png)
        int ax0 = px + Math.round(SETA_X0 * k), ay0 = py + Math.round(SETA_Y0 * k);
        int ax1 = px + Math.round(SETA_X1 * k), ay1 = py + Math.round(SETA_Y1 * k);
        // On hover, the 64x64 sprite at (64, 128) of the 512x256 sheet is drawn as a square of the
        // arrow rect's shorter side, centered over it.
        if (dentro(mx, my, ax0, ay0, ax1, ay1)) {
            int lado = Math.min(ax1 - ax0, ay1 - ay0);
            field_146297_k.func_110434_K().func_110577_a(ICONES);
            Gui.func_152125_a((ax0 + ax1 - lado) / 2, (ay0 + ay1 - lado) / 2,
                    64, 128, 64, 64, lado, lado, 512, 256);
        }

        if (estado == INICIO) {
            desenharApps(mx, my);
        } else {
            // app na página: caixa translúcida sobre a área da tela
            func_73734_a(sx0, sy0, sx1, sy1, 0xE0061018);
            if (estado == LISTA) {
                desenharLista(listaTitulo, itens, mx, my, true, "\u00a77Nada liberado ainda.");
            } else if (estado == HOMES) {
                if (!dados.homesAtivo) {
                    texto("Homes:", sx0 + 4, sy0 + 4, 0xFFFFFF);
                    quebrar("\u00a7cHomes precisam do Essentials no servidor.", sy0 + 20);
                } else {
                    desenharLista("Homes: \u00a77" + dados.homes.size() + "/" + dados.homesLimite,
                            dados.homes, mx, my, true, "\u00a77Nenhuma home. Crie abaixo.");
                }
            } else if (estado == HUNTER) {
                List<String> linhas = new ArrayList<String>();
                // Entries with fewer than two values are skipped; the first is shown as the name
                // and the second as the reward.
                for (List<String> h : dados.hunter)
                    if (h.size() >= 2) linhas.add("\u00a7f" + h.get(0) + " \u00a76$" + h.get(1));
                desenharLista("Lista de procurados:", linhas, mx, my, false, "\u00a77Ningu\u00e9m procurado.");
                if (!dados.hunterAtivo) {
                    quebrar("\u00a7cHunter indispon\u00edvel neste servidor.", sy1 - 30);
                } else {
                    // The labels are drawn 9 px above each field's own position, so they follow
                    // montar's layout.
                    texto("\u00a77Nome", campo1.field_146209_f, campo1.field_146210_g - 9, 0xFFFFFF);
                    texto("\u00a77Valor", campo2.field_146209_f, campo2.field_146210_g - 9, 0xFFFFFF);
                }
            }
        }

        // The fields are drawn after the page content so they stay on top, and super then draws
        // the buttons.
        if (campo1 != null) campo1.func_146194_f();
        if (campo2 != null) campo2.func_146194_f();
        super.func_73863_a(mx, my, pt);
    }

    /** grid de ícones desenhado a partir de icones.png (linha 0 normal, 1 realçado) */
    private void desenharApps(int mx, int my) {
        final int TW = 512, TH = 256;
        int hover = appEm(mx, my);
        field_146297_k.func_110434_K().func_110577_a(ICONES);
        for (int i = 0; i < APPS.length; i++) {
            int[] r = appRect(i);
            // Color and texture are set again on each pass because the label text drawn by pequeno
            // leaves the font texture bound.
            GL11.glColor4f(1f, 1f, 1f, 1f);
            field_146297_k.func_110434_K().func_110577_a(ICONES);
            // Icon i is the 64 px column at u = i * 64, for example 320 for "warps"; the hovered
            // one comes from the second row, v = 64.
            Gui.func_152125_a(r[0], r[1], i * 64, hover == i ? 64 : 0, 64, 64, r[2], r[2], TW, TH);
            // The label is centered under the icon, just below its bottom edge, and tinted while
            // hovered.
            pequeno(ROTULOS[i], r[0] + r[2] / 2, r[1] + r[2] + 1, hover == i ? 0xFFFFE08A : 0xFFFFFFFF);
        }
    }

    private void desenharLista(String titulo, List<String> linhas, int mx, int my,
                               boolean clicavel, String vazio) {
        texto(titulo, sx0 + 4, sy0 + 4, 0xFFFFFF);
        int vis = linhasVisiveis();
        // Runs every frame, so wheel overshoot is corrected here; with 10 lines and 6 visible,
        // rolagem stays between 0 and 4.
        rolagem = Math.max(0, Math.min(rolagem, Math.max(0, linhas.size() - vis)));

        // An empty list shows the wrapped message in place of rows and no scrollbar.
        if (linhas.isEmpty()) { quebrar(vazio, listaTopo() + 2); return; }

        int sob = clicavel ? linhaEm(mx, my) : -1;
        for (int i = 0; i < vis && rolagem + i < linhas.size(); i++) {
            int y = listaTopo() + i * LINHA;
            if (sob == rolagem + i) func_73734_a(sx0 + 2, y - 1, sx1 - 2, y + LINHA - 1, 0x5548A0C0);
            // Each line is cut to fit the page width less 12 px, so long names do not run under
            // the scrollbar.
            texto(field_146289_q.func_78269_a(linhas.get(rolagem + i), sx1 - sx0 - 12), sx0 + 5, y + 1, 0xFFFFFF);
        }

        // scrollbar fininha
        if (linhas.size() > vis) {
            int h = listaFundo() - listaTopo();
            // The thumb height is proportional to the visible share, at least 8 px. Example: h 72,
            // 6 of 10 visible gives th 43, and at rolagem 4 the thumb sits at listaTopo + 29.
            int th = Math.max(8, h * vis / linhas.size());
            int ty = listaTopo() + (h - th) * rolagem / Math.max(1, linhas.size() - vis);
            func_73734_a(sx1 - 4, listaTopo(), sx1 - 2, listaTopo() + h, 0x55FFFFFF);
            func_73734_a(sx1 - 4, ty, sx1 - 2, ty + th, 0xCCFFD27A);
        }
    }

    private void texto(String s, int x, int y, int cor) {
        field_146289_q.func_78261_a(s, x, y, cor);
    }

    private void pequeno(String s, int cx, int y, int cor) {
        GL11.glPushMatrix();
        GL11.glTranslatef(cx, y, 0);
        GL11.glScalef(0.75f, 0.75f, 1f);
        // Text is scaled to 0.75 about cx; the half-width shift is applied inside the scaled
        // space, so the label stays centered.
        field_146289_q.func_78261_a(s, -field_146289_q.func_78256_a(s) / 2, 0, cor);
        GL11.glPopMatrix();
    }

    private void quebrar(String s, int y) {
        // The text wraps within the page width less 10 px, starting 5 px in from the left edge.
        field_146289_q.func_78279_b(s, sx0 + 5, y, sx1 - sx0 - 10, 0xFFFFFF);
    }
}
