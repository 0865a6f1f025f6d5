package com.mivatia.nuvem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Aparência da nuvem: um cluster de esferas escalonadas, todas desenhadas
 * pelo Tessellator com cor por vértice, sem textura.
 */
@SideOnly(Side.CLIENT)
public class RenderNuvem extends Render {

    // esferas (x, y, z, raio) em relação ao centro da nuvem
    private static final double[][] BOLINHAS = {
            { 0.00,  0.00,  0.10, 0.48 },
            { 0.42, -0.04,  0.05, 0.36 },
            {-0.42, -0.04,  0.05, 0.36 },
            { 0.20,  0.10,  0.45, 0.32 },
            {-0.22,  0.08,  0.42, 0.30 },
            { 0.18,  0.02, -0.35, 0.33 },
            {-0.20,  0.00, -0.32, 0.32 },
            { 0.00, -0.08, -0.70, 0.26 },
            { 0.05, -0.12, -1.00, 0.19 },
            {-0.02, -0.15, -1.25, 0.13 },
    };

    // amarelo dourado
    private static final int COR = 0xFFD84A;

    public RenderNuvem() { this.field_76989_e = 0.6F; }

    /**
     * Adds a bob of ±0.04 blocks with a period of 2π/0.12 ≈ 52 ticks; adding pt keeps it smooth
     * between ticks.
     */
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z,
                              float yaw, float pt) {
        // leve respiração vertical, só visual
        double balanco = Math.sin((entity.field_70173_aa + pt) * 0.12D) * 0.04D;
        // orientação interpolada entre o tick anterior e o atual
        float rotacao = entity.field_70126_B
                + (entity.field_70177_z - entity.field_70126_B) * pt;

        // The pops at the end run in reverse order: attributes first, then the matrix.
        GL11.glPushMatrix();
        GL11.glTranslated(x, y + 0.3D + balanco, z);
        GL11.glRotatef(-rotacao, 0.0F, 1.0F, 0.0F);
        // Saving the enable bits lets the single pop below undo all three disables.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D); // cor lisa, sem textura
        GL11.glDisable(GL11.GL_LIGHTING);   // a luz já está na cor do vértice
        GL11.glDisable(GL11.GL_CULL_FACE);  // sem depender da orientação das faces

        // All ten spheres go into one batch, emitted as points in groups of four, one quad each.
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        for (double[] b : BOLINHAS) {
            esfera(t, b[0], b[1], b[2], b[3]);
        }
        t.func_78381_a();

        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    /**
     * Nothing is bound for this entity; texturing is off while it draws.
     */
    @Override
    protected ResourceLocation func_110775_a(Entity entity) { return null; } // sem textura

    /**
     * Desenha a própria nuvem, de tamanho e cor fixos, sem entidade e sem
     * mexer no estado do GL.
     */
    public static void desenharIcone() {
        // This leaves GL state as it is, so the caller must turn off texturing and lighting first,
        // as the entity render does.
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        for (double[] b : BOLINHAS) {
            esfera(t, b[0], b[1], b[2], b[3]);
        }
        t.func_78381_a();
    }

    /**
     * Esfera de anéis x fatias em quads. Claro no topo, mais escuro na base,
     * o que dá volume sem luz dinâmica.
     */
    private static void esfera(Tessellator t, double cx, double cy, double cz, double r) {
        // 7 × 10 gives 70 quads (280 vertices) per sphere and 2800 for the whole cloud.
        final int aneis = 7;   // de um polo ao outro
        final int fatias = 10; // ao redor

        for (int i = 0; i < aneis; i++) {
            // Latitude runs from -π/2 at i = 0 up to +π/2, so the quads at both poles have two
            // coincident vertices.
            double t0 = Math.PI * i / aneis - Math.PI / 2.0D;       // latitude de um lado do anel
            double t1 = Math.PI * (i + 1) / aneis - Math.PI / 2.0D; // latitude do outro lado
            for (int j = 0; j < fatias; j++) {
                double p0 = 2.0D * Math.PI * j / fatias;
                double p1 = 2.0D * Math.PI * (j + 1) / fatias;
                // um quad da grade sobre os pontos da esfera
                ponto(t, cx, cy, cz, r, t0, p0);
                ponto(t, cx, cy, cz, r, t0, p1);
                ponto(t, cx, cy, cz, r, t1, p1);
                ponto(t, cx, cy, cz, r, t1, p0);
            }
        }
    }

    /** Um vértice na superfície da esfera, na latitude e longitude dadas, colorido pela altura. */
    private static void ponto(Tessellator t, double cx, double cy, double cz,
                               double r, double lat, double lon) {
        double nx = Math.cos(lat) * Math.cos(lon);
        double ny = Math.sin(lat);                 // normal sobe em direção ao topo
        double nz = Math.cos(lat) * Math.sin(lon);

        // claridade de cima, meio-tom embaixo
        double luz = 0.72 + 0.28 * ny;
        // luz runs from 0.44 at the bottom to 1.0 at the top; claro adds only on the upper half,
        // up to 0.35 at the top.
        double claro = Math.max(0.0D, ny) * 0.35D;

        // The bases 255/216/74 are the channels of 0xFFD84A. After capping and truncation the top
        // is 255, 242, 163, the equator 183, 155, 53 and the bottom 112, 95, 32.
        int rr = (int) Math.min(255.0D, (255.0D * luz) + (255.0D * claro * 0.2D));
        int gg = (int) Math.min(255.0D, (216.0D * luz) + (255.0D * claro * 0.3D));
        int bb = (int) Math.min(255.0D, (74.0D * luz) + (255.0D * claro));

        t.func_78376_a(rr, gg, bb);
        t.func_78377_a(cx + nx * r, cy + ny * r, cz + nz * r);
    }
}
