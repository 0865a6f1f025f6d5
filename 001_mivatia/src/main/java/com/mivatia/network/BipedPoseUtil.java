/*
 * Copies a living entity's pose onto a ModelBiped for a given partial tick. It interpolates the
 * body and head yaw, pitch and limb swing between the previous and current tick values, and sets
 * the model's state fields from the target. It then calls the model's angle setup with those
 * values. interpolateRotation and wrapDegrees keep angle differences inside [-180, 180), so turns
 * take the short way around.
 */
package com.mivatia.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;

/** Aplica a pose de um alvo em um ModelBiped. */
@SideOnly(Side.CLIENT)
public final class BipedPoseUtil {

    private BipedPoseUtil() {}

    public static void pose(ModelBiped model, EntityLivingBase target, float pt) {
        if(model == null || target == null) return;
        float bodyYaw = interpolateRotation(target.field_70760_ar, target.field_70761_aq, pt);
        float headYaw = interpolateRotation(target.field_70758_at, target.field_70759_as, pt);
        // Head yaw is taken relative to the body and then wrapped. For example, a head at 170 and
        // a body at -170 differ by 340, which wraps to -20.
        float netHeadYaw = wrapDegrees(headYaw - bodyYaw);
        float pitch = target.field_70127_C + (target.field_70125_A - target.field_70127_C) * pt;
        float swingP = target.field_70722_aY + (target.field_70721_aZ - target.field_70722_aY) * pt;
        if(swingP > 1.0f) swingP = 1.0f;
        // At pt = 1 this equals field_70754_ba; smaller pt subtracts a fraction of field_70721_aZ.
        float swingT = target.field_70754_ba - target.field_70721_aZ * (1.0f - pt);

        model.field_78095_p = target.func_70678_g(pt);
        model.field_78093_q = target.func_70115_ae();
        model.field_78117_n = target.func_70093_af();
        model.field_78091_s = false;
        // So o braco direito segura item (se houver); o esquerdo fica sem item.
        model.field_78120_m = target.func_70694_bm() != null ? 1 : 0;
        model.field_78119_l = 0;
        model.field_78118_o = false;

        // This call comes last, after the model fields above are set.
        model.func_78087_a(swingT, swingP, target.field_70173_aa + pt, netHeadYaw, pitch, 0.0625F, target);
    }

    public static float interpolateRotation(float prev, float curr, float pt) {
        // Example: prev 170 and curr -170 give d = -340, which becomes 20; at pt 0.5 the result is
        // 180, not 0.
        float d = curr - prev;
        while(d < -180.0f) d += 360.0f;
        while(d >= 180.0f) d -= 360.0f;
        return prev + pt * d;
    }

    public static float wrapDegrees(float angle) {
        while(angle < -180.0f) angle += 360.0f;
        while(angle >= 180.0f) angle -= 360.0f;
        return angle;
    }
}
