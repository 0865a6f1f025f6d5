/*
 * Animates the Naturon2 OBJ mesh one named part at a time. The constructor loads the mesh, keeps
 * its groups as the parts and gives each part name a pivot. Each animatePart call sums angles in
 * degrees for just that part: age-driven sway for the arms and tail, a limb-swing cycle, and a
 * fixed arm pose after an attack. It then passes the totals to rotate.
 */
package com.mivatia.mob.Naturon2;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Naturon2 extends ModelObjAnimavel {

    float maxLeg = 0.0F;

    public Naturon2(float shadowSize) {

        // The cast throws ClassCastException if AssetManager returns another model type, and parts
        // is read from this model on the next line, so these two steps must stay in this order.
        this.model = (WavefrontObject) AssetManager.getObjModel("Naturon2", "crow:models/naturon_form2.obj");
        this.parts = model.groupObjects;

        // These names must be the same strings animatePart compares, because motion is chosen only
        // by part.equals.
        this.setPartCenter("head", 0.00F, 3.0F, 0.3F);
        this.setPartCenter("body", 0.00F, 3.0F, 0.3F);
        this.setPartCenter("armleft", 0.28F, 0.85F, 0.0F);
        this.setPartCenter("armright", -0.28F, 0.85F, 0.0F);
        this.setPartCenter("legleft", 0.25F, 0.30F, 0.2F);
        this.setPartCenter("legright", -0.25F, 0.30F, 0.2F);
        this.setPartCenter("tail", 0, 0.20F, -0.35F);

        this.trophyScale = 0.8F;
        this.trophyOffset = new float[]{0.0f, -0.2f, 0.0f};

    }

    @Override
    public void animatePart(String part, EntityLiving entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scaleFactor) {

        super.animatePart(part, entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scaleFactor);

        float PI = (float) Math.PI;
        // Animacao de idle
        float IrotateAngleX = 0.F;
        float IrotateAngleY = 0.F;
        float IrotateAngleZ = 0.F;
        float Imultiplier = 0.F;
        float IdeltaX = 0.F;
        float IdeltaY = 0.F;
        float IdeltaZ = 0.F;
        float idle = 0.F;

        // Animacao de bracos balancando
        float rotateAngleX = 0.F;
        float rotateAngleY = 0.F;
        float rotateAngleZ = 0.F;

        // Verificando em qual parte do corpo esta a animacao
        if (part.equals("armleft")) {

            // The arms get sway terms of opposite sign. The 0.05 rad offset adds a steady tilt of
            // about 2.86 degrees on Z to each arm.
            rotateAngleZ -= Math.toDegrees(MathHelper.func_76126_a(ageInTicks * 0.09F) * 0.05F + 0.05F);
            rotateAngleX -= Math.toDegrees(MathHelper.func_76134_b(ageInTicks * 0.067F) * 0.05F);
        }
        if (part.equals("armright")) {

            rotateAngleZ += Math.toDegrees(MathHelper.func_76126_a(ageInTicks * 0.09F) * 0.05F + 0.05F);
            rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(ageInTicks * 0.067F) * 0.05F);
        }

        float animationScaleZ = 0.09F;
        float animationScaleY = 0.07F;
        float animationScaleX = 0.07F;

        float animationDistanceZ = 0.075F;
        float animationDistanceY = 0.070F;
        float animationDistanceX = 0.055F;

        if (part.equals("tail")) {

            // The Z and Y terms carry offsets of 0.075 and 0.070 rad, about 4.30 and 4.01 degrees,
            // so they swing around those tilts, while X has no offset.
            rotateAngleZ -= Math.toDegrees(MathHelper.func_76134_b(ageInTicks * animationScaleZ) * animationDistanceZ + animationDistanceZ);
            rotateAngleY += Math.toDegrees(MathHelper.func_76134_b(ageInTicks * animationScaleY) * animationDistanceY + animationDistanceY);
            rotateAngleX -= Math.toDegrees(MathHelper.func_76126_a(ageInTicks * animationScaleX) * animationDistanceX);
        }

        // null is checked first so the two later checks never dereference a missing entity; with
        // no entity, the walk cycle still runs from the given limbSwing values.
        if (entity == null || entity.field_70122_E || entity.func_70090_H()) {

            // Animacao de acordo com o limb swing
            float speed = 0.60F;
            float degree = 1.0F;
            float weight = 1.0F;
            float weightright = 1.0F;
            float Rate = 1.4F;

            // Se estiver andando
            if (part.equals("armleft")) {

                rotateAngleX += Math.toDegrees(MathHelper.func_76126_a(limbSwing * speed) * degree * limbSwingAmount);
            }
            if (part.equals("armright")) {

                // Adding PI shifts the right arm's argument away from the left arm's; the legs do
                // the same, with PI on the left side.
                rotateAngleX += Math.toDegrees(MathHelper.func_76126_a(limbSwing * speed + PI) * degree * limbSwingAmount);
            }
            if (part.equals("legleft")) {

                // Legs scale by Rate 1.4 where arms use degree 1.0; with limbSwingAmount 0.5 the
                // leg factor is 0.7 times the MathHelper result, before toDegrees.
                rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(limbSwing * speed + PI) * Rate * limbSwingAmount * weight);
            }
            if (part.equals("legright")) {

                rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(limbSwing * speed) * Rate * limbSwingAmount * weightright);
            }
        }


        // instanceof is false for null, so this block needs no separate null check.
        if (entity instanceof EntityCreatureBase) {

            if (((EntityCreatureBase) entity).justAttacked()) {
                // Animacao de bracos ao bater
                if (part.equals("armleft") || part.equals("armright"))
                    rotateAngleX -= 65F;
                if (part.equals("armleft"))
                    rotateAngleY -= 20F;
                if (part.equals("armright"))
                    rotateAngleY += 20F;
            }
        }

        rotate(IrotateAngleX + idle, IrotateAngleY, IrotateAngleZ, Imultiplier);
        rotate(rotateAngleX, rotateAngleY, rotateAngleZ);
        translate(IdeltaX, IdeltaY, IdeltaZ);

    }
}
