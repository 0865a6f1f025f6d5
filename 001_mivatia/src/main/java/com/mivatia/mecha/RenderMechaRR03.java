/*
 * Draws a walking mech entity entirely from coloured, untextured display lists, plus a few effects
 * rebuilt every frame. calcularPose turns the entity's animation fields and the partial tick into
 * a pose array of N angles and offsets: an idle base, then walking, running, jet, volley and shot
 * layers each blended in turn. desenhar walks that array down a matrix hierarchy (hips, legs,
 * torso, missile pod, cannon, arms, glass last), compiling the lists on its first call.
 * aplicarTronco reuses the same pose to tilt whatever is drawn after it around the torso pivot.
 * The static list base is shared by every instance and must only be used in the GL context it was
 * compiled in.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza o MK-RR/03 com display lists compiladas uma vez. A pose é um
 * vetor de ângulos (índices LH..DD), calculada por {@link #calcularPose} a
 * partir dos campos da entidade e usada por dois caminhos:
 *
 *   - func_76986_a    : desenha o mecha inteiro
 *   - aplicarTronco() : aplica só a inclinação do tronco em torno do pivô
 */
@SideOnly(Side.CLIENT)
public class RenderMechaRR03 extends Render
{
    /**
     * Packed RGB colours passed to MechaGeo; most are baked into display lists at compile time,
     * while LUZ is also used each frame for the muzzle flash.
     */
    private static final int VERMELHO = 0xC8202F;   // couraça
    private static final int CLARO    = 0xD9DDE2;
    private static final int ESCURO   = 0x3A3F47;
    private static final int METAL    = 0x8A929C;
    private static final int INTERIOR = 0x1D2127;
    private static final int LUZ      = 0xFFE27A;
    private static final int VIDRO    = 0x9FD8FF;
    private static final int PONTA    = 0xD23A2A;

    // índices dos display lists (base + índice)
    private static final int QUADRIL = 0, COXA = 1, JOELHO = 2, PE = 3, TRONCO = 4,
        JANELA = 5, CASULO = 6, PONTA_L = 7, CANHAO = 8, CANO = 9,
        OMBRO = 10, ANTEBRACO = 12, DEDO = 14, POLEGAR = 15, TOTAL = 16;
    /**
     * First display list name, or -1 until compilar runs; the part constants are added to it, so
     * all TOTAL names must be consecutive.
     */
    private static int base = -1;

    /* Altura do quadril acima do chão e do pivô do tronco acima do quadril. */
    public static final float ALTURA_QUADRIL = 1.43f;
    /**
     * aplicarTronco hard-codes 1.61 as ALTURA_QUADRIL + TRONCO_Y, so changing either value means
     * changing that literal too.
     */
    private static final float TRONCO_Y = 0.18f;
    /** centros dos tubos no casulo, em metros (colunas esq/meio/dir) */
    private static final double[] TUBO_X = { -0.22, 0.0, 0.22 };
    /**
     * The six tube centres are addressed as column idx % 3 and row idx / 3; for example idx 4
     * gives x 0.0, y 0.37.
     */
    private static final double[] TUBO_Y = { 0.13, 0.37 };

    /** Pose: índices dos campos. */
    private static final int LH = 0, LK = 1, RH = 2, RK = 3, DY = 4,
        TX = 5, TY = 6, TZ = 7, LX = 8, RX = 9, LE = 10, RE = 11,
        LZ = 12, RZ = 13, PT = 14, PY = 15, GT = 16, GY = 17,
        DD = 18, N = 19;

    public RenderMechaRR03()
    {
        this.field_76989_e = 1.4f;
    }

    /* ===================== POSE (calculada uma vez por frame) ===================== */

    private static float clamp(float v)
    {
        // Used for blend weights so that mistura never extrapolates past either pose.
        return Math.max(0f, Math.min(1f, v));
    }

    private static float suave(float u)
    {
        // Smoothstep easing: 0.5 maps to 0.25 * (3 - 1) = 0.5, while 0.2 maps to 0.104, so blends
        // start and end gently.
        float k = clamp(u);
        return k * k * (3f - 2f * k);
    }

    private static float[] mistura(float[] a, float[] b, float u)
    {
        // Returns a fresh array, so neither input is altered; u = 0 copies a, u = 1 copies b, and
        // both arrays need at least N entries.
        float[] r = new float[N];
        for (int i = 0; i < N; i++) r[i] = a[i] + (b[i] - a[i]) * u;
        return r;
    }

    /** Estado parado: respiração leve, canhão e casulo oscilando devagar. */
    public static float[] poseParado(float t)
    {
        // Every field not set here stays 0, which is the neutral value for all the later layers.
        float[] p = new float[N];
        p[DY] = (float) Math.sin(t * 0.09) * 0.02f;
        // The cannon sway period is about 180 ticks (2π / 0.035); PY below counter-swings the pod
        // at 40% of it.
        p[GY] = (float) Math.sin(t * 0.035) * 0.5f;
        p[GT] = (float) Math.sin(t * 0.025) * 0.08f;
        p[PY] = -p[GY] * 0.4f;
        p[LE] = -0.2f;
        p[RE] = -0.2f;
        p[LZ] = 0.1f;
        p[RZ] = -0.1f;
        p[DD] = 0.3f;
        return p;
    }

    public static float[] calcularPose(EntityMechaRR03 m, float pt)
    {
        // Time in ticks including the partial tick, so the idle oscillations move smoothly between
        // game ticks.
        float t = m.field_70173_aa + pt;
        float[] p = poseParado(t);

        // A player rider replaces the idle cannon sway with its own aim; the pod sway tied to GY
        // is zeroed too.
        if (m.field_70153_n instanceof EntityPlayer)
        {
            EntityPlayer r = (EntityPlayer) m.field_70153_n;
            // The rider angle is interpolated by pt, converted from degrees and clamped to ±0.9
            // rad, so extreme angles stop the barrel at that limit.
            p[GT] = Math.max(-0.9f, Math.min(0.9f, (float) Math.toRadians(
                r.field_70127_C + (r.field_70125_A - r.field_70127_C) * pt)));
            p[GY] = 0f;
            p[PY] = 0f;
        }

        // Speed and gait phase are interpolated between the previous and current tick values, like
        // the entity angles.
        float vel = m.prevVeloc + (m.veloc - m.prevVeloc) * pt;
        float f = m.prevFase + (m.fase - m.prevFase) * pt;
        float s = (float) Math.sin(f), c = (float) Math.cos(f);

        // Walk weight rises linearly with speed: vel 0.065 gives 0.5, and 0.13 or more gives full
        // walking.
        float andar = clamp(vel / 0.13f);
        if (andar > 0.01f)
        {
            // Cloning keeps every field the gait does not set, so the blend only moves the walking
            // channels.
            float[] w = p.clone();
            w[LH] = s * 0.4f;
            // Knees use only one half of the cosine, so they bend one way and stay straight for
            // the other half of the cycle.
            w[LK] = Math.max(0f, -c) * 0.6f;
            w[RH] = -s * 0.4f;
            w[RK] = Math.max(0f, c) * 0.6f;
            w[DY] = -Math.abs(s) * 0.07f;
            w[TZ] = s * 0.03f;
            w[TY] = s * 0.05f;
            w[LX] = -s * 0.45f;
            w[RX] = s * 0.45f;
            p = mistura(p, w, andar);

            // Running is forced by correndo(); otherwise it ramps from vel 0.22 to 0.30, so vel
            // 0.26 gives 0.5.
            float correr = m.correndo() ? 1f
                : clamp((vel - 0.22f) / 0.08f);
            if (correr > 0.01f)
            {
                float[] r = p.clone();
                r[LH] = s * 0.75f - 0.2f;
                r[LK] = 0.2f + Math.max(0f, -c) * 1.2f;
                r[RH] = -s * 0.75f - 0.2f;
                r[RK] = 0.2f + Math.max(0f, c) * 1.2f;
                r[DY] = -0.08f + Math.abs(c) * 0.15f;
                r[TX] = 0.3f;
                r[TY] = s * 0.1f;
                r[LX] = -s * 0.9f - 0.2f;
                r[RX] = s * 0.9f - 0.2f;
                r[LE] = -1.2f;
                r[RE] = -1.2f;
                r[GT] = 0.35f;
                r[PT] = 0.25f;
                // The run weight is scaled by the walk weight, so running never shows more
                // strongly than walking already does.
                p = mistura(p, r, correr * andar);
            }
        }

        // jato ligado: pernas recolhidas, braços abertos
        if (m.jatoLigado())
        {
            // The jet pose always takes 80% weight, leaving some of the gait visible underneath.
            float[] j = p.clone();
            j[LH] = -0.2f;
            j[RH] = -0.2f;
            j[LK] = 0.35f;
            j[RK] = 0.35f;
            j[LZ] = 0.35f;
            j[RZ] = -0.35f;
            p = mistura(p, j, 0.8f);
        }

        // A volley animation lasts 60 ticks from inicioGolpe; a negative e means the volley has
        // not started yet, so this layer is skipped.
        float e = t - m.inicioGolpe;
        if (e >= 0f && e < 60f)
        {
            // Envelope: rises over ticks 0–10, holds until 45, then falls over 15 ticks; at e =
            // 50, up = 0.667 and smoothstep gives about 0.74.
            float up = e < 10f ? e / 10f : e < 45f ? 1f
                : Math.max(0f, 1f - (e - 45f) / 15f);
            float w = suave(up);
            float[] g = p.clone();
            g[PT] = -0.65f;
            g[PY] = 0.05f;
            g[LH] = -0.25f;
            g[LK] = 0.35f;
            g[RH] = 0.25f;
            g[RK] = 0.3f;
            g[DY] = -0.08f;
            g[LX] = -0.35f;
            g[RX] = -0.35f;
            g[LE] = -0.6f;
            g[RE] = -0.6f;
            // pequeno recuo do tronco a cada disparo da salva
            float recuo = 0f;
            // Six kicks start at e = 10, 13, ..., 25, each fading over 3 ticks; at e = 11 the
            // first adds 0.05 * (2/3) ≈ 0.033 of backward torso lean.
            for (int i = 0; i < 6; i++)
            {
                float d = e - (10 + i * 3);
                if (d >= 0f && d < 3f) recuo += 0.05f * (1f - d / 3f);
            }
            g[TX] = p[TX] - recuo;
            // The cannon angle is saved and restored so that a player's aim is not pulled toward
            // the clone's value during the volley.
            float gt = p[GT];
            p = mistura(p, g, w);
            p[GT] = gt;
        }

        // The single-shot layer lasts 8 ticks from inicioTiro.
        float et = t - m.inicioTiro;
        if (et >= 0f && et < 8f)
        {
            // Weight stays 1 until et = 5, then falls to 0 at et = 8; for example, et = 6.5 gives
            // 0.5.
            float w = clamp((8f - et) / 3f);
            float[] g = p.clone();
            g[LX] = -0.5f;
            g[RX] = -0.3f;
            g[LE] = -1.0f;
            g[RE] = -0.8f;
            g[DD] = 1.2f;
            // The braced stance is only added when nearly stationary, so the shot does not fight
            // the walking legs.
            if (andar < 0.2f)
            {
                g[LH] = -0.2f;
                g[LK] = 0.3f;
                g[RH] = 0.2f;
                g[RK] = 0.25f;
                g[DY] = -0.06f;
            }
            p = mistura(p, g, w);
        }
        return p;
    }

    /* ===================== DISPLAY LISTS ===================== */

    private static void compilar()
    {
        // Reserves TOTAL consecutive list names in one call; each list below records geometry
        // between func_78382_b and func_78381_a.
        base = GLAllocation.func_74526_a(TOTAL);
        Tessellator t = Tessellator.field_78398_a;

        // QUADRIL: bloco central
        GL11.glNewList(base + QUADRIL, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 1.3, 0.35, 0.85, 0, 0, 0, ESCURO);
        t.func_78381_a();
        GL11.glEndList();

        // COXA (pivô alto): eixo + blindagem
        GL11.glNewList(base + COXA, 4864);
        t.func_78382_b();
        MechaGeo.cilindro(t, 0.24, 0.24, 0.5, 0, 0, 0, 10, METAL, 'x', 255);
        MechaGeo.caixa(t, 0.52, 0.6, 0.58, 0, -0.3, 0, VERMELHO);
        t.func_78381_a();
        GL11.glEndList();

        // JOELHO (pivô alto): junta + canela
        GL11.glNewList(base + JOELHO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.46, 0.28, 0.46, 0, 0, 0.02, METAL);
        MechaGeo.caixa(t, 0.64, 0.62, 0.64, 0, -0.34, 0, VERMELHO);
        MechaGeo.caixa(t, 0.66, 0.14, 0.3, 0, -0.1, 0.22, CLARO);
        t.func_78381_a();
        GL11.glEndList();

        // PÉ (pivô no tornozelo): sola + biqueira
        GL11.glNewList(base + PE, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.86, 0.2, 1.05, 0, -0.02, 0.12, ESCURO);
        MechaGeo.caixa(t, 0.7, 0.08, 0.2, 0, 0.06, 0.6, CLARO);
        t.func_78381_a();
        GL11.glEndList();

        // TRONCO (pivô acima do quadril)
        GL11.glNewList(base + TRONCO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 1.95, 0.7, 1.35, 0, 0.35, 0, VERMELHO);          // peito
        MechaGeo.caixa(t, 1.95, 0.45, 0.7, 0, 0.925, -0.32, VERMELHO);     // carapaça
        MechaGeo.caixa(t, 0.45, 0.45, 0.65, 0.75, 0.925, 0.35, VERMELHO);  // pauldron
        MechaGeo.caixa(t, 0.45, 0.45, 0.65, -0.75, 0.925, 0.35, VERMELHO);
        MechaGeo.caixa(t, 2.0, 0.14, 1.4, 0, 1.2, 0, CLARO);               // faixa da gola
        MechaGeo.caixa(t, 1.05, 0.45, 0.05, 0, 0.925, 0, INTERIOR);        // fundo da janela
        MechaGeo.caixa(t, 0.06, 0.45, 0.06, 0.26, 0.925, 0.66, ESCURO);    // moldura
        MechaGeo.caixa(t, 0.06, 0.45, 0.06, -0.26, 0.925, 0.66, ESCURO);
        MechaGeo.caixa(t, 0.22, 0.12, 0.05, 0.65, 0.25, 0.68, LUZ);
        MechaGeo.caixa(t, 0.22, 0.12, 0.05, -0.65, 0.25, 0.68, LUZ);
        MechaGeo.cilindro(t, 0.3, 0.3, 1.2, 0, 0.55, -0.85, 12, ESCURO, 'x', 255); // mochila
        MechaGeo.cilindro(t, 0.08, 0.1, 0.5, 0.55, 1.0, -0.75, 8, METAL, 'y', 255);
        MechaGeo.cilindro(t, 0.08, 0.1, 0.5, -0.55, 1.0, -0.75, 8, METAL, 'y', 255);
        MechaGeo.caixa(t, 1.5, 0.32, 0.55, 0, -0.1, 0.78, ESCURO);         // cinto
        MechaGeo.caixa(t, 1.52, 0.06, 0.57, 0, 0.06, 0.78, CLARO);
        MechaGeo.cilindro(t, 0.15, 0.2, 0.3, 0.45, -0.05, -0.75, 10, METAL, 'y', 255); // escape
        MechaGeo.cilindro(t, 0.15, 0.2, 0.3, -0.45, -0.05, -0.75, 10, METAL, 'y', 255);
        MechaGeo.caixa(t, 1.2, 0.12, 0.3, 0, 0.12, -0.75, ESCURO);         // propulsão estática
        MechaGeo.cilindro(t, 0.24, 0.28, 0.12, 0.62, 1.33, -0.15, 12, METAL, 'y', 255); // coifas
        MechaGeo.cilindro(t, 0.24, 0.28, 0.12, -0.62, 1.33, -0.05, 12, METAL, 'y', 255);
        t.func_78381_a();
        // placa frontal inclinada
        GL11.glPushMatrix();
        // The push, translate, rotate and pop are recorded into the TRONCO list, so the tilt
        // applies only to this front plate each time the list is called.
        GL11.glTranslated(0, 0.5, 0.72);
        GL11.glRotatef((float) Math.toDegrees(-0.3), 1, 0, 0);
        t.func_78382_b();
        MechaGeo.caixa(t, 1.6, 0.3, 0.2, 0, 0, 0, CLARO);
        t.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEndList();

        // JANELA (translúcida): visor de vidro
        GL11.glNewList(base + JANELA, 4864);
        t.func_78382_b();
        // The glass is kept in its own list so desenhar can draw it last with blending; its extra
        // argument of 100 is the only per-list alpha value.
        MechaGeo.caixa(t, 1.05, 0.45, 0.01, 0, 0.925, 0.66, VIDRO, 100);
        t.func_78381_a();
        GL11.glEndList();

        // CASULO DE MÍSSEIS
        GL11.glNewList(base + CASULO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.78, 0.58, 0.95, 0, 0.25, 0, CLARO);
        MechaGeo.caixa(t, 0.8, 0.1, 0.97, 0, 0.56, 0, VERMELHO);
        MechaGeo.caixa(t, 0.7, 0.48, 0.05, 0, 0.25, 0.48, ESCURO);         // soquete dos tubos
        // Draws the six tube openings, one for each centre in TUBO_X and TUBO_Y; desenhar places
        // the missile tips on the same centres.
        for (double y : TUBO_Y)
            for (double x : TUBO_X)
                MechaGeo.cilindro(t, 0.085, 0.085, 0.06, x, y, 0.5, 10, INTERIOR, 'z', 255);
        t.func_78381_a();
        GL11.glEndList();

        // PONTA do míssil (no centro do tubo, ponta para a frente)
        GL11.glNewList(base + PONTA_L, 4864);
        t.func_78382_b();
        MechaGeo.cilindro(t, 0, 0.06, 0.12, 0, 0, 0, 8, PONTA, 'z', 255);
        t.func_78381_a();
        GL11.glEndList();

        // CANHÃO: carcaça + faixa
        GL11.glNewList(base + CANHAO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.55, 0.42, 0.8, 0, 0.05, 0, CLARO);
        MechaGeo.caixa(t, 0.57, 0.1, 0.82, 0, 0.27, 0, VERMELHO);
        t.func_78381_a();
        GL11.glEndList();

        // CANO
        GL11.glNewList(base + CANO, 4864);
        t.func_78382_b();
        MechaGeo.cilindro(t, 0.07, 0.08, 1.4, 0, 0, 0.7, 10, ESCURO, 'z', 255);
        MechaGeo.caixa(t, 0.18, 0.12, 0.16, 0, 0, 1.42, METAL);
        t.func_78381_a();
        GL11.glEndList();

        // OMBRO + ANTEBRAÇO (espelhados por |lado|)
        for (int i = 0; i < 2; i++)
        {
            // i = 0 builds the +X side and i = 1 the mirrored −X side; desenhar calls OMBRO + i
            // and ANTEBRACO + i with the same lado sign.
            double lado = i == 0 ? 1 : -1;
            // ombro (pivô na junção)
            GL11.glNewList(base + OMBRO + i, 4864);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.42, 0.52, 0.62, lado * 0.05, 0.05, 0, CLARO);
            MechaGeo.caixa(t, 0.28, 0.55, 0.28, lado * 0.05, -0.4, 0, METAL);
            t.func_78381_a();
            GL11.glEndList();

            // antebraço (pivô no cotovelo)
            GL11.glNewList(base + ANTEBRACO + i, 4864);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.34, 0.24, 0.34, 0, 0, 0, ESCURO);
            MechaGeo.caixa(t, 0.5, 0.7, 0.5, 0, -0.42, 0.02, VERMELHO);
            MechaGeo.caixa(t, 0.52, 0.12, 0.52, 0, -0.12, 0.02, CLARO);
            MechaGeo.caixa(t, 0.42, 0.22, 0.4, 0, -0.85, 0.04, ESCURO);
            t.func_78381_a();
            GL11.glEndList();
        }

        // DEDO (pivô na base; modelo aponta para -Y)
        GL11.glNewList(base + DEDO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.1, 0.3, 0.12, 0, -0.15, 0, METAL);
        t.func_78381_a();
        GL11.glEndList();

        // POLEGAR (pivô na base; modelo aponta para -Y)
        GL11.glNewList(base + POLEGAR, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.1, 0.26, 0.12, 0, -0.13, 0, METAL);
        t.func_78381_a();
        GL11.glEndList();
    }

    /* ===================== PERNAS ===================== */

    private static float graus(float r)
    {
        return (float) Math.toDegrees(r);
    }

    /** Perna a partir do quadril: coxa, joelho e pé, com ângulos em radianos. */
    private static void perna(float lado, float h, float k)
    {
        GL11.glPushMatrix();
        // Each rotation is applied after moving to the next joint, so the knee turns about the
        // bottom of the thigh and the foot about the bottom of the shin.
        GL11.glTranslatef(lado * 0.55f, -0.05f, 0f);
        GL11.glRotatef(graus(h), 1f, 0f, 0f);
        GL11.glCallList(base + COXA);
        GL11.glTranslatef(0f, -0.6f, 0f);
        GL11.glRotatef(graus(k), 1f, 0f, 0f);
        GL11.glCallList(base + JOELHO);
        GL11.glTranslatef(0f, -0.66f, 0f);
        // For example, h = 0.4 and k = 0.2 turn the foot by -0.36 rad, undoing 60% of the leg's
        // total bend.
        GL11.glRotatef(graus(-(h + k) * 0.6f), 1f, 0f, 0f); // compensa parte da inclinação do pé
        GL11.glCallList(base + PE);
        GL11.glPopMatrix();
    }

    /* ===================== CORPO ===================== */

    private static void aditivo(boolean liga)
    {
        if (liga)
        {
            // Saves blend and depth state so the matching aditivo(false) pop restores it; calls
            // must come in on/off pairs, or the attribute stack goes out of step.
            GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_BLEND);
            // Additive blending with depth writes off lets glowing effects brighten what is behind
            // them without hiding later geometry.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GL11.glDepthMask(false);
        }
        else GL11.glPopAttrib();
    }

    /**
     * Desenha o mecha inteiro a partir do chão. recuo0/recuo1 em 0..1:
     * 1 = cano recuado logo após o tiro, 0 = em repouso.
     */
    public static void desenhar(float[] p, float tempo, int carregados,
        float recuo0, float recuo1)
    {
        // Draws without jet flames.
        desenhar(p, tempo, carregados, recuo0, recuo1, false);
    }

    public static void desenhar(float[] p, float tempo, int carregados,
        float recuo0, float recuo1, boolean jato)
    {
        // Compiles lazily on the first draw, when a GL context is certain to be current.
        if (base < 0) compilar();
        GL11.glPushMatrix();
        // All parts hang from the hip height plus the pose's vertical bob, so bobbing moves the
        // whole body except the ground origin.
        GL11.glTranslatef(0f, ALTURA_QUADRIL + p[DY], 0f);
        GL11.glCallList(base + QUADRIL);
        perna(1f, p[LH], p[LK]);
        perna(-1f, p[RH], p[RK]);

        // The torso rotations stay on the matrix for everything drawn after this point in the
        // method: pod, cannon, arms and glass all follow the torso.
        GL11.glTranslatef(0f, TRONCO_Y, 0f);
        GL11.glRotatef(graus(p[TX]), 1f, 0f, 0f);
        GL11.glRotatef(graus(p[TY]), 0f, 1f, 0f);
        GL11.glRotatef(graus(p[TZ]), 0f, 0f, 1f);
        GL11.glCallList(base + TRONCO);

        if (jato)
        {
            // chamas dos propulsores
            aditivo(true);
            Tessellator tj = Tessellator.field_78398_a;
            tj.func_78382_b();
            // lado takes only -1 and 1, giving one flame under each exhaust at x = ±0.45.
            for (int lado = -1; lado <= 1; lado += 2)
            {
                // Flame length flickers between 0.7 and 1.0; the two sides differ in phase by
                // lado.
                double comp = 0.7 + 0.3 * Math.abs(Math.sin(tempo * 1.7 + lado));
                MechaGeo.cilindro(tj, 0.18, 0.0, comp, lado * 0.45,
                    -0.2 - comp / 2.0, -0.75, 8, 0x7FD4FF, 'y', 200);
                MechaGeo.cilindro(tj, 0.10, 0.0, comp * 0.6, lado * 0.45,
                    -0.2 - comp * 0.3, -0.75, 8, 0xFFF2C0, 'y', 230);
            }
            tj.func_78381_a();
            aditivo(false);
        }

        // casulo de mísseis (gira com o tronco)
        GL11.glPushMatrix();
        // The pod turns about its mount in PY first, then tilts by PT about a point 0.16 higher.
        GL11.glTranslatef(0.62f, 1.27f, -0.15f);
        GL11.glRotatef(graus(p[PY]), 0f, 1f, 0f);
        GL11.glTranslatef(0f, 0.16f, 0f);
        GL11.glRotatef(graus(p[PT]), 1f, 0f, 0f);
        GL11.glCallList(base + CASULO);
        // At most six tips are drawn, and none when carregados is zero or negative; with 4 loaded,
        // idx runs 5, 4, 3, 2, so tubes 0 and 1 are the empty ones.
        for (int i = 0; i < Math.min(carregados, 6); i++)
        {
            int idx = 5 - i; // sai do tubo 0, 1, 2...
            GL11.glPushMatrix();
            GL11.glTranslated(TUBO_X[idx % 3], TUBO_Y[(idx / 3) % 2], 0.55);
            GL11.glCallList(base + PONTA_L);
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();

        // canhão
        GL11.glPushMatrix();
        // The cannon mirrors the pod on the −X side, turning by GY and tilting by GT.
        GL11.glTranslatef(-0.62f, 1.27f, -0.05f);
        GL11.glRotatef(graus(p[GY]), 0f, 1f, 0f);
        GL11.glTranslatef(0f, 0.24f, 0f);
        GL11.glRotatef(graus(p[GT]), 1f, 0f, 0f);
        GL11.glCallList(base + CANHAO);
        for (int i = 0; i < 2; i++)
        {
            float recuo = i == 0 ? recuo0 : recuo1; // 1 = recuado, 0 = em repouso
            GL11.glPushMatrix();
            // Recoil slides each barrel back by up to 0.28: from z 0.35 at rest to 0.07 at recuo
            // 1.
            GL11.glTranslatef(i == 0 ? -0.12f : 0.12f, 0.05f, 0.35f - 0.28f * recuo);
            GL11.glCallList(base + CANO);
            // The flash only shows while recoil is above 0.6, which is the first 1.2 ticks after a
            // shot.
            if (recuo > 0.6f)
            {
                // clarão na boca do cano
                aditivo(true);
                Tessellator t = Tessellator.field_78398_a;
                t.func_78382_b();
                MechaGeo.esfera(t, 0.16 + 0.05 * Math.sin(tempo * 9f), 0, 0,
                    1.6, LUZ, -Math.PI / 2, Math.PI / 2, 1.0, 220);
                t.func_78381_a();
                aditivo(false);
            }
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();

        // braços
        for (int i = 0; i < 2; i++)
        {
            float lado = i == 0 ? 1f : -1f;
            GL11.glPushMatrix();
            // The shoulder sits at 12/16 = 0.75 above the torso pivot; each arm swings by its X
            // channel first, then its Z channel.
            GL11.glTranslatef(lado * 1.15f, 12f / 16f, 0.05f);
            GL11.glRotatef(graus(i == 0 ? p[LX] : p[RX]), 1f, 0f, 0f);
            GL11.glRotatef(graus(i == 0 ? p[LZ] : p[RZ]), 0f, 0f, 1f);
            GL11.glCallList(base + OMBRO + i);
            // Moves to the elbow, matching the lado * 0.05 offset that the OMBRO list uses for its
            // geometry.
            GL11.glTranslatef(lado * 0.05f, -0.72f, 0f);
            GL11.glRotatef(graus(i == 0 ? p[LE] : p[RE]), 1f, 0f, 0f);
            GL11.glCallList(base + ANTEBRACO + i);
            GL11.glTranslatef(0f, -0.85f, 0.04f); // mão
            // Three fingers at x = -0.13, 0 and 0.13 share the single DD curl angle.
            for (int d = -1; d <= 1; d++)
            {
                GL11.glPushMatrix();
                GL11.glTranslatef(d * 0.13f, -0.1f, 0.1f);
                GL11.glRotatef(graus(p[DD]), 1f, 0f, 0f);
                GL11.glCallList(base + DEDO);
                GL11.glPopMatrix();
            }
            GL11.glPushMatrix();                           // polegar, fixo
            GL11.glTranslatef(-lado * 0.2f, -0.05f, 0.02f);
            // The thumb angle is mirrored by lado and does not depend on the pose.
            GL11.glRotatef(lado * 28.6f, 0f, 0f, 1f);
            GL11.glCallList(base + POLEGAR);
            GL11.glPopMatrix();
            GL11.glPopMatrix();
        }

        // janela por último (translúcida: depende do depth gravado acima)
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDepthMask(false);
        GL11.glCallList(base + JANELA);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    /* ===================== INCLINAÇÃO DO TRONCO ===================== */

    /**
     * Aplica à matriz atual a inclinação do tronco da pose atual, em torno do
     * pivô do tronco, na posição e rotação do mecha.
     */
    public static void aplicarTronco(EntityMechaRR03 m, float pt,
        double x, double y, double z)
    {
        // The pose is recomputed here, so it matches desenhar only when called with the same
        // entity state and pt.
        float[] p = calcularPose(m, pt);
        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        float pivo = 1.61f; // ALTURA_QUADRIL + TRONCO_Y
        GL11.glTranslated(x, y, z);
        // Undoes the entity yaw so the tilt is applied in the mech's own frame; the rotations use
        // the same X, Y, Z order as desenhar.
        GL11.glRotatef(-rotacao, 0f, 1f, 0f);
        GL11.glTranslatef(0f, pivo + p[DY], 0f);
        GL11.glRotatef(graus(p[TX]), 1f, 0f, 0f);
        GL11.glRotatef(graus(p[TY]), 0f, 1f, 0f);
        GL11.glRotatef(graus(p[TZ]), 0f, 0f, 1f);
        // The inverse translate, yaw and position steps return to the caller's frame, so only the
        // tilt about the pivot stays on the matrix.
        GL11.glTranslatef(0f, -pivo, 0f);
        GL11.glRotatef(rotacao, 0f, 1f, 0f);
        GL11.glTranslated(-x, -y, -z);
    }

    /* ===================== ENTIDADE ===================== */

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pt)
    {
        // Casting assumes this renderer is only registered for EntityMechaRR03; any other entity
        // would throw ClassCastException.
        EntityMechaRR03 m = (EntityMechaRR03) entity;
        Minecraft mc = Minecraft.func_71410_x();
        if (m.field_70153_n == mc.field_71439_g
            && mc.field_71474_y.field_74320_O == 0) return; // montado, 1ª pessoa

        float t = m.field_70173_aa + pt;
        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        float[] p = calcularPose(m, pt);
        // The loaded missile count comes from the ticks since the last volley and the configured
        // reload time.
        int carregados = EntityMechaRR03.carregados(
            t - m.inicioGolpe, MechaConfig.get().recargaMisseisTicks);

        // recuo de cada cano, some em 3 ticks após o tiro
        float r0 = Math.max(0f, 1f - (t - m.ultimoTiroCano[0]) / 3f);
        // Recoil starts at 1 when a barrel fires and reaches 0 after 3 ticks; one tick after a
        // shot it is 0.667.
        float r1 = Math.max(0f, 1f - (t - m.ultimoTiroCano[1]) / 3f);

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(-rotacao, 0f, 1f, 0f);
        // sem textura, iluminação nem culling; restaurado pelo glPopAttrib
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        // The geometry carries only vertex colours, and culling is off, so faces are drawn
        // whichever way they are wound.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        desenhar(p, t, carregados, r0, r1, m.jatoLigado());
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity)
    {
        // No texture is bound for this renderer; texturing is disabled before drawing.
        return null;
    }
}
