/*
 * Draws a mecha entity on the client from solid-coloured boxes, cylinders and a dome, with no
 * textures. The meshes are recorded once into a block of twelve OpenGL display lists, and every
 * frame replays them through a nested transform hierarchy of hip, legs, waist, torso and arms.
 * Each frame calcularPose builds a 17-value pose vector from the entity's interpolated state by
 * layering idle breathing, walking, running, jet flight, shot aiming and keyframed strikes.
 * desenhar consumes that vector, and aplicarTronco reproduces only its waist transform for other
 * rendering.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderMecha extends Render {

    // paleta (RGB)
    private static final int VERMELHO = 0xC8202F;   // destaque 200,32,47
    private static final int CLARO    = 0xD9DDE2;   // claro 217,221,226
    private static final int ESCURO   = 0x3A3F47;   // escuro 58,63,71
    private static final int METAL    = 0x8A929C;   // metal 138,146,156
    private static final int LUZ      = 0xFFE27A;   // olhos e clarão 255,226,122
    private static final int VIDRO    = 0x9FD8FF;   // cúpula 159,216,255
    // índices das listas compiladas (0..11)
    private static final int L_QUADRIL = 0, L_COXA = 1, L_JOELHO = 3, L_PE = 5,
            L_TRONCO = 6, L_OMBRO = 7, L_ANTEBRACO = 9, L_CUPULA = 11, TOTAL = 12;

    /**
     * First id of the block of TOTAL lists; -1 means not yet compiled. It is static, so every
     * instance shares one set of lists, addressed as base plus an L_ index. Two-sided parts use
     * index and index+1, for example L_COXA at 1 and 2.
     */
    private static int base = -1;

    // altura do quadril acima do chão
    public static final float QUADRIL = 1.75F;
    // altura da articulação da cintura, onde o tronco gira e inclina
    private static final float PIVO_TRONCO = 2.0F;

    // Layout do vetor de pose.
    private static final String[] CAMPOS = { "Lx","Lz","Le","Rx","Rz","Re",
            "tw","lean","a1","a2","a3","b1","b2","b3","dy","mz","hy" };
    /**
     * Slot indices into the pose vector, in the same order as CAMPOS, with N as its length. All
     * angles are in radians. A1..A3 are hip, knee and ankle of the leg drawn with i == 0, and
     * B1..B3 belong to the other leg.
     */
    private static final int LX=0, LZ=1, LE=2, RX=3, RZ=4, RE=5,
            TW=6, LEAN=7, A1=8, A2=9, A3=10, B1=11, B2=12, B3=13,
            DY=14, MZ=15, HY=16, N=17;
    // poses-chave dos golpes
    private static final float[]
            G   = pose(null,  LX,-0.55f, LZ,0.15f, LE,-1.3f,
                    RX,-0.6f, RZ,-0.15f, RE,-1.2f,
                    LEAN,0.05f, A1,-0.15f, A2,0.15f, B1,0.15f, B2,0.1f, DY,-0.06f),
            J1W = pose(G,   LX,-0.3f, LZ,0.3f, LE,-1.8f,
                    TW,0.35f, LEAN,0f, A2,0.2f, B1,0.2f, B2,0.15f, DY,-0.08f, MZ,-0.05f),
            J1  = pose(G,   LX,-1.6f, LZ,0f, LE,-0.05f,
                    TW,-0.35f,LEAN,0.12f, A1,-0.45f, A2,0.3f, B1,0.35f, B2,0.05f, DY,-0.14f, MZ,0.3f,
                    RX,-0.4f, RE,-1.5f),
            HW  = pose(J1,  LX,-0.5f, LE,-1.4f, LZ,0.15f,
                    RX,-0.9f, RZ,-0.9f, RE,-1.0f, TW,-0.6f, LEAN,0.02f,
                    A1,-0.3f, B1,0.2f, MZ,0.25f),
            H   = pose(HW,  RX,-1.5f,RZ,0.55f, RE,-0.3f, TW,0.55f, LEAN,0.12f,
                    A1,0.3f,A2,0.1f,B1,-0.4f,B2,0.35f,DY,-0.15f,MZ,0.45f),
            SW  = pose(G,   LX,-2.9f,LZ,0.1f, LE,-0.6f,
                    RX,-2.9f,RZ,-0.1f,RE,-0.6f, LEAN,-0.2f, DY,0.05f, MZ,0.4f, HY,0.7f,
                    A1,-0.2f,A2,0.5f,B1,-0.1f, B2,0.5f),
            S   = pose(SW,  LX,-0.6f,LE,-0.1f, RX,-0.6f,RE,-0.1f, LEAN,0.45f,DY,-0.35f,
                    A1,-0.5f,A2,0.9f,B1,0.4f,B2,0.6f, MZ,0.5f,HY,0f);

    // [t, pose, curva do segmento que termina nesta chave]
    // 0=smoothstep 1=decel (out) 2=accel (in)
    private static final Object[][][] GOLPES = {
            {{0f,G,0}, {2f,J1W,0}, {3f,J1,1}, {5f,J1,0},  {8f,G,0}},
            {{0f,G,0}, {3f,HW,0},  {5f,H,1},  {7f,H,0},   {10f,G,0}},
            {{0f,G,0}, {6f,SW,0},  {9f,S,2},  {13f,S,0},  {19f,G,0}}};

    /**
     * Sets only the inherited field_76989_e; everything else is static.
     */
    public RenderMecha() {
        field_76989_e = 1.4F;
    }

    // ---------- interpolação de poses ----------
    private static float[] pose(float[] de, Object... pares) {
        // Starts from a copy of the given pose, or from zeros when it is null, then applies
        // alternating index/value pairs. Values must be float literals, because the casts to
        // Integer and Float need the matching boxed types. A trailing unpaired element is skipped.
        float[] p = de == null ? new float[N] : de.clone();
        for (int i = 0; i + 1 < pares.length; i += 2)
            p[(Integer) pares[i]] = (Float) pares[i + 1];
        // Ankles are always recomputed and override any A3/B3 passed in. For J1, A1 = -0.45 and A2
        // = 0.3 give A3 = 0.15, so the accumulated foot pitch is zero.
        p[A3] = -(p[A1] + p[A2]);   // pé nivelado
        p[B3] = -(p[B1] + p[B2]);
        return p;
    }
    private static float[] mistura(float[] a, float[] b, float u) {
        float[] r = new float[N];
        // Plain per-channel linear blend: u = 0 yields a and u = 1 yields b. u is not clamped
        // here, so callers pass values in 0..1.
        for (int i = 0; i < N; i++) r[i] = a[i] + (b[i] - a[i]) * u;
        return r;
    }
    // lê as keys: segmento entre t0<=e<=t1 recebe o tipo da chave da DIREITA
    private static float[] chave(float e, Object[][] keys) {
        // Keys must be in ascending time order. The first segment whose end time is at or after e
        // is used, and an e before the first key clamps u to 0.
        for (int i = 0; i < keys.length - 1; i++) {
            float t0 = (Float) keys[i][0], t1 = (Float) keys[i + 1][0];
            if (e <= t1) {
                float u = Math.max(0, Math.min(1, (e - t0) / (t1 - t0)));
                int tipo = (Integer) keys[i + 1][2];
                // The ease curve comes from the segment's right key. In the first strike, e = 2.5
                // lies in segment 2..3 with type 1, so u = 0.5 becomes 1 - 0.125 = 0.875.
                if (tipo == 1) u = 1 - (1 - u) * (1 - u) * (1 - u);
                else if (tipo == 2) u = u * u * u;
                else u = u * u * (3 - 2 * u);
                return mistura((float[]) keys[i][1], (float[]) keys[i + 1][1], u);
            }
        }
        // Past the last key the final pose is held, returned as a copy so callers cannot change
        // the table.
        return ((float[]) keys[keys.length - 1][1]).clone();
    }
    private static float clamp(float v) { return Math.max(0, Math.min(1, v)); }

    // respiração em repouso
    public static float[] poseParado(float t) {
        // Breathing sine with amplitude 0.02 and a period of 2π/0.1, about 63 ticks; lean follows
        // it at half strength.
        float b = (float) Math.sin(t * 0.1) * 0.02F;
        float[] p = new float[N];
        p[DY] = b;
        p[LEAN] = b * 0.5F;
        p[LE] = -0.25F; p[RE] = -0.25F;   // cotovelos levemente dobrados
        p[LZ] = 0.08F;  p[RZ] = -0.08F;   // afasta do tórax
        return p;
    }

    /**
     * Layers are applied in a fixed order, each blended over the previous result: idle, walk, run,
     * jet, shot, strike. Speed, phase and time are interpolated with the partial tick pt, so the
     * pose changes smoothly between ticks.
     */
    public static float[] calcularPose(EntityMecha m, float pt) {
        float t = m.field_70173_aa + pt;
        float[] p = poseParado(t);

        float vel = m.prevVeloc + (m.veloc - m.prevVeloc) * pt;
        float f = m.prevFase + (m.fase - m.prevFase) * pt;
        float s = (float) Math.sin(f), c = (float) Math.cos(f);

        // caminhada
        float andar = clamp(vel / 0.15F);
        // Walk weight reaches 1 at a speed of 0.15; a speed of 0.075 gives half the walk pose over
        // the idle pose.
        if (andar > 0.01F) {
            // Working on a copy keeps every channel not set below at its idle value during the
            // blend.
            float[] w = p.clone();
            w[A1] = s * 0.45F;
            w[B1] = -s * 0.45F;
            // The knees bend on opposite half-cycles, each only while its cosine term is positive,
            // so one leg swings while the other supports.
            w[A2] = Math.max(0, -c) * 0.6F;   // joelho dobra pro swing
            w[B2] = Math.max(0, c) * 0.6F;
            w[A3] = -w[A1] * 0.5F;             // pé mantém-se no plano
            w[B3] = -w[B1] * 0.5F;
            // Ranges from -0.04 at mid-stride to 0.03 at the extremes of the cycle.
            w[DY] = Math.abs(c) * 0.07F - 0.04F; // contato afunda, apoio sobe
            w[TW] = s * 0.08F;
            w[LX] = -s * 0.35F; w[RX] = s * 0.35F;   // braços
            p = mistura(p, w, andar);

            // corrida
            float correr = m.correndo() ? 1F : clamp((vel - 0.24F) / 0.1F);
            if (correr > 0.01F) {
                float[] r = p.clone();
                r[A1] = s * 0.8F - 0.2F;
                r[B1] = -s * 0.8F - 0.2F;
                r[A2] = 0.2F + Math.max(0, -c) * 1.25F;
                r[B2] = 0.2F + Math.max(0, c) * 1.25F;
                r[A3] = -r[A1] * 0.4F;
                r[B3] = -r[B1] * 0.4F;
                r[DY] = -0.09F + Math.abs(c) * 0.16F; // sobe mais, cai fundo
                r[LEAN] = 0.32F; // inclina pra frente
                r[TW] = s * 0.14F;
                r[LX] = -s * 0.9F - 0.2F; r[RX] = s * 0.9F - 0.2F;
                // cotovelos dobrados
                r[LE] = -1.4F; r[RE] = -1.2F;
                // braços afastados do tronco
                r[LZ] = 0.18F; r[RZ] = -0.18F;
                // Scaled by the walk weight, so the run pose never shows more than the walk does.
                // With correndo() true at speed 0.075, the weight is 0.5.
                p = mistura(p, r, correr * andar);
            }
        }

        // propulsão: pernas recolhidas enquanto voa
        if (m.jatoLigado() && !m.field_70122_E) {
            float[] j = p.clone();
            j[A1] = -0.2F; j[B1] = -0.2F;
            j[A2] = 0.35F; j[B2] = 0.35F;
            j[A3] = -0.15F; j[B3] = -0.15F;
            j[LZ] = 0.35F; j[RZ] = -0.35F;  // braços abertos: equilíbrio
            // A fixed 0.8 weight, so 20% of the walk or run motion still shows through.
            p = mistura(p, j, 0.8F);
        }

        // tiro: braço direito mira durante 16 ticks
        float et = t - m.inicioTiro;
        // The aim lasts 16 ticks after inicioTiro.
        if (et >= 0 && et < 16) {
            // Rises over 1.5 ticks and falls over the last 3: et = 0.75 gives 0.5, et = 14.5 gives
            // 0.5, and in between it stays at 1.
            float w = clamp(Math.min(et / 1.5F, (16 - et) / 3F));
            // Recoil starts at 0.3 and decays to 0 by et = 3, so the shoulder target moves from
            // -1.15 back to -1.45.
            float recuo = Math.max(0, 1 - et / 3F) * 0.3F; // coice do tiro
            // Each channel moves toward its target by w, so at w = 1 the arm takes exactly the
            // aiming pose whatever came before.
            p[RX] += (-1.45F + recuo - p[RX]) * w;   // ombro eleva
            p[RE] += (0 - p[RE]) * w;
            p[RZ] += (0 - p[RZ]) * w;   // encostado ao tronco
            p[TW] += (-0.12F - p[TW]) * w;   // tronco gira para mirar
        }

        float[] pe;
        // ataques: curvas por eixo, blend-in/out sobre a base
        int g = Math.max(0, Math.min(2, m.golpeAnim));
        float e = t - m.inicioGolpe;
        float dur = EntityMecha.DURACAO_GOLPE[g];
        if (e >= 0 && e < dur) {
            // Fades in over 1 tick and out over the last 2.5. If the duration runs past the last
            // key, chave holds the final pose.
            float w = clamp(Math.min(e / 1.0F, (dur - e) / 2.5F));
            // The keyframe pose is complete, so at w = 1 all channels, including walk and shot,
            // are replaced.
            pe = mistura(p, chave(e, GOLPES[g]), w);
        } else pe = p;

        return pe;
    }

    // ---------- malha ----------
    private static final int ALFA_CUPULA = 80;

    /**
     * Needs a current GL context, so it runs lazily from desenhar. Each list records the geometry
     * issued between func_78382_b and func_78381_a on the shared Tessellator.
     */
    private static void compilar() {
        base = GLAllocation.func_74526_a(TOTAL);
        Tessellator t = Tessellator.field_78398_a;

        // 0 quadril: ponte entre as coxas (fixo, não inclina)
        GL11.glNewList(base + L_QUADRIL, GL11.GL_COMPILE);
        t.func_78382_b();
        MechaGeo.caixa(t, 1.3, 0.45, 1.0, 0, 0, 0, ESCURO);
        t.func_78381_a();
        GL11.glEndList();

        // membros dos dois lados: só o lado muda
        for (int i = 0; i < 2; i++) {
            // Mirrors the x offsets of side plates so they sit outward on both sides.
            double lado = i == 0 ? 1 : -1;

            // coxa: eixo de metal + placa
            GL11.glNewList(base + L_COXA + i, GL11.GL_COMPILE);
            t.func_78382_b();
            MechaGeo.cilindro(t, 0.22, 0.22, 0.5, 0, 0, 0, 10, METAL, 'x', 255); // eixo
            MechaGeo.caixa(t, 0.5, 0.75, 0.55, lado * 0.08, -0.42, 0, VERMELHO);
            t.func_78381_a();
            GL11.glEndList();
            // joelho
            GL11.glNewList(base + L_JOELHO + i, GL11.GL_COMPILE);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.42, 0.3, 0.42, 0, 0, 0, METAL);     // articulação
            MechaGeo.caixa(t, 0.6, 0.62, 0.6, 0, -0.4, 0, VERMELHO); // canela
            MechaGeo.caixa(t, 0.62, 0.12, 0.4, 0, -0.12, 0.2, CLARO); // tira clara
            t.func_78381_a();
            GL11.glEndList();
            // ombro
            GL11.glNewList(base + L_OMBRO + i, GL11.GL_COMPILE);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.6, 0.55, 0.75, lado * 0.12, 0.05, 0, CLARO);// placa
            MechaGeo.caixa(t, 0.62, 0.12, 0.77, lado * 0.12, 0.3, 0, VERMELHO);
            MechaGeo.caixa(t, 0.34, 0.6, 0.34, lado * 0.12, -0.45, 0, METAL); // braço
            t.func_78381_a();
            GL11.glEndList();
            // antebraço
            GL11.glNewList(base + L_ANTEBRACO + i, GL11.GL_COMPILE);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.4, 0.3, 0.4, 0, 0, 0, ESCURO);  // articulação
            MechaGeo.caixa(t, 0.62, 0.9, 0.62, 0, -0.55, 0.05, VERMELHO);
            MechaGeo.caixa(t, 0.64, 0.15, 0.64, 0, -0.2, 0.05, CLARO); // braçadeira
            // The right forearm carries a barrel whose end ring sits at y = -1.65; desenhar places
            // the muzzle flash just beyond it at -1.9.
            if (i == 1) { // direito: cano sob o punho
                MechaGeo.cilindro(t, 0.12, 0.14, 0.75, 0, -1.3, 0.15, 10, ESCURO, 'y', 255);
                MechaGeo.cilindro(t, 0.17, 0.17, 0.12, 0, -1.65, 0.15, 10, METAL, 'y', 255);
                t.func_78381_a();
            } else { // esquerdo: mão com garras
                MechaGeo.caixa(t, 0.5, 0.18, 0.45, 0, -1.05, 0.1, ESCURO);
                // Geometry is flushed before the finger transforms because matrix calls are
                // recorded into the list and only affect vertices sent after them.
                t.func_78381_a();
                // Three fingers at x = -0.16, 0 and 0.16, each tilted 20° about X inside its own
                // push/pop.
                for (int f = -1; f <= 1; f++) { // 3 dedos inclinados
                    GL11.glPushMatrix();
                    GL11.glTranslated(f * 0.16, -1.13, 0.22);
                    GL11.glRotatef(20, 1, 0, 0);
                    t.func_78382_b();
                    MechaGeo.caixa(t, 0.10, 0.32, 0.12, 0, -0.16, 0, METAL);
                    t.func_78381_a();
                    GL11.glPopMatrix();
                }
                GL11.glPushMatrix(); // garra do polegar
                GL11.glTranslated(-0.22, -1.1, -0.02);
                GL11.glRotatef(-23, 0, 0, 1);
                t.func_78382_b();
                MechaGeo.caixa(t, 0.10, 0.26, 0.12, 0, -0.13, 0, METAL);
                t.func_78381_a();
                GL11.glPopMatrix();
            }
            GL11.glEndList();
        }

        // pé (o mesmo para os dois lados)
        GL11.glNewList(base + L_PE, GL11.GL_COMPILE);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.78, 0.22, 1.0, 0, -0.02, 0.12, ESCURO);
        MechaGeo.caixa(t, 0.7, 0.1, 0.25, 0, 0.06, 0.55, CLARO);     // listra
        t.func_78381_a();
        GL11.glEndList();

        // 6 tronco + cabeça
        GL11.glNewList(base + L_TRONCO, GL11.GL_COMPILE);
        t.func_78382_b();
        MechaGeo.caixa(t, 1.75, 1.15, 1.35, 0, 0.62, 0, VERMELHO); // tórax
        MechaGeo.caixa(t, 1.55, 0.25, 1.2, 0, 0.08, 0, ESCURO);   // cintura
        // cabeça
        MechaGeo.caixa(t, 1.85, 0.22, 1.45, 0, 1.22, 0, CLARO);    // elmo
        MechaGeo.caixa(t, 0.9, 0.45, 0.03, 0, 0.62, 0.69, CLARO);  // nicho dos olhos
        MechaGeo.caixa(t, 0.8, 0.05, 0.035, 0, 0.79, 0.695, VERMELHO);  // faixa superior
        MechaGeo.caixa(t, 0.8, 0.05, 0.035, 0, 0.45, 0.695, VERMELHO);  // faixa inferior
        MechaGeo.caixa(t, 0.22, 0.2, 0.035, -0.17, 0.62, 0.695, VERMELHO); // ponte
        MechaGeo.caixa(t, 0.22, 0.2, 0.035, 0.17, 0.62, 0.695, VERMELHO);
        MechaGeo.caixa(t, 0.2, 0.5, 0.06, 0.65, 0.62, 0.69, ESCURO); // laterais
        MechaGeo.caixa(t, 0.2, 0.5, 0.06, -0.65, 0.62, 0.69, ESCURO);
        MechaGeo.caixa(t, 0.18, 0.08, 0.05, 0.6, 1.0, 0.69, LUZ);   // olhos
        MechaGeo.caixa(t, 0.18, 0.08, 0.05, -0.6, 1.0, 0.69, LUZ);
        // mochila
        MechaGeo.caixa(t, 1.3, 0.95, 0.4, 0, 0.7, -0.8, ESCURO);
        MechaGeo.cilindro(t, 0.17, 0.22, 0.35, 0.4, 0.1, -0.8, 10, METAL, 'y', 255);  // bocais de jato
        MechaGeo.cilindro(t, 0.17, 0.22, 0.35, -0.4, 0.1, -0.8, 10, METAL, 'y', 255);
        MechaGeo.caixa(t, 0.08, 0.6, 0.08, 0.5, 1.45, -0.8, METAL);  // antena
        // base da cúpula
        MechaGeo.cilindro(t, 0.62, 0.66, 0.12, 0, 1.33, 0.05, 16, ESCURO, 'y', 255);
        t.func_78381_a();
        GL11.glEndList();

        // 11 cúpula (translúcida, desenhada por último)
        GL11.glNewList(base + L_CUPULA, GL11.GL_COMPILE);
        t.func_78382_b();
        MechaGeo.cupula(t, 0.62, 0, 1.39, 0.05, VIDRO, ALFA_CUPULA);
        t.func_78381_a();
        GL11.glEndList();
    }

    // ---------- render ----------
    private static float graus(float r) { return (float) Math.toDegrees(r); }

    // desenha o mecha na pose dada; o chão é y=0 no referencial atual
    public static void desenhar(float[] p, boolean chamas, float tempo, boolean clarao) {
        // Compiles the display lists on the first call.
        if (base < 0) compilar();

        GL11.glPushMatrix();
        // HY and MZ shift the whole body; the SW strike pose, with HY = 0.7, lifts it into the
        // air.
        GL11.glTranslatef(0, p[HY], p[MZ]);   // desloca o chassi inteiro
        // quadril sobe e desce com DY
        GL11.glTranslatef(0, QUADRIL + p[DY], 0);
        GL11.glCallList(base + L_QUADRIL);

        // pernas
        for (int i = 0; i < 2; i++) {
            float lado = i == 0 ? 1 : -1;
            GL11.glPushMatrix();
            // Hip joint at x = ±0.55. The knee sits 0.8 lower, with the same lado * 0.08 shift as
            // the thigh plate, and the ankle 0.72 below the knee.
            GL11.glTranslatef(lado * 0.55F, -0.1F, 0);
            GL11.glRotatef(graus(i == 0 ? p[A1] : p[B1]), 1, 0, 0);
            GL11.glCallList(base + L_COXA + i);
            GL11.glTranslatef(lado * 0.08F, -0.8F, 0);
            GL11.glRotatef(graus(i == 0 ? p[A2] : p[B2]), 1, 0, 0);
            GL11.glCallList(base + L_JOELHO + i);
            GL11.glTranslatef(0, -0.72F, 0);
            // Rotations nest, so with A3 = -(A1 + A2) the foot's absolute pitch cancels to zero.
            GL11.glRotatef(graus(i == 0 ? p[A3] : p[B3]), 1, 0, 0);
            GL11.glCallList(base + L_PE);
            GL11.glPopMatrix();
        }

        // tronco: pivô da cintura acima do quadril
        GL11.glTranslatef(0, 0.25F, 0);
        // The waist ends up at QUADRIL + 0.25 = 2.0, which is PIVO_TRONCO. Twist is applied before
        // lean, so the lean happens in the twisted frame.
        GL11.glRotatef(graus(p[TW]), 0, 1, 0);      // gira o tronco pra mirar
        GL11.glRotatef(graus(p[LEAN]), 1, 0, 0);
        GL11.glCallList(base + L_TRONCO);

        // braços: nos ombros + clarão do tiro na mão direita
        for (int i = 0; i < 2; i++) {
            float lado = i == 0 ? 1 : -1;
            GL11.glPushMatrix();
            // Shoulder at x = ±1.12, 0.95 above the waist, rotated first about X and then about Z.
            GL11.glTranslatef(lado * 1.12F, 0.95F, 0);  // ombro preso ao tronco
            GL11.glRotatef(graus(i == 0 ? p[LX] : p[RX]), 1, 0, 0);
            GL11.glRotatef(graus(i == 0 ? p[LZ] : p[RZ]), 0, 0, 1); // abertura
            GL11.glCallList(base + L_OMBRO + i);
            GL11.glTranslatef(lado * 0.12F, -0.78F, 0); // cotovelo
            GL11.glRotatef(graus(i == 0 ? p[LE] : p[RE]), 1, 0, 0);
            // The flash is drawn in the forearm frame, so it follows the aimed barrel.
            GL11.glCallList(base + L_ANTEBRACO + i);
            if (i == 1 && clarao) // na ponta do cano
                brilho(0, -1.9, 0.15, 0.32, LUZ, 220);
            GL11.glPopMatrix();
        }

        // chamas sob os bocais da mochila, uma de cada lado
        if (chamas) {
            // lado takes -1 and 1. The flame length oscillates between 0.6 and 0.85, and adding
            // lado to the phase keeps the two flames out of step.
            for (int lado = -1; lado <= 1; lado += 2) {
                double comp = 0.6 + 0.25 * Math.abs(Math.sin(tempo * 1.7 + lado));
                GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE); // aditivo
                // With depth writes off, the additive flames do not hide geometry drawn after
                // them; glPopAttrib restores the blend and depth state.
                GL11.glDepthMask(false);
                Tessellator t = Tessellator.field_78398_a;
                t.func_78382_b();
                MechaGeo.cilindro(t, 0.16, 0, comp, lado * 0.4, -0.08 - comp / 2, -0.8, 8, 0x7fd4ff, 'y', 200);
                // The second cone is shorter, narrower and brighter, drawn over the outer one.
                MechaGeo.cilindro(t, 0.09, 0, comp * 0.6, lado * 0.4, -0.08 - comp * 0.3, -0.8, 8, 0xfff2c0, 'y', 230);
                t.func_78381_a();
                GL11.glPopAttrib();
            }
        }

        // cúpula por último, translúcida
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The dome is drawn after all opaque parts, so it blends over them without writing depth.
        GL11.glDepthMask(false);
        GL11.glCallList(base + L_CUPULA);
        GL11.glPopAttrib();

        // Pops the matrix pushed at the start, returning the caller's frame unchanged.
        GL11.glPopMatrix();
    }

    // clarão aditivo: dois cones unidos pela base
    private static void brilho(double x, double y, double z, double r, int cor, int alfa) {
        // Uses the same additive, no-depth-write state as the flames. The two cones meet at their
        // radius-r bases around y and point away from each other.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GL11.glDepthMask(false);
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        MechaGeo.cilindro(t, r, 0, r * 1.2, x, y - r * 0.6, z, 8, cor, 'y', alfa);
        MechaGeo.cilindro(t, 0, r, r * 1.2, x, y + r * 0.6, z, 8, cor, 'y', alfa);
        t.func_78381_a();
        GL11.glPopAttrib();
    }

    /**
     * Positions the model at the entity, turns it by the interpolated yaw and draws it with vertex
     * colours only.
     */
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pt) {
        EntityMecha m = (EntityMecha) entity;
        // em primeira pessoa o piloto não desenha o próprio mecha
        Minecraft mc = Minecraft.func_71410_x();
        if(m.field_70153_n == mc.field_71439_g && mc.field_71474_y.field_74320_O == 0) {
            return;
        }
        // Yaw is interpolated between the previous and current values with the partial tick.
        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        float[] p = calcularPose(m, pt);
        float t = m.field_70173_aa + pt;
        // Flames also show while running, or when the pose lifts the body more than 0.15, as in
        // the SW strike.
        boolean chamas = m.jatoLigado() || m.correndo() || p[HY] > 0.15F;
        // The muzzle flash lasts only the first 2 of the 16 aiming ticks.
        boolean clarao = t - m.inicioTiro >= 0 && t - m.inicioTiro < 2;

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(-rotacao, 0, 1, 0);
        // Texture, lighting and culling are switched off here and restored by glPopAttrib.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        desenhar(p, chamas, t, clarao);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    // aplica à matriz atual o giro e a inclinação do tronco na mesma pose do render,
    // em torno da cintura do mecha, sem alterar o referencial de mundo
    public static void aplicarTronco(EntityMecha m, float pt, double x, double y, double z) {
        float[] p = calcularPose(m, pt);
        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(-rotacao, 0, 1, 0);
        // The pivot matches desenhar's waist height, 1.75 + 0.25 = PIVO_TRONCO, plus the same DY,
        // HY and MZ offsets.
        GL11.glTranslatef(0, p[HY] + PIVO_TRONCO + p[DY], p[MZ]);
        GL11.glRotatef(graus(p[TW]), 0, 1, 0);
        GL11.glRotatef(graus(p[LEAN]), 1, 0, 0);
        // Only the pivot height is undone, so the HY, DY and MZ offsets stay in the resulting
        // transform.
        GL11.glTranslatef(0, -PIVO_TRONCO, 0);
        // Undoing the yaw and the entity offset lets the caller keep drawing in world coordinates,
        // bent with the torso.
        GL11.glRotatef(rotacao, 0, 1, 0);
        GL11.glTranslated(-x, -y, -z);
    }

    /**
     * Returns null; desenhar draws untextured, vertex-coloured geometry.
     */
    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return null; // sem texturas
    }
}
