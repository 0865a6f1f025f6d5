/*
 * Draws a first-person HUD for a pilot riding an EntityMecha and keeps the static aim state it
 * shows. atualizarAlvo casts the pilot's gaze against blocks and then living entities, and stores
 * the nearest hit in alvo, distAlvo and ponto. desenhar reads that shared state, so it reflects
 * the last update; call the update before drawing each frame. Drawing goes through the shared
 * Tessellator in two batches (filled bands, then line pairs) inside a pushed GL attribute block,
 * then draws text and health bars with the font renderer once texturing is back on.
 */
package com.mivatia.montaria;

import com.mivatia.mecha.EntityMecha;
import com.mivatia.mecha.EntityMechaRR02;
import com.mivatia.mecha.EntityMechaRR03;
import com.mivatia.mecha.MechaConfig;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

/**
 * HUD minimalista do mecha -- linhas finas e faixas sobre vidro fumê, sem
 * nenhuma textura de interface (puro tessellator).
 *
 * <p>Mostra blindagem, alvo (mira + raycast contra entidades + barra de
 * vida), combustível, status do armamento, modo de movimento, altitude,
 * velocidade e uma bússola no topo com o rumo em graus (norte = 0).
 *
 * <p>Todo o render roda no cliente -- a classe nunca é carregada num servidor
 * dedicado.
 */
@SideOnly(Side.CLIENT)
public final class HudMecha {

    /**
     * Colours are 0xRRGGBB with no alpha; alpha is passed separately to cor.
     */
    private static final int CIANO   = 0x5FE3FF;
    private static final int ALERTA  = 0xFF5A4E;
    private static final int AMBAR   = 0xFFC04A;

    /** Alcance do raycast da mira, em blocos. */
    private static final double ALCANCE = 48.0D;

    /** Estado do alvo travado -- recalculado em atualizarAlvo(). */
    private static Entity alvo = null;
    /**
     * When no entity is hit this keeps the free range, that is the block hit distance or ALCANCE.
     */
    private static double distAlvo = 0.0D;
    /** Ponto exibido pela mira (centro do alvo ou o terreno à frente). */
    private static Vec3 ponto = null;

    /** id do alvo travado (-1 = livre). */
    public static int idAlvo() {
        // Returns -1 while nothing is locked, including before the first update.
        return alvo != null ? alvo.func_145782_y() : -1;
    }

    /** Ponto para onde a mira aponta (coordenadas do mundo). */
    public static Vec3 ponto() {
        // Null until atualizarAlvo has run once.
        return ponto;
    }

    private HudMecha() {
    }

    /** HUD de mecha só em primeira pessoa. */
    public static boolean ativo(Minecraft mc) {
        // All three conditions must hold: a local player exists, its field_70154_o is an
        // EntityMecha, and view setting field_74320_O is 0.
        return mc.field_71439_g != null
                && mc.field_71439_g.field_70154_o instanceof EntityMecha
                && mc.field_71474_y.field_74320_O == 0;
    }

    /** Versão com parcial de tick 1.0. */
    public static void atualizarAlvo(Minecraft mc, EntityMecha m) {
        // Delegates with a partial tick of 1.0, so the eye position is taken at the end of the
        // tick.
        atualizarAlvo(mc, m, 1.0F);
    }

    /**
     * Atualiza o alvo travado: raycast do olhar do piloto até a entidade viva
     * mais próxima no corredor da mira, limitado pelo primeiro bloco atingido.
     */
    public static void atualizarAlvo(Minecraft mc, EntityMecha m, float pt) {
        // Cleared first so a target that leaves the line of sight is dropped even when nothing new
        // is found.
        alvo = null;
        EntityLivingBase olhador = mc.field_71451_h != null
                ? mc.field_71451_h : mc.field_71439_g;
        Vec3 olho = olhador.func_70666_h(pt);
        Vec3 mira = olhador.func_70040_Z();
        // Limita o alcance ao primeiro bloco atingido, para não travar
        // através de paredes.
        double limite = ALCANCE;
        MovingObjectPosition bloco = mc.field_71441_e.
                func_72933_a(Vec3.func_72443_a(olho.field_72450_a,
                olho.field_72448_b, olho.field_72449_c),
                olho.func_72441_c(mira.field_72450_a * ALCANCE,
                mira.field_72448_b * ALCANCE,
                mira.field_72449_c * ALCANCE));
        if (bloco != null) {
            // The cast against blocks spans the full 48 blocks; its hit point sets how far
            // entities can be locked, e.g. a wall 12 blocks away limits limite to 12.
            limite = olho.func_72438_d(bloco.field_72307_f);
        }
        // fim is the end of the entity segment; with no block hit it lies ALCANCE blocks along
        // mira.
        Vec3 fim = olho.func_72441_c(mira.field_72450_a * limite,
                mira.field_72448_b * limite, mira.field_72449_c * limite);
        double meia = olhador.field_70130_N / 2.0D;
        // Candidates come from the looker's own box stretched along the aim by limite and grown by
        // 1, 3 and 1 blocks, so entities just off the line are still tested exactly below.
        List<Entity> perto = mc.field_71441_e.func_72839_b(
                olhador, AxisAlignedBB.func_72330_a(
                olhador.field_70165_t - meia, olhador.field_70163_u,
                olhador.field_70161_v - meia, olhador.field_70165_t + meia,
                olhador.field_70163_u + olhador.field_70131_O,
                olhador.field_70161_v + meia).func_72321_a(
                mira.field_72450_a * limite, mira.field_72448_b * limite,
                mira.field_72449_c * limite).func_72314_b(1.0D, 3.0D, 1.0D));

        // Starting at limite means only entities hit before the block can win.
        double melhor = limite;
        for (Entity e : perto) {
            // Skips the ridden mecha, the local player, non-living entities, and any entity for
            // which field_70128_L or func_82150_aj is true.
            if (e == m || e == mc.field_71439_g
                    || !(e instanceof EntityLivingBase) || e.field_70128_L
                    || e.func_82150_aj()) {
                continue;
            }
            double w = e.field_70130_N / 2.0D;
            AxisAlignedBB caixa = AxisAlignedBB.func_72330_a(
                    e.field_70165_t - w, e.field_70163_u,
                    e.field_70161_v - w, e.field_70165_t + w,
                    e.field_70163_u + e.field_70131_O,
                    e.field_70161_v + w);
            // No hit is taken when the eye passes the box's first test; otherwise the segment from
            // olho to fim is clipped against the box.
            MovingObjectPosition hit = caixa.func_72318_a(olho)
                    ? null : caixa.func_72327_a(olho, fim);
            if (hit != null) {
                double d = olho.func_72438_d(hit.field_72307_f);
                // Strictly nearer wins, so on equal distance the entity listed first keeps the
                // lock.
                if (d < melhor) {
                    melhor = d;
                    alvo = e;
                }
            }
        }
        distAlvo = melhor;
        // A locked target is marked at its centre at half height; otherwise the point lies melhor
        // blocks along the aim, e.g. eye plus 12 times mira when a wall is 12 blocks away.
        ponto = alvo != null
                ? Vec3.func_72443_a(alvo.field_70165_t,
                alvo.field_70163_u + alvo.field_70131_O * 0.5D, alvo.field_70161_v)
                : Vec3.func_72443_a(olho.field_72450_a + mira.field_72450_a * melhor,
                olho.field_72448_b + mira.field_72448_b * melhor,
                olho.field_72449_c + mira.field_72449_c * melhor);
    }

    private static void cor(Tessellator t,
                            int c, int a) {
        // Splits a packed colour into its byte channels, e.g. CIANO gives 95, 227, 255.
        t.func_78370_a((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, a);
    }

    private static void linha(Tessellator t,
                              double x0, double y0, double x1, double y1) {
        // Emits one vertex pair; callers rely on the line batch pairing vertices two by two.
        t.func_78377_a(x0, y0, 0);
        t.func_78377_a(x1, y1, 0);
    }

    /** Arco aproximado por retas curtas. */
    private static void arco(Tessellator t,
                             double cx, double cy, double r,
                             double a0, double a1, int passos) {
        // Angles use sin for x and minus cos for y, so 0 is straight up and positive angles turn
        // clockwise on screen.
        for (int i = 0; i < passos; i++) {
            double b0 = a0 + (a1 - a0) * i / passos;
            double b1 = a0 + (a1 - a0) * (i + 1) / passos;
            linha(t, cx + r * Math.sin(b0), cy - r * Math.cos(b0),
                    cx + r * Math.sin(b1), cy - r * Math.cos(b1));
        }
    }

    /** Faixa de anel entre os raios r0 e r1, em quads de ~0.05 rad. */
    private static void faixa(Tessellator t,
                              double cx, double cy,
                              double r0, double r1,
                              double a0, double a1) {
        // About one quad per 0.05 rad, never fewer than 2; an arc of 1.1 rad gives 22 quads, and a
        // zero-length arc still emits 2 degenerate quads.
        int passos = Math.max(2, (int) (Math.abs(a1 - a0) / 0.05D));
        for (int i = 0; i < passos; i++) {
            double b0 = a0 + (a1 - a0) * i / passos;
            double b1 = a0 + (a1 - a0) * (i + 1) / passos;
            // Four vertices per step, inner edge then outer edge in reverse, so each step forms a
            // quad.
            t.func_78377_a(cx + r0 * Math.sin(b0),
                    cy - r0 * Math.cos(b0), 0);
            t.func_78377_a(cx + r0 * Math.sin(b1),
                    cy - r0 * Math.cos(b1), 0);
            t.func_78377_a(cx + r1 * Math.sin(b1),
                    cy - r1 * Math.cos(b1), 0);
            t.func_78377_a(cx + r1 * Math.sin(b0),
                    cy - r1 * Math.cos(b0), 0);
        }
    }

    /**
     * Must run after atualizarAlvo in the same frame, since alvo, distAlvo and ponto are read here
     * and are not recomputed.
     */
    public static void desenhar(Minecraft mc, EntityMecha m,
                                ScaledResolution sr,
                                float pt) {
        int w = sr.func_78326_a();
        int h = sr.func_78328_b();
        double cx = w / 2.0D;
        double cy = h / 2.0D;
        // Tick count plus partial tick drives every animation below, so pulses and spins stay
        // smooth between ticks.
        float t = m.field_70173_aa + pt;
        MechaConfig.Config c = MechaConfig.get();

        int total = m.getBlindagemMax();
        int bl = m.getBlindagem();
        // Critical at a quarter of max armour, but at least 1; max 8 flags at 2 or less, max 3
        // flags at 1.
        boolean critico = bl <= Math.max(1, total / 4);
        // Fuel fraction clamped to 0..1 for arc length and percentage.
        float comb = Math.max(0.0F, Math.min(1.0F,
                m.getCombustivel() / m.getCombustivelMax()));
        boolean rr02 = m instanceof EntityMechaRR02;
        boolean fogo = rr02
                && ((EntityMechaRR02) m).fogoLigado();
        boolean rr03 = m instanceof EntityMechaRR03;
        float desdeSalva = (m.field_70173_aa + pt) - m.inicioGolpe;
        // Loaded missile count comes from EntityMechaRR03.carregados using the time since the last
        // salvo.
        int misseis = rr03
                ? EntityMechaRR03.carregados(desdeSalva, c.recargaMisseisTicks) : 0;

        boolean travado = alvo != null;
        // Mira vermelha travada / ciano livre -- estilo HUD de jogo FPS.
        int corMira = travado ? ALERTA : CIANO;
        // Recarga do canhão ou da salva de mísseis / RR-02 sempre pronto.
        float recarga = rr02 ? 1.0F
                : (rr03
                    ? ((desdeSalva >= c.recargaMisseisTicks || desdeSalva < 0)
                        ? 1.0F : Math.max(0.0F, Math.min(1.0F, desdeSalva
                            / Math.max(1.0F, c.recargaMisseisTicks))))
                    : Math.max(0.0F, Math.min(1.0F,
                        (t - m.inicioTiro)
                                / Math.max(1.0F, c.recargaCanhaoTicks))));

        // Saves blend, enable and line-width state so the HUD leaves GL as it found it.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_LINE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator tes =
                Tessellator.field_78398_a;

        // ==== QUADRADOS (vidro + barras) ====
        tes.func_78382_b();
        // Two 8-pixel dark strips across the top and bottom edges of the screen.
        cor(tes, 0x0A1A24, 70);
        tes.func_78377_a(0, 0, 0);
        tes.func_78377_a(0, 8, 0);
        tes.func_78377_a(w, 8, 0);
        tes.func_78377_a(w, 0, 0);
        tes.func_78377_a(0, h - 8, 0);
        tes.func_78377_a(0, h, 0);
        tes.func_78377_a(w, h, 0);
        tes.func_78377_a(w, h - 8, 0);

        // Anel de blindagem: um segmento por ponto, com vãos entre eles.
        double r0 = Math.min(w, h) * 0.30D;
        // Ring is 5 pixels thick starting at 30% of the shorter screen side.
        double r1 = r0 + 5.0D;
        double inicio = 4.16238898038469D, vao = 1.1D;
        // Each armour point gets an equal slice of vao radians; with 8 points a slice is 0.1375
        // and each band is trimmed by 0.012 at both ends to leave a 0.024 gap.
        double fatia = vao / total;
        for (int i = 0; i < total; i++) {
            double a0 = inicio + i * fatia + 0.012D;
            double a1 = a0 + fatia - 0.024D;
            // Filled points use alert red when critical, else cyan; spent points use the dark
            // track colour.
            cor(tes, i < bl ? (critico ? ALERTA : CIANO) : 0x24323C,
                    i < bl ? 170 : 110);
            faixa(tes, cx, cy, r0, r1, a0, a1);
        }
        // fundo escuro do arco de combustível
        cor(tes, 0x24323C, 110);
        // Dark track drawn first, from a larger to a smaller angle, so the fuel arc below covers
        // it from the same start.
        faixa(tes, cx, cy, r0, r1, 2.1207963267948964D,
                1.0207963267948965D);

        // Combustível: arco que preenche conforme o tanque.
        cor(tes, comb < 0.2F ? AMBAR : CIANO, 170);
        // Fuel arc shrinks toward the start as comb falls; half a tank covers 0.55 rad of the 1.1
        // rad track.
        faixa(tes, cx, cy, r0, r1, 2.1207963267948964D,
                2.1207963267948964D - vao * comb);

        // Recarga: anel fino em volta da mira, preenchendo com o status da arma.
        if (recarga < 1.0F) {
            cor(tes, AMBAR, 150);
            faixa(tes, cx, cy, 15.0D, 17.0D, 0.0D,
                    Math.PI * 2.0D * recarga);
        }
        // Ends the filled batch before the line batch is started in mode 1, GL_LINES.
        tes.func_78381_a();

        // ==== LINHAS ====
        GL11.glLineWidth(1.5F);
        tes.func_78371_b(1);
        cor(tes, CIANO, 150);
        // Brackets de canto.
        double m0 = 14.0D, lc = 26.0D;
        // topo-esq
        linha(tes, m0, m0, m0 + lc, m0);
        linha(tes, m0, m0, m0, m0 + lc);
        // topo-dir
        linha(tes, w - m0, m0, w - m0 - lc, m0);
        linha(tes, w - m0, m0, w - m0, m0 + lc);
        // base
        linha(tes, m0, h - m0, m0 + lc, h - m0);
        linha(tes, m0, h - m0, m0, h - m0 - lc);
        linha(tes, w - m0, h - m0, w - m0 - lc, h - m0);
        linha(tes, w - m0, h - m0, w - m0, h - m0 - lc);

        // Arcos finos por fora do anel.
        cor(tes, CIANO, 90);
        arco(tes, cx, cy, r1 + 6, 4.11238898038469D, 5.312388980384689D,
                24);
        arco(tes, cx, cy, r1 + 6, 0.9707963267948966D,
                2.1707963267948966D, 24);

        // Mira: quatro arcos + cruz + 3 marcas girando.
        cor(tes, corMira, 220);
        // Four 1-rad arcs of radius 9 centred on the diagonals form the sight ring.
        for (int i = 0; i < 4; i++) {
            double a = i * Math.PI / 2.0D + Math.PI / 4.0D;
            arco(tes, cx, cy, 9.0D, a - 0.5D, a + 0.5D, 6);
        }
        // Three ticks spaced by a third of a turn rotate at 0.06 rad per tick.
        double giro = t * 0.06D;
        for (int i = 0; i < 3; i++) {
            double a = giro + i * Math.PI * 2.0D / 3.0D;
            linha(tes, cx + 12.0D * Math.sin(a), cy - 12.0D * Math.cos(a),
                    cx + 15.0D * Math.sin(a), cy - 15.0D * Math.cos(a));
        }
        // Short crosshair strokes leave a 2-pixel gap at the centre.
        linha(tes, cx - 3, cy, cx - 1, cy);
        linha(tes, cx + 1, cy, cx + 3, cy);
        linha(tes, cx, cy - 3, cx, cy - 1);
        linha(tes, cx, cy + 1, cx, cy + 3);

        // Brackets de travamento ao redor da mira (HUD de jogo FPS).
        if (travado) {
            // Bracket half-size pulses between 18.5 and 21.5 pixels.
            double s = 20.0D + Math.sin(t * 0.4D) * 1.5D;
            // quatro cantos L
            linha(tes, cx - s, cy - s, cx - s + 6, cy - s);
            linha(tes, cx - s, cy - s, cx - s, cy - s + 6);
            linha(tes, cx + s, cy - s, cx + s - 6, cy - s);
            linha(tes, cx + s, cy - s, cx + s, cy - s + 6);
            linha(tes, cx - s, cy + s, cx - s + 6, cy + s);
            linha(tes, cx - s, cy + s, cx - s, cy + s - 6);
            linha(tes, cx + s, cy + s, cx + s - 6, cy + s);
            linha(tes, cx + s, cy + s, cx + s, cy + s - 6);
            // linha até o nome do alvo
            linha(tes, cx + s, cy - s, cx + s + 14, cy - s - 10);
        }

        // ==== BÚSSOLA (topo central) ====
        // Rumo 0 = norte: rumo = yaw + 180.
        double rumo = ((mc.field_71439_g.field_70177_z + 180.0D) % 360.0D
                + 360.0D) % 360.0D;
        // Tape is 180 pixels wide at 1.5 pixels per degree, so it shows 60 degrees each side.
        double bx = cx, by = 22.0D, larg = 90.0D;
        cor(tes, CIANO, 130);
        linha(tes, bx - larg, by, bx + larg, by);
        // marcas a cada 5 graus visíveis
        for (int g = -60; g <= 60; g += 5) {
            // Ticks are laid from the multiple of 5 at or below the heading, e.g. heading 93
            // starts at 90 and spans 30 to 150.
            double grau = Math.floor(rumo / 5.0D) * 5.0D + g;
            double x = bx + (grau - rumo) * 1.5D;
            if (x < bx - larg || x > bx + larg) {
                continue;
            }
            // Multiples of 45 get tall ticks; the int cast keeps this right for values below 0 or
            // above 360, e.g. -45 and 405.
            double alt = ((int) grau % 45 == 0) ? 5.0D : 2.0D;
            linha(tes, x, by, x, by + alt);
        }
        // agulha central
        cor(tes, CIANO, 220);
        linha(tes, bx, by - 4, bx, by + 7);
        tes.func_78381_a();
        // Texturing is back on before the pop so the text drawn next is textured.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopAttrib();

        // Rótulos da bússola (direções cardeais).
        FontRenderer f = mc.field_71466_p;
        String[] pontos = {"N", "NE", "L", "SE", "S", "SO", "O", "NO"};
        for (int g = 0; g < 360; g += 45) {
            // Difference is wrapped into -180..180 so north shows near heading 350, e.g. d = -350
            // becomes 10, 15 pixels right of centre.
            double d = g - rumo;
            if (d > 180) {
                d -= 360;
            }
            if (d < -180) {
                d += 360;
            }
            double x = bx + d * 1.5D;
            if (Math.abs(d) > 60) {
                continue;
            }
            String p = pontos[g / 45];
            // Labels are centred on their tick; north is amber, the rest cyan.
            f.func_78261_a(p, (int) (x - f.func_78256_a(p) / 2.0D),
                    (int) (by + 8), g == 0 ? AMBAR : CIANO);
        }
        // Heading printed as three digits, e.g. 7 shows as 007.
        String r = String.format("%03d", (int) rumo);
        f.func_78261_a(r, (int) (bx - f.func_78256_a(r) / 2.0D),
                (int) (by - 13), 0xFFFFFF);

        // ==== PAINEIS DE DADOS ====
        double vx = m.field_70165_t - m.field_70169_q;
        double vz = m.field_70161_v - m.field_70166_s;
        // Horizontal movement over one tick times 20 gives a per-second speed; 0.3 blocks per tick
        // shows 6.0.
        double vel = Math.sqrt(vx * vx + vz * vz) * 20.0D;
        // Left panel: four lines from 58 pixels above the bottom, 12 pixels after the name and 10
        // between the rest.
        int y = h - 58;
        f.func_78261_a("\u00a7l" + m.nomeCompleto(), 22, y, CIANO);
        y += 12;
        f.func_78261_a(String.format("VEL  %4.1f m/s", vel), 22, y,
                0xDDEFF5);
        y += 10;
        f.func_78261_a(String.format("ALT  %d", (int) m.field_70163_u),
                22, y, 0xDDEFF5);
        y += 10;
        f.func_78261_a("BLIND " + bl + "/" + total, 22, y,
                critico ? ALERTA : 0xDDEFF5);

        y = h - 58;
        // Same fuel fraction, labelled JATO when the mecha has a jet and COMB otherwise.
        String jato = String.format(m.temJato() ? "JATO %d%%" : "COMB %d%%",
                (int) (comb * 100));
        // Right-panel lines are right-aligned 22 pixels from the edge by subtracting the text
        // width.
        f.func_78261_a(jato, w - 22 - f.func_78256_a(jato), y,
                comb < 0.2F ? AMBAR : CIANO);
        y += 12;
        // RR-03 shows firing for 6 ticks after inicioTiro.
        boolean metralha = rr03 && (t - m.inicioTiro) < 6.0F;
        String can = rr03 ? (metralha ? "METRALHADORA DISPARANDO"
                : "METRALHADORA PRONTA")
                : (rr02 ? (fogo ? "LANÇA-CHAMAS ATIVO"
                : "LANÇA-CHAMAS PRONTO")
                : (recarga >= 1.0F ? "CANHÃO PRONTO" : "CANHÃO RECARREGANDO"));
        f.func_78261_a(can, w - 22 - f.func_78256_a(can), y,
                fogo ? AMBAR : (recarga >= 1.0F ? 0xDDEFF5 : AMBAR));
        y += 10;
        // Clamped to 0..2 before it indexes DURACAO_GOLPE.
        int passo = Math.max(0, Math.min(2, m.golpeAnim));
        // The combo stays lit for the move's duration plus 12 ticks, or 12 ticks flat on RR-02.
        boolean emCombo = (t - m.inicioGolpe)
                < (rr02 ? 12 : (EntityMecha.DURACAO_GOLPE[passo] + 12));
        StringBuilder combo = new StringBuilder(rr03 ? "MÍSSEIS "
                : (rr02 ? "GARRA " : "COMBO "));
        if (rr03) {
            // 6 slots de míssil + tempo até a recarga da salva
            for (int i = 0; i < 6; i++) {
                combo.append(i < misseis ? "\u00a7c\u25a0" : "\u00a78\u25a0");
            }
            // Countdown rounds up to whole seconds at 20 ticks each, e.g. reload 100 with 65
            // elapsed shows 2s.
            if (misseis == 0 && recarga < 1.0F) {
                combo.append(" \u00a76").append((int) Math.ceil(
                        (c.recargaMisseisTicks - desdeSalva) / 20.0F))
                        .append("s");
            }
        } else {
            // RR-02 shows one slot and other models three; slots up to the current step light red
            // while the combo lasts.
            for (int i = 0; i < (rr02 ? 1 : 3); i++) {
                combo.append(emCombo && i <= passo ? "\u00a7c\u25a0"
                        : "\u00a78\u25a0");
            }
        }
        f.func_78261_a(combo.toString(),
                w - 22 - f.func_78256_a(combo.toString()), y, 0xDDEFF5);
        y += 10;
        // Priority: jet on, then running, then airborne (field_70122_E false), else walking.
        String modo = m.jatoLigado() ? "PROPULSÃO"
                : (m.correndo() ? "CORRIDA" : (!m.field_70122_E ? "SALTO" : "MARCHA"));
        f.func_78261_a(modo, w - 22 - f.func_78256_a(modo), y, 0xDDEFF5);

        // ==== ALVO (à direita da mira) ====
        if (travado) {
            // Target block sits 38 pixels right of and 34 above the sight, near the end of the
            // bracket leader line.
            int tx = (int) cx + 38;
            int ty = (int) cy - 34;
            f.func_78261_a("\u00a7lALVO", tx, ty, ALERTA);
            f.func_78261_a(alvo.func_70005_c_(), tx, ty + 10, 0xFFFFFF);
            f.func_78261_a(String.format("%.1f m", distAlvo), tx, ty + 20,
                    0xDDEFF5);
            if (alvo instanceof EntityLivingBase) {
                EntityLivingBase l = (EntityLivingBase) alvo;
                // Health fraction clamped to 0..1, or 0 when max health is not positive; at half
                // health the bar fills 25 of its 50 pixels.
                float vida = l.func_110138_aP() > 0
                        ? Math.max(0.0F, Math.min(1.0F,
                        l.func_110143_aJ() / l.func_110138_aP())) : 0;
                Gui.func_73734_a(tx, ty + 31, tx + 50, ty + 34, 0xAA24323C);
                Gui.func_73734_a(tx, ty + 31,
                        tx + (int) (50 * vida), ty + 34, 0xFFFF5A4E);
            }
        }

        // Blinks in 6-tick phases: visible for 6 ticks, hidden for the next 6.
        if (critico && ((int) (t / 6.0F) % 2 == 0)) {
            String aviso = "BLINDAGEM CRÍTICA";
            f.func_78261_a(aviso,
                    (int) (cx - f.func_78256_a(aviso) / 2.0D), 44, ALERTA);
        }
    }
}
