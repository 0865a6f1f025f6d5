/*
 * Animates the OBJ model at crow:models/moromanto.obj one part at a time. The constructor gives
 * each of six named groups a pivot centre. In animatePart, after the parent's call, the rotation
 * terms for the named part are added up in rotX, rotY and rotZ in degrees. These are an idle arm
 * sway driven by loop, a walk swing from time and lenSwing, and an attack pose. The total is then
 * applied in a single rotate call.
 */
package com.mivatia.mob.MoroManto;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class MoroManto extends ModelObjAnimavel {

	float maxLeg = 0;

	public MoroManto(float shadowSize) {
		model = (WavefrontObject) AssetManager.getObjModel("MoroManto", "crow:models/moromanto.obj");
		parts = model.groupObjects;

		setPartCenter("head", 0, 2.7f, 0.55f);
		setPartCenter("body", 0, 3.0f, 0.3f);
		// The arms pivot at x ±0.85, wider than the legs at ±0.3. The leg pivots sit low, at y
		// 0.5, and the head pivot sits forward, at z 0.55.
		setPartCenter("armleft", 0.85f, 2.3f, 0.2f);
		setPartCenter("armright", -0.85f, 2.3f, 0.2f);
		setPartCenter("legleft", 0.3f, 0.5f, 0.1f);
		setPartCenter("legright", -0.3f, 0.5f, 0.1f);

		this.trophyScale = 0.8F;
		this.trophyOffset = new float[] { 0.0f, -0.2f, 0.0f };
	}

	public void animatePart(String partName, EntityLiving entity, float time, float lenSwing, float loop, float headY, float headX, float scale) {
		super.animatePart(partName, entity, time, lenSwing, loop, headY, headX, scale);

		float pi = (float) Math.PI;
		float posX = 0, posY = 0, posZ = 0;
		float angleX = 0, angleY = 0, angleZ = 0;
		float rotation = 0, rotX = 0, rotY = 0, rotZ = 0;
		// parts that idle even when walking or attacking

		if (partName.equals("armleft")) {
			// If func_76126_a returns 0, this subtracts toDegrees(0.05), about 2.86 degrees; if it
			// returns 1, about 5.73. The right arm uses the opposite sign.
			rotZ -= Math.toDegrees(MathHelper.func_76126_a(loop * 0.09f) * 0.05f + 0.05f);
			rotX -= Math.toDegrees(MathHelper.func_76134_b(loop * 0.067f) * 0.05f);
		}
		if (partName.equals("armright")) {
			rotZ += Math.toDegrees(MathHelper.func_76126_a(loop * 0.09f) * 0.05f + 0.05f);
			rotX += Math.toDegrees(MathHelper.func_76134_b(loop * 0.067f) * 0.05f);
		}

		// The walk terms are added only when the entity is null or when field_70122_E or
		// func_70090_H() holds. Otherwise walking adds nothing.
		if ((entity == null) || entity.field_70122_E || entity.func_70090_H()) {
			float walkSwing = .6f;
			if (partName.equals("armleft")) {
				rotX += Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.0f * lenSwing);
			}
			if (partName.equals("armright")) {
				rotX += Math.toDegrees(MathHelper.func_76126_a(time * walkSwing + pi) * 1.0f * lenSwing);
			}

			if (partName.equals("legleft")) {
				// The right side differs from the left by +pi in the argument. Legs scale by 1.4
				// against 1.0 for arms. For example, lenSwing 0.5 and a function value of 1 give a
				// leg toDegrees(0.7), about 40.1 degrees.
				rotX += Math.toDegrees(MathHelper.func_76134_b(time * walkSwing + pi) * 1.4F * lenSwing);
			}
			if (partName.equals("legright")) {
				rotX += Math.toDegrees(MathHelper.func_76134_b(time * walkSwing) * 1.4F * lenSwing);
			}
		}

		// A null entity fails this test. When justAttacked() is true, both arms gain -65 degrees
		// on x, and the left arm gets -20 on y while the right gets +20.
		if (entity instanceof EntityCreatureBase) {
			EntityCreatureBase cb = (EntityCreatureBase) entity;
			if (cb.justAttacked()) {
				if (partName.equals("armleft") || partName.equals("armright")) {
					rotX -= 65.0F;
				}
				if (partName.equals("armleft")) {
					rotY -= 20.0F;
				}
				if (partName.equals("armright")) {
					rotY += 20.0F;
				}
			}
		}

		rotate(0.0F, 0.0F, 0.0F, 0.0F);
		// The three layers are summed before this point, so the order of the additions above does
		// not matter.
		rotate(rotX, rotY, rotZ);
		translate(0, 0, 0);
	}
}
