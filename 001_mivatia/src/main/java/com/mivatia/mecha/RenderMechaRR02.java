/*
 * Draws the mecha entity from flat-coloured, untextured geometry. calcularPose turns the entity's
 * speed, step phase, flags, rider pitch and strike timer into a pose array of N floats. desenhar
 * walks a matrix hierarchy of hip, two legs, torso, flamethrower arm and claw arm, reading angles
 * from that array. It compiles twelve display lists into the static base on first use, then calls
 * them under each joint's transform. func_76986_a ties pose and drawing to the entity, and
 * aplicarTronco applies the same torso tilt to whatever matrix the caller holds.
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

@SideOnly(Side.CLIENT)
public class RenderMechaRR02 extends Render {

    /**
     * The hex values are RGB colours passed to MechaGeo; Q through DEDO are offsets added to base
     * to pick a display list, and TOTAL is how many lists are allocated.
     */
    private static final int
    VERMELHO = 0xC8202F, CLARO = 0xD9DDE2, ESCURO = 0x3A3F47, METAL = 0x8A929C, TANQUE = 0xE3B52A, INTERIOR = 0x1D2127, LUZ = 0xFFE27A, VIDRO = 0x9FD8FF,
            Q = 0, COXA = 1, CANELA = 2, PE = 3, CORPO = 4, VIDRO_L = 5, OMBRO_FOGO = 6, LANCA = 7, OMBRO_GARRA = 8, BRACO_GARRA = 9, PULSO = 10, DEDO = 11,
            TOTAL = 12;

    /**
     * Shared by every instance; -1 means not yet compiled, and desenhar calls compilar only while
     * it stays negative.
     */
    private static int base = -1;

    public static final float QUADRIL = 1.46f;
    /**
     * T0 and K0 are the resting thigh and knee angles in radians, used by perna; CORPO_Y lifts the
     * torso above the hip.
     */
    private static final float CORPO_Y = 0.95f, T0 = 0.7f, K0 = -1.5f;

    /**
     * Slots in the pose array; every pose array has length N, and unset slots stay 0 from array
     * creation.
     */
    private static final int HL = 0, LL = 1, HR = 2, LR = 3, DY = 4, BX = 5, BY = 6, BZ = 7, AX = 8, AY = 9, CX = 10, GA = 11, N = 12;

    public RenderMechaRR02() {
        this.field_76989_e = 1.3f;
    }

    // === pose =============================================================
    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /**
     * Linear blend per slot: u = 0 returns a copy of a, u = 1 a copy of b, u = 0.5 the midpoint;
     * both inputs need at least N entries.
     */
    private static float[] mistura(float[] a, float[] b, float u) {
        float[] r = new float[N];
        for (int i = 0; i < N; i++) r[i] = a[i] + (b[i] - a[i]) * u;
        return r;
    }

    /** Postura de repouso com leve oscilação ao longo do tempo. */
    public static float[] poseParado(float t) {
        float[] p = new float[N];
        p[DY] = (float) Math.sin(t * 0.09) * 0.020f;
        p[AX] = 0.55f;
        p[CX] = 0.45f + (float) Math.sin(t * 0.065) * 0.05f;
        // Only the positive half of the sine adds to the grip, so GA moves between -0.4 and -0.15
        // and rests at -0.15 half the time.
        p[GA] = -0.15f - Math.max(0f, (float) Math.sin(t * 0.1)) * 0.25f;
        return p;
    }

    public static float[] calcularPose(EntityMechaRR02 m, float pt) {
        float t = m.field_70173_aa + pt;
        float[] p = poseParado(t);

        // marcha conforme a velocidade
        float vel = m.prevVeloc + (m.veloc - m.prevVeloc) * pt;
        float f = m.prevFase + (m.fase - m.prevFase) * pt;
        float s = (float) Math.sin(f), c = (float) Math.cos(f);
        // Walk weight rises linearly with speed; vel 0.09 gives 0.5, and anything from 0.18 up
        // gives full walk.
        float andar = clamp(vel / 0.18f);
        if (andar > 0.01f) {
            // The walk pose starts from the idle pose, so slots it does not set (AX, AY, CX, GA)
            // keep idle values through the blend.
            float[] w = p.clone();
            w[HL] = -s * 0.4f;
            // Only the positive half of the cosine lifts a leg, and the right leg uses the negated
            // cosine, so the legs lift in turn; at f = 0 the left lifts fully and the right not at
            // all.
            w[LL] = Math.max(0f, c);
            w[HR] = s * 0.4f;
            w[LR] = Math.max(0f, -c);
            w[DY] = -Math.abs(s) * 0.08f + 0.03f;
            w[BZ] = s * 0.05f;
            w[BX] = 0.04f;
            p = mistura(p, w, andar);
            // Running is forced on by correndo(); otherwise vel 0.35 gives 0.5. The weight is
            // multiplied by andar, though andar is already 1 at any speed above 0.3.
            float correr = m.correndo() ? 1f : clamp((vel - 0.3f) / 0.1f);
            if (correr > 0.01f) {
                float[] r = p.clone();
                r[HL] = -s * 0.65f;
                r[LL] = Math.max(0f, c) * 1.5f;
                r[HR] = s * 0.65f;
                r[LR] = Math.max(0f, -c) * 1.5f;
                r[DY] = -0.08f + Math.abs(s) * 0.16f;
                r[BX] = 0.20f;
                r[BZ] = s * 0.07f;
                p = mistura(p, r, correr * andar);
            }
        }

        // no ar: pernas recolhidas
        if (m.jatoLigado() || (!m.field_70122_E && Math.abs(m.field_70181_x) > 0.05)) {
            p[LL] = Math.max(p[LL], 0.8f);
            p[LR] = Math.max(p[LR], 0.8f);
        }

        // lança-chamas: segue o olhar (pitch vertical do passageiro)
        if (m.fogoLigado()) {
            float pitch = 0f;
            if (m.field_70153_n instanceof EntityPlayer) {
                EntityPlayer r = (EntityPlayer) m.field_70153_n;
                // Pitch is interpolated between the rider's two stored angles and converted to
                // radians; riders that are not EntityPlayer leave it at 0.
                pitch = (float) Math.toRadians(r.field_70127_C + (r.field_70125_A - r.field_70127_C) * pt);
            }
            // Clamped to ±1.2 rad so the barrel cannot swing past that range.
            p[AX] = Math.max(-1.2f, Math.min(1.2f, pitch));
            p[AY] = 0f;
            p[BY] += (float) Math.sin(t * 2.7) * 0.010f; // tremor
            p[CX] = -0.30f;
            p[GA] = -0.25f;
        }

        // golpe da garra: 12 ticks de animação
        float e = t - m.inicioGolpe;
        if (e >= 0f && e < 12f) {
            float[] g = p.clone();
            if (e < 3f) { // preparação (ease)
                float u = e / 3f;
                // Smoothstep: at e = 1.5, u = 0.5 and k = 0.5. BY is replaced, not added, so any
                // tremor is dropped during the strike.
                float k = u * u * (3f - 2f * u);
                g[CX] = p[CX] + (-0.9f - p[CX]) * k;
                g[GA] = p[GA] + (-0.7f - p[GA]) * k;
                g[BY] = 0.3f * k;
            } else if (e < 5f) { // impacto
                float u = (e - 3f) / 2f;
                // Ease-out cubic: at e = 4, u = 0.5, k = 0.875 and CX = -0.9 + 1.15 × 0.875 ≈
                // 0.106. At u = 0 it matches the windup's end (-0.9) and at u = 1 the hold values
                // (0.25, 0.15, -0.3), so segments join without jumps.
                float k = 1f - (1f - u) * (1f - u) * (1f - u);
                g[CX] = -0.9f + 1.15f * k;
                g[GA] = -0.7f + 0.85f * k;
                g[BY] = 0.3f - 0.6f * k;
            } else if (e < 8f) { // permanência varrendo
                g[CX] = 0.25f;
                g[GA] = 0.15f;
                g[BY] = -0.3f;
            } else { // recolhimento
                float u = (e - 8f) / 4f;
                float k = u * u * (3f - 2f * u);
                // Smoothstep back toward the pose computed before the strike, reaching it exactly
                // at e = 12.
                g[CX] = 0.25f + (p[CX] - 0.25f) * k;
                g[GA] = 0.15f + (p[GA] - 0.15f) * k;
                g[BY] = -0.3f * (1f - k);
            }
            p = g;
        }
        return p;
    }

    // === geometria ========================================================
    private static void compilar() {
        // One allocation of TOTAL consecutive lists; each part below is stored at base plus its
        // offset.
        base = GLAllocation.func_74526_a(TOTAL);
        Tessellator t = Tessellator.field_78398_a;

        // ---- Q quadril ----
        GL11.glNewList(base + Q, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.95, 0.30, 0.60, 0, 0, 0, ESCURO);
        t.func_78381_a();
        GL11.glEndList();

        // ---- COXA (origem no quadril) ----
        GL11.glNewList(base + COXA, 4864);
        t.func_78382_b();
        MechaGeo.esfera(t, 0.22, 0, 0, 0, METAL, -Math.PI / 2, Math.PI / 2, 1.0, 255);
        MechaGeo.caixa(t, 0.32, 0.86, 0.36, 0, -0.40, 0, VERMELHO);
        MechaGeo.caixa(t, 0.34, 0.20, 0.38, 0, -0.15, 0, CLARO); // stripe alto
        t.func_78381_a();
        GL11.glEndList();

        // ---- CANELA ----
        GL11.glNewList(base + CANELA, 4864);
        t.func_78382_b();
        MechaGeo.esfera(t, 0.17, 0, 0, 0, METAL, -Math.PI / 2, Math.PI / 2, 1.0, 255);
        MechaGeo.caixa(t, 0.20, 0.94, 0.22, 0, -0.46, 0, METAL);
        MechaGeo.caixa(t, 0.28, 0.42, 0.30, 0, -0.25, 0.03, VERMELHO); // dobradeira
        MechaGeo.cilindro(t, 0.04, 0.04, 0.7, 0, -0.35, -0.16, 6, ESCURO, 'y', 255);
        t.func_78381_a();
        GL11.glEndList();

        // ---- PE ----
        GL11.glNewList(base + PE, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.26, 0.18, 0.26, 0, 0, 0, ESCURO);
        MechaGeo.caixa(t, 0.12, 0.10, 0.32, 0, -0.06, -0.18, ESCURO); // talão
        t.func_78381_a();
        // Toes are rotated by -0.5, 0 and 0.5 rad about Y. The batch above is closed first and a
        // new one opened inside each push, so each toe's rotation applies only to its own boxes.
        for (int i = -1; i <= 1; i++) { // dedos de placa
            GL11.glPushMatrix();
            GL11.glRotatef((float) Math.toDegrees(i * 0.5), 0, 1, 0);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.12, 0.10, 0.50, 0, -0.06, 0.30, ESCURO);
            MechaGeo.caixa(t, 0.13, 0.07, 0.10, 0, -0.02, 0.52, METAL);
            t.func_78381_a();
            GL11.glPopMatrix();
        }
        GL11.glEndList();

        // ---- CORPO (origem = pivô do tronco) ----
        GL11.glNewList(base + CORPO, 4864);
        t.func_78382_b();
        // base achatada
        MechaGeo.esfera(t, 0.98, 0, 0, 0, ESCURO, -Math.PI / 2, 0.0, 0.8, 255);
        MechaGeo.esfera(t, 0.98, 0, 0, 0, VERMELHO, 0.0, Math.PI / 2 - 0.62, 0.8, 255);
        // anel claro no meio da base
        MechaGeo.cilindro(t, 1.00, 1.00, 0.18, 0, 0, 0, 16, CLARO, 'y', 255);
        // rebites do anel
        for (int r = 0; r < 8; r++) {
            // Eight rivets spaced 45° apart at radius 1.01, just outside the ring's radius of
            // 1.00.
            double a = (r / 8.0) * Math.PI * 2;
            MechaGeo.esfera(t, 0.045, Math.sin(a) * 1.01, 0, Math.cos(a) * 1.01, METAL, -Math.PI / 2,
                    Math.PI / 2, 1.0, 255);
        }
        // Built from the same 0.98 radius, 0.62 angle and 0.8 vertical factor passed to the upper
        // red dome, so the rim, dark disk and glass wall share one placement; rimR ≈ 0.569, rimY ≈
        // 0.638.
        double rimR = 0.98 * Math.sin(0.62), rimY = (0.98 * Math.cos(0.62)) * 0.8;
        MechaGeo.aro(t, rimR - 0.07, rimR + 0.07, 0.12, 0, rimY, 0, 18, CLARO);
        MechaGeo.cilindro(t, rimR, rimR * 0.9, 0.05, 0, rimY - 0.35, 0, 16, INTERIOR, 'y', 255);
        // olhos frontais
        for (int e = -1; e <= 1; e += 2) {
            MechaGeo.cilindro(t, 0.13, 0.13, 0.10, e * 0.38, 0.28, 0.86, 12, ESCURO, 'z', 255);
            MechaGeo.cilindro(t, 0.10, 0.10, 0.02, e * 0.38, 0.28, 0.92, 12, LUZ, 'z', 255);
        }
        // listras frontais
        for (int g = 0; g < 4; g++) {
            MechaGeo.caixa(t, 0.60, 0.04, 0.10, 0, -0.18 - g * 0.10, 0.88 - g * 0.04, METAL);
        }
        // tanques
        for (int k = -1; k <= 1; k += 2) {
            MechaGeo.cilindro(t, 0.20, 0.20, 0.85, k * 0.36, -0.05, -0.88, 12, TANQUE, 'y', 255);
            MechaGeo.esfera(t, 0.20, k * 0.36, 0.38, -0.88, TANQUE, 0, Math.PI / 2, 1.0, 255);
            MechaGeo.esfera(t, 0.20, k * 0.36, -0.48, -0.88, TANQUE, -Math.PI / 2, 0, 1, 255);
            MechaGeo.cilindro(t, 0.21, 0.21, 0.06, k * 0.36, 0.15, -0.88, 12, METAL, 'y', 255);
            MechaGeo.cilindro(t, 0.21, 0.21, 0.06, k * 0.36, -0.25, -0.88, 12, METAL, 'y', 255);
        }
        MechaGeo.cilindro(t, 0.13, 0.13, 0.62, 0, 0, -1.05, 12, ESCURO, 'y', 255); // bocal 1
        MechaGeo.cilindro(t, 0.15, 0.15, 0.08, 0, 0.22, -1.05, 12, VERMELHO, 'y', 255);
        MechaGeo.cilindro(t, 0.15, 0.15, 0.08, 0, -0.12, -1.05, 12, VERMELHO, 'y', 255);
        MechaGeo.esfera(t, 0.13, 0, 0.31, -1.05, ESCURO, 0, Math.PI / 2, 1, 255);
        MechaGeo.cilindro(t, 0.12, 0.19, 0.20, 0, -0.41, -1.05, 12, METAL, 'y', 255); // bocal 2
        // tubo inclinado
        t.func_78381_a();
        GL11.glPushMatrix();
        GL11.glTranslated(0, 0.35, -0.7);
        GL11.glRotatef((float) Math.toDegrees(-0.35), 1, 0, 0);
        t.func_78382_b();
        MechaGeo.cilindro(t, 0.11, 0.13, 0.85, 0, 0.40, 0, 10, ESCURO, 'y', 255);
        MechaGeo.cilindro(t, 0.16, 0.13, 0.12, 0, 0.85, 0, 10, METAL, 'y', 255);
        t.func_78381_a();
        GL11.glPopMatrix();
        // haste lateral fixa
        GL11.glPushMatrix();
        GL11.glTranslated(-0.62, -0.10, -0.55);
        GL11.glRotatef((float) Math.toDegrees(0.9), 1, 0, 0);
        GL11.glRotatef((float) Math.toDegrees(0.5), 0, 0, 1);
        t.func_78382_b();
        MechaGeo.cilindro(t, 0.045, 0.045, 1.05, 0, 0, 0, 6, METAL, 'y', 255);
        t.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEndList();

        // ---- VIDRO_L (painel frontal translúcido; chamado em segundo passe) ----
        GL11.glNewList(base + VIDRO_L, 4864);
        t.func_78382_b();
        // Kept in its own list because desenhar draws it last, blended, after all opaque parts.
        MechaGeo.parede(t, rimR + 0.10, rimR + 0.02, 0.36, 0, rimY + 0.20, 0, -0.9, 0.9, 12, VIDRO, 90);
        t.func_78381_a();
        GL11.glEndList();

        // ---- OMBRO_FOGO (esfera de junta) ----
        GL11.glNewList(base + OMBRO_FOGO, 4864);
        t.func_78382_b();
        MechaGeo.esfera(t, 0.27, 0, 0, 0, METAL, -Math.PI / 2, Math.PI / 2, 1.0, 255);
        t.func_78381_a();
        GL11.glEndList();

        // ---- LANCA (origem na junta do ombro-fogo; emite +Z) ----
        GL11.glNewList(base + LANCA, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.38, 0.38, 0.50, 0, 0, 0.12, VERMELHO); // culatra
        MechaGeo.cilindro(t, 0.12, 0.14, 1.00, 0, 0, 0.75, 10, ESCURO, 'z', 255); // cano
        MechaGeo.cilindro(t, 0.17, 0.17, 0.06, 0, 0, 0.45, 10, CLARO, 'z', 255); // anéis
        MechaGeo.cilindro(t, 0.17, 0.17, 0.06, 0, 0, 0.70, 10, CLARO, 'z', 255);
        MechaGeo.cilindro(t, 0.17, 0.17, 0.06, 0, 0, 0.95, 10, CLARO, 'z', 255);
        MechaGeo.cilindro(t, 0.20, 0.12, 0.22, 0, 0, 1.33, 10, METAL, 'z', 255); // boca
        t.func_78381_a();
        GL11.glEndList();

        // ---- OMBRO_GARRA: esfera de junta ----
        GL11.glNewList(base + OMBRO_GARRA, 4864);
        t.func_78382_b();
        MechaGeo.esfera(t, 0.25, 0, 0, 0, METAL, -Math.PI / 2, Math.PI / 2, 1.0, 255);
        t.func_78381_a();
        GL11.glEndList();

        // ---- BRACO_GARRA (origem na junta do braço; estende em +Z) ----
        GL11.glNewList(base + BRACO_GARRA, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.24, 0.24, 0.60, 0, 0, 0.30, METAL);
        t.func_78381_a();
        GL11.glEndList();

        // ---- PULSO ----
        GL11.glNewList(base + PULSO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.36, 0.36, 0.24, 0, 0, 0.0, VERMELHO);
        t.func_78381_a();
        GL11.glEndList();

        // ---- DEDO (origem na junta do pulso; abre no eixo X) ----
        GL11.glNewList(base + DEDO, 4864);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.08, 0.08, 0.34, 0, 0, 0.17, ESCURO);
        t.func_78381_a();
        GL11.glPushMatrix();
        GL11.glTranslated(0, 0, 0.34);
        // The second segment hinges at the end of the first (0.34) and is bent 0.6 rad about X.
        GL11.glRotatef((float) Math.toDegrees(0.6), 1, 0, 0);
        t.func_78382_b();
        MechaGeo.caixa(t, 0.07, 0.07, 0.20, 0, 0, 0.10, METAL);
        t.func_78381_a();
        GL11.glPopMatrix();
        GL11.glEndList();
    }

    // === renderização =====================================================
    private static float graus(float r) {
        // glRotatef takes degrees while every pose value is in radians.
        return (float) Math.toDegrees(r);
    }

    private static void perna(float lado, float hip, float lift) {
        // Lift raises the thigh by 0.35 and folds the knee by 0.7 per unit; at rest th = 0.7 and
        // kn = -1.5, at lift 1 th = 1.05 and kn = -2.2.
        float th = T0 + hip + lift * 0.35f;
        float kn = K0 - lift * 0.7f;
        // The push/pop keeps each leg's rotations from leaking into the other leg or the torso.
        GL11.glPushMatrix();
        GL11.glTranslatef(lado * 0.62f, -0.05f, 0f);
        GL11.glRotatef(graus(th), 1, 0, 0);
        GL11.glCallList(base + COXA);
        GL11.glTranslatef(0, -0.84f, 0);
        GL11.glRotatef(graus(kn), 1, 0, 0);
        GL11.glCallList(base + CANELA);
        GL11.glTranslatef(0, -0.92f, 0);
        // Rotating by -(th + kn) cancels the thigh and knee turns, so the foot keeps the hip's
        // orientation; at rest that is 0.8 rad.
        GL11.glRotatef(graus(-(th + kn)), 1, 0, 0);
        GL11.glCallList(base + PE);
        GL11.glPopMatrix();
    }

    /** Desenha o modelo no espaço local. */
    public static void desenhar(float[] p, float tempo, boolean fogo) {
        desenhar(p, tempo, fogo, false);
    }

    public static void desenhar(float[] p, float tempo, boolean fogo, boolean jato) {
        // Lazy compile: the first call builds every list, later calls only reuse them.
        if (base < 0) compilar();

        // ---- quadril ----
        GL11.glPushMatrix();
        GL11.glTranslatef(0, QUADRIL + p[DY], 0);
        GL11.glCallList(base + Q);
        // pernas
        perna(1f, p[HL], p[LL]);
        perna(-1f, p[HR], p[LR]);

        { // tronco
            // Torso origin ends at QUADRIL + DY + CORPO_Y, which is 2.41 + DY, the pivot
            // aplicarTronco uses; rotation order X, Y, Z matches there too.
            GL11.glTranslatef(0, CORPO_Y, 0);
            GL11.glRotatef(graus(p[BX]), 1, 0, 0);
            GL11.glRotatef(graus(p[BY]), 0, 1, 0);
            GL11.glRotatef(graus(p[BZ]), 0, 0, 1);
            GL11.glCallList(base + CORPO);
            if (jato) {
                // Flame length pulses between 0.7 and 1.0. The centre offset moves by half of comp
                // along with the length, and the inner core is 0.6 as long.
                double comp = 0.7 + 0.3 * Math.abs(Math.sin(tempo * 1.7));
                // Additive blending with depth writes off makes the flame glow over what is behind
                // without hiding later parts; the attribute push restores blend and depth-mask
                // state.
                GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                GL11.glDepthMask(false);
                Tessellator tj = Tessellator.field_78398_a;
                tj.func_78382_b();
                MechaGeo.cilindro(tj, 0.17, 0.0, comp, 0, -0.51 - comp / 2, -1.05, 8, 0x7FD4FF, 'y', 200);
                MechaGeo.cilindro(tj, 0.10, 0.0, comp * 0.6, 0, -0.51 - comp * 0.3, -1.05, 8, 0xFFF2C0, 'y', 230);
                tj.func_78381_a();
                GL11.glPopAttrib();
            }

            { // lança-chamas
                GL11.glPushMatrix();
                GL11.glTranslatef(-1.02f, 0.05f, 0.1f);
                GL11.glCallList(base + OMBRO_FOGO);
                GL11.glRotatef(graus(p[AX]), 1, 0, 0);
                GL11.glRotatef(graus(p[AY]), 0, 1, 0);
                GL11.glCallList(base + LANCA);
                GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                GL11.glDepthMask(false);
                Tessellator tt = Tessellator.field_78398_a;
                tt.func_78382_b();
                if (fogo) {
                    // Flame radius swings between 0.16 and 0.28 with a core 0.55 as large; when
                    // off, only a small pilot sphere of radius 0.04 to 0.06 is drawn.
                    double r = 0.22 + 0.06 * Math.sin(tempo * 2.3);
                    MechaGeo.esfera(tt, r, 0, 0, 1.5, 0xFF8A2A, -Math.PI / 2, Math.PI / 2, 1.0, 200);
                    MechaGeo.esfera(tt, r * 0.55, 0, 0, 1.5, 0xFFF2C0, -Math.PI / 2, Math.PI / 2, 1.0, 230);
                } else {
                    MechaGeo.esfera(tt, 0.05 + 0.01 * Math.sin(tempo * 1.9), 0, -0.13, 1.42, 0x6AD6FF, -Math.PI / 2,
                            Math.PI / 2, 1.0, 220);
                }
                tt.func_78381_a();
                GL11.glPopAttrib();
                GL11.glPopMatrix();
            }
            { // braço-garra: ombro -> braço -> pulso -> 3 dedos
                GL11.glPushMatrix();
                GL11.glTranslatef(1.02f, 0.05f, 0.1f);
                GL11.glCallList(base + OMBRO_GARRA);
                GL11.glRotatef(graus(p[CX]), 1, 0, 0);
                GL11.glCallList(base + BRACO_GARRA);
                GL11.glTranslatef(0, 0, 0.65f);
                GL11.glCallList(base + PULSO);
                // Three fingers at 0°, 120° and 240° about Z, each offset 0.14 out and 0.1 forward
                // in its rotated frame, then all bent by the same GA.
                for (int q = 0; q < 3; q++) {
                    GL11.glPushMatrix();
                    GL11.glRotatef(q * 120f, 0, 0, 1);
                    GL11.glTranslatef(0, 0.14f, 0.1f);
                    GL11.glRotatef(graus(p[GA]), 1, 0, 0);
                    GL11.glCallList(base + DEDO);
                    GL11.glPopMatrix();
                }
                GL11.glPopMatrix();
            }

            // vidro (segundo passe, depth-mask off)
            GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDepthMask(false);
            GL11.glCallList(base + VIDRO_L);
            GL11.glPopAttrib();
        }
        GL11.glPopMatrix();
    }

    /**
     * Changes the caller's current matrix without pushing, so the caller must save and restore it.
     */
    public static void aplicarTronco(EntityMechaRR02 m, float pt, double x, double y, double z) {
        float[] p = calcularPose(m, pt);
        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        // Equals QUADRIL + CORPO_Y, the torso origin desenhar uses, so the tilt turns about the
        // same point.
        float pivo = 2.41f;

        GL11.glTranslated(x, y, z);
        // Undoing the yaw puts the tilt in the mecha's own frame; the yaw and position are
        // re-applied afterwards, so the net change is just the torso tilt plus the DY offset
        // around the pivot.
        GL11.glRotatef(-rotacao, 0, 1, 0);

        // inclinação do tronco ao redor do pivô do corpo; o deslocamento vertical DY permanece
        GL11.glTranslatef(0, pivo + p[DY], 0);
        GL11.glRotatef(graus(p[BX]), 1, 0, 0);
        GL11.glRotatef(graus(p[BY]), 0, 1, 0);
        GL11.glRotatef(graus(p[BZ]), 0, 0, 1);
        GL11.glTranslatef(0, -pivo, 0);

        GL11.glRotatef(rotacao, 0, 1, 0);
        GL11.glTranslated(-x, -y, -z);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float pt) {
        EntityMechaRR02 m = (EntityMechaRR02) entity;
        Minecraft mc = Minecraft.func_71410_x();
        // Skips drawing when the rider is mc.field_71439_g and mc.field_71474_y.field_74320_O is
        // 0.
        if (m.field_70153_n == mc.field_71439_g && mc.field_71474_y.field_74320_O == 0) return;

        float rotacao = m.field_70126_B + (m.field_70177_z - m.field_70126_B) * pt;
        float[] p = calcularPose(m, pt);

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(-rotacao, 0, 1, 0);
        // Saving the enable bits restores texture, lighting and culling after drawing. Texture is
        // off because all colour comes from vertices, and culling is off so faces show from both
        // sides.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        desenhar(p, m.field_70173_aa + pt, m.fogoLigado(), m.jatoLigado());
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation func_110775_a(Entity e) {
        return null; // toda a malha é geométrica: sem textura
    }
}
