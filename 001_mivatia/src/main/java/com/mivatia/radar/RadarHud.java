package com.mivatia.radar;

import com.mivatia.config.CrowClientConfig;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

/**
 * Radar visual (so lado do cliente): mostrador quadrado com fundo
 * ("radar.png") e esferas (esfera.png) com estrelas numeradas de 1 a 7,
 * e as mesmas esferas desenhadas em 3D sobre cada coordenada no mundo.
 * <p>
 * Posicao do mostrador na tela:
 * {@link CrowClientConfig#radarX}/{@link CrowClientConfig#radarY} (0 a 1 do
 * espaco livre da tela) e {@link CrowClientConfig#radarTamanho} (lado em px).
 */
@SideOnly(Side.CLIENT)
public final class RadarHud {

    private static final ResourceLocation TEX_FUNDO = new ResourceLocation(
            "minecraft", "textures/gui/radar.png");
    private static final ResourceLocation TEX_ESFERA = new ResourceLocation(
            "minecraft", "textures/gui/esfera.png");

    // Centro e raio do mostrador dentro da textura radar.png, em fracoes do
    // lado do mostrador
    private static final float MOSTRADOR_X = 0.488F;
    private static final float MOSTRADOR_Y = 0.548F;
    private static final float MOSTRADOR_RAIO = 0.332F;

    /**
     * Padroes de estrelas (em unidades do raio da esfera) por quantidade:
     * 1 central; 2 laterais; 3 triangulo; 4 quadrado; 5 dado; 6 duas
     * fileiras de 3; 7 hexagono com centro.
     */
    private static final float[][][] ESTRELAS = {
        {{0F, 0F}},
        {{-0.30F, 0F}, {0.30F, 0F}},
        {{0F, -0.30F}, {-0.28F, 0.20F}, {0.28F, 0.20F}},
        {{-0.28F, -0.28F}, {0.28F, -0.28F}, {-0.28F, 0.28F}, {0.28F, 0.28F}},
        {{-0.30F, -0.30F}, {0.30F, -0.30F}, {0F, 0F},
         {-0.30F, 0.30F}, {0.30F, 0.30F}},
        {{-0.32F, -0.28F}, {0F, -0.28F}, {0.32F, -0.28F},
         {-0.32F, 0.28F}, {0F, 0.28F}, {0.32F, 0.28F}},
        {{0F, 0F}, {0F, -0.38F}, {0.33F, -0.19F}, {0.33F, 0.19F},
         {0F, 0.38F}, {-0.33F, 0.19F}, {-0.33F, -0.19F}}
    };

    // [sorteId, x, y, z] ...
    private static int[] coords = new int[0];
    private static int alcanceVisual = 4000;
    private static int mundoId = 0;
    private static String nomeItem = "";

    private RadarHud() {
    }

    /** Chamado pelo handler de rede (lado cliente). */
    public static void receber(PacketRadarSync msg) {
        coords = msg.coords;
        // The floor of 50 keeps the scale divisor away from zero or tiny ranges.
        alcanceVisual = Math.max(50, msg.alcanceVisual);
        mundoId = msg.mundoId;
        nomeItem = msg.nomeItem != null ? msg.nomeItem : "";
    }

    /** Recebe o nome (configurado) do item-radar, para reconhece-lo na mao. */
    public static void setNomeItem(String nome) {
        nomeItem = nome != null ? nome : "";
    }

    public static void registrar() {
        MinecraftForge.EVENT_BUS.register(new Eventos());
    }

    /** O radar "ta ligado" quando o jogador ta segurando o item nomeado. */
    private static boolean segurandoRadar(EntityPlayer p) {
        ItemStack mao = p.func_70694_bm();
        if (mao == null || !mao.func_82837_s()) return false;
        // An empty name never matches, so the radar stays off until a name is set.
        return !nomeItem.isEmpty()
                && mao.func_82833_r().equals(nomeItem);
    }

    /**
     * Posicao do mostrador na tela {@code [x0, y0, lado]} - le a config AO
     * VIVO. x/y sao fracoes do espaco livre da tela.
     */
    public static int[] posicao(int telaW, int telaH) {
        int lado = CrowClientConfig.radarTamanho;
        // x and y are fractions of the space left after the dial. With a width of 427, a side of
        // 100 and radarX 0.5, x0 is 164. A dial larger than the screen is clamped to 0.
        int x0 = (int) Math.round(CrowClientConfig.radarX * Math.max(0, telaW - lado));
        // 10 px are kept below the dial for the distance text drawn at y0+lado+1.
        int y0 = (int) Math.round(CrowClientConfig.radarY
                * Math.max(0, telaH - lado - 10));
        return new int[] { x0, y0, lado };
    }

    /**
     * Desenha o mostrador (fundo + esferas) e a distancia da mais proxima.
     * Com {@code exemplo} desenha esferas de demonstracao em vez das
     * coordenadas recebidas.
     */
    public static void desenhar(Minecraft mc, int x0, int y0, int lado,
                                boolean exemplo) {
        float cx = x0 + lado * MOSTRADOR_X;
        float cy = y0 + lado * MOSTRADOR_Y;
        // 0.92 keeps spheres slightly inside the ring. With a side of 100, the centre is (48.8,
        // 54.8) and the usable radius is about 30.5.
        float raio = (lado * MOSTRADOR_RAIO) * 0.92F;
        // With a side of 128 the sphere size is 10 and stars appear. With a side of 100 it is 8
        // and no stars are drawn.
        int tamEsfera = Math.max(6, Math.round(lado * 0.075F));

        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1F, 1F, 1F, 0.9F);
        mc.func_110434_K().func_110577_a(TEX_FUNDO);
        Gui.func_146110_a(x0, y0, 0, 0, lado, lado, lado, lado);
        GL11.glColor4f(1F, 1F, 1F, 1F);

        int maisPerto = Integer.MAX_VALUE;

        if (exemplo) {
            // exemplo: 3 esferas de demonstracao em posicoes fixas
            float[][] demo = { { 0F, -0.60F }, { 0.50F, 0.20F },
                               { -0.30F, 0.90F } };
            for (int k = 0; k < demo.length; k++) {
                // The demo shows 1, 3 and 5 stars.
                esfera(mc, cx + demo[k][0] * raio, cy + demo[k][1] * raio,
                       tamEsfera, k * 2 + 1);
            }
            maisPerto = 59;
        } else {
            double px = mc.field_71439_g.field_70165_t;
            double pz = mc.field_71439_g.field_70161_v;
            double yaw = Math.toRadians(mc.field_71439_g.field_70177_z);
            double sen = Math.sin(yaw);
            double cos = Math.cos(yaw);

            // Entries are groups of four, and a trailing partial group is ignored.
            for (int i = 0; i < coords.length / 4; i++) {
                double dx = coords[i * 4 + 1] + 0.5 - px;
                double dz = coords[i * 4 + 3] + 0.5 - pz;
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Only horizontal distance counts, and it is truncated to whole meters for the
                // label.
                if (dist < maisPerto) maisPerto = (int) dist;

                // frente/direita relativos ao olhar do jogador
                double frente = -dx * sen + dz * cos;
                double direita = -dx * cos - dz * sen;
                // MESMA linear compressao para LADO e frente (mantem o
                // formato quadrado do radar)
                double escala = Math.min(1.0, dist / alcanceVisual)
                        * raio / Math.max(1, dist);

                float ex = (float) (cx + direita * escala);
                float ey = (float) (cy - frente * escala); // frente = cima
                esfera(mc, ex, ey, tamEsfera, coords[i * 4]); // sorteId = estrelas
            }
        }

        // Stays MAX_VALUE only when there are no coordinates, so no label is drawn.
        if (maisPerto != Integer.MAX_VALUE) {
            String txt = "\u00a7e" + maisPerto + "m";
            mc.field_71466_p.func_78261_a(txt,
                    Math.round(cx) - mc.field_71466_p.func_78256_a(txt) / 2,
                    y0 + lado + 1, 0xFFFFFF);
        }
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glPopMatrix();
    }

    /** Esfera = textura esfera.png + a sorte em estrelas desenhadas
     *  EM CIMA da propria esfera. */
    private static void esfera(Minecraft mc, float ex, float ey, int tam,
                               int numero) {
        mc.func_110434_K().func_110577_a(TEX_ESFERA);
        Gui.func_146110_a(Math.round(ex - tam / 2.0F),
                Math.round(ey - tam / 2.0F), 0, 0, tam, tam, tam, tam);
        if (tam >= 10) {
            // estrelas so quando a esfera e grande o bastante pra le-las
            estrelas(ex, ey, tam * 0.45F, numero);
        }
    }

    /** Desenha a sorte como estrelas vermelhas no centro da esfera
     *  (padrao por quantidade). */
    static void estrelas(float ex, float ey, float raio, int numero) {
        // A zero or negative count is drawn as 1 star. Counts above 7 wrap around, so 8 draws 1
        // star and 9 draws 2, since (9-1)%7=1.
        float[][] pos = ESTRELAS[(Math.max(1, numero) - 1) % 7];
        // Fewer stars are drawn larger: 0.26 of the radius for up to 2 stars, 0.22 for up to 4,
        // and 0.17 for 5 to 7.
        float r = raio * (pos.length <= 2 ? 0.26F
                : pos.length <= 4 ? 0.22F : 0.17F);
        Tessellator t = Tessellator.field_78398_a;
        // Texturing is off so the fan is solid red. It is re-enabled and the colour reset
        // afterwards so later textured draws are not tinted.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        for (float[] p : pos) {
            float x = ex + p[0] * raio;
            float y = ey + p[1] * raio;
            t.func_78371_b(GL11.GL_TRIANGLE_FAN);
            t.func_78369_a(0.85F, 0.12F, 0.05F, 1F);
            t.func_78377_a(x, y, 0.0D);
            // There are 11 vertices 36 degrees apart, starting straight up and alternating between
            // the outer radius and 0.45 of it. k=10 repeats k=0 so the fan closes as a
            // five-pointed star.
            for (int k = 0; k <= 10; k++) {
                double ang = -Math.PI / 2.0 + k * Math.PI / 5.0;
                float rr = (k % 2 == 0) ? r : r * 0.45F;
                t.func_78377_a(x + Math.cos(ang) * rr,
                        y + Math.sin(ang) * rr, 0.0D);
            }
            t.func_78381_a();
        }
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1F, 1F, 1F, 1F);
    }

    public static class Eventos {

        @SubscribeEvent
        public void onOverlay(RenderGameOverlayEvent.Post event) {
            // Drawing only after the hotbar element runs this once per frame.
            if (event.type != RenderGameOverlayEvent.ElementType.HOTBAR) return;
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null || mc.field_71474_y.field_74330_P) return;
            // Coordinates belong to the world mundoId and are hidden in any other world.
            if (coords.length == 0 || mc.field_71439_g.field_71093_bK != mundoId) return;
            if (!segurandoRadar(mc.field_71439_g)) return; // radar desligado na mao

            ScaledResolution res = new ScaledResolution(mc,
                    mc.field_71443_c, mc.field_71440_d);
            int[] pos = posicao(res.func_78326_a(), res.func_78328_b());
            desenhar(mc, pos[0], pos[1], pos[2], false);
        }

        /**
         * Esferas sobre cada coordenada no mundo, flutuando e sempre de
         * frente pra camera. Usa esfera.png.
         */
        @SubscribeEvent
        public void onWorld(RenderWorldLastEvent event) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null || mc.field_71441_e == null) return;
            if (coords.length == 0 || mc.field_71439_g.field_71093_bK != mundoId) return;

            float pt = event.partialTicks;
            double camX = RenderManager.field_78725_b;
            double camY = RenderManager.field_78726_c;
            double camZ = RenderManager.field_78723_d;
            long t = mc.field_71441_e.func_82737_E();

            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F); // descarta pixels quase transparentes
            // Must be paired with the re-enable after the loop, or later world rendering stays
            // unlit.
            mc.field_71460_t.func_78483_a(0); // desliga o lightmap

            mc.func_110434_K().func_110577_a(TEX_ESFERA);
            double alcance = mc.field_71474_y.field_151451_c * 16.0;

            for (int i = 0; i < coords.length / 4; i++) {
                int bx = coords[i * 4 + 1];
                int by = coords[i * 4 + 2];
                int bz = coords[i * 4 + 3];
                double dx = bx + 0.5 - camX;
                double dz = bz + 0.5 - camZ;
                // Compares squared values, which avoids a square root per entry.
                if (dx * dx + dz * dz > alcance * alcance) continue;
                // nao desenha em chunk descarregado
                if (!mc.field_71441_e.func_72899_e(bx, 64, bz)) continue;
                // A negative Y in the data means the height is looked up from the world column
                // instead.
                int chao = (by >= 0) ? by
                        : mc.field_71441_e.func_72825_h(bx, bz);
                // The i*13 phase offset keeps spheres from bobbing in step. Amplitude is 0.08
                // blocks and the period is about 78.5 ticks (2π/0.08).
                double flutua = Math.sin((t + pt + i * 13) * 0.08) * 0.08;

                GL11.glPushMatrix();
                GL11.glTranslated(dx, chao + 0.45 + flutua - camY, dz);
                // billboard (sempre de frente pra camera)
                GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i,
                        0, 1, 0);
                GL11.glRotatef(RenderManager.field_78727_a.field_78732_j,
                        1, 0, 0);
                double s = 0.35;
                Tessellator tes = Tessellator.field_78398_a;
                // polygon offset empurra a esfera pra tras na profundidade,
                // pras estrelas desenhadas depois ficarem por cima
                GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
                GL11.glPolygonOffset(1F, 1F);
                tes.func_78382_b();
                tes.func_78369_a(1F, 1F, 1F, 1F);
                // The bottom corners take v=1 so the texture is upright, because world Y points up
                // while texture v points down.
                tes.func_78374_a(-s, -s, 0, 0, 1);
                tes.func_78374_a(s, -s, 0, 1, 1);
                tes.func_78374_a(s, s, 0, 1, 0);
                tes.func_78374_a(-s, s, 0, 0, 0);
                tes.func_78381_a();
                GL11.glPolygonOffset(0F, 0F);
                GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
                // estrelas por cima; eixo Y invertido pra sorte ficar em pe
                GL11.glScalef(1F, -1F, 1F);
                // 0.315 is 0.9 of the 0.35 half-width, the same ratio as the HUD, where tam*0.45
                // is 0.9 of tam/2.
                estrelas(0, 0, 0.315F, coords[i * 4]);
                mc.func_110434_K().func_110577_a(TEX_ESFERA);
                GL11.glPopMatrix();
            }

            mc.field_71460_t.func_78463_b(0);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();
        }
    }
}
