/*
 * Loads the hirudegarn_form1 OBJ model, places a pivot for each named part, and rotates the one
 * part named in each animatePart call. The mouth follows head pitch and yaw around the head pivot
 * and bobs with ticks. The tail sways on three axes with ticks, and the limbs swing with walk
 * scaled by mult. The per-axis sums are applied in one final rotate call, after any attack pose.
 */
package com.mivatia.mob.hirudegarn_form1;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

/**Modelo animavel do hirudegarn_form1 */
public class hirudegarn_form1 extends ModelObjAnimavel {
	float maxLeg = 0.0F;

	/**Construtor do hirudegarn_form1 */
	public hirudegarn_form1(float shadowSize) {
		model = (WavefrontObject) AssetManager.getObjModel("hirudegarn_form1", "crow:models/hirudegarn_form1.obj");
		parts = model.groupObjects;

		setPartCenter("head", -0.03F, 2.86F, 0.08F);
		setPartCenter("mouth", 0.0F, 3.53F, 0.7F);
		setPartCenter("body", 0F, 3.0F, 0.3F);
		setPartCenter("armleft", 0.6F, 2.19F, -0.17F);
		setPartCenter("armright", -0.6F, 2.19F, -0.17F);
		setPartCenter("legleft", 0.25F, 1.15F, 0.01F);
		setPartCenter("legright", -0.25F, 1.15F, 0.01F);
		// The arm and leg centers mirror each other on X (±0.6 and ±0.25), which keeps the left
		// and right swings symmetric.
		setPartCenter("tail", -0.01F, 1.31F, 0.24F);

		trophyScale = 0.8F;
		trophyOffset = new float[] { 0.0F, -0.2F, 0.0F };
	}

	/**Transforma e move as partes do hirudegarn_form1 */
	@Override
	public void animatePart(String partName, EntityLiving entity, float walk, float mult, float ticks, float headYaw, float headPitch, float scale) {
		super.animatePart(partName, entity, walk, mult, ticks, headYaw, headPitch, scale);

		float PI = 3.14159265358979F;

		float rotX = 0.0F;
		float rotY = 0.0F;
		float rotZ = 0.0F;

		if (partName.equals("mouth")) {
			// The head rotations act about the head's pivot because of this centering, so the
			// mouth moves with the head instead of spinning in place.
			centerPartToPart("mouth", "head");
			// Dividing by 57.2957764 and then converting to degrees roughly cancels: a headYaw of
			// 45 gives 0.7854, then about 45.
			if (!lockHeadX)
				rotate((float) Math.toDegrees(headPitch / 57.2957764F), 0.0F, 0.0F);
			if (!lockHeadY) {
				rotate(0.0F, (float) Math.toDegrees(headYaw / 57.2957764F), 0.0F);

			}
			uncenterPartToPart("mouth", "head");
		}

		if (partName.equals("mouth"))
			rotate((float) (-Math.toDegrees(MathHelper.func_76134_b(ticks * 0.1F) * 0.1F - 0.1F)), 0.0F, 0.0F);

		float animationScaleZ = 0.09F;
		float animationScaleY = 0.07F;
		float animationScaleX = 0.07F;

		float animationDistanceZ = 0.075F;
		float animationDistanceY = 0.07F;
		float animationDistanceX = 0.055F;

		// The Z and Y terms add their distance as an offset, which shifts their sway away from
		// zero, while X has no offset.
		if (partName.equals("tail")) {
			rotZ -= (float) Math.toDegrees((MathHelper.func_76134_b(ticks * animationScaleZ) * animationDistanceZ + animationDistanceZ));
			rotY += (float) Math.toDegrees((MathHelper.func_76134_b(ticks * animationScaleY) * animationDistanceY + animationDistanceY));
			rotX -= (float) Math.toDegrees((MathHelper.func_76126_a(ticks * animationScaleX) * animationDistanceX));
		}

		float armSwing = 0.6F;
		float legSwing = 0.6F;

		if (partName.equals("armleft"))
			rotX += (float) Math.toDegrees((MathHelper.func_76126_a(walk * armSwing) * 1.0F) * mult);

		if (partName.equals("armright"))
			rotX += (float) Math.toDegrees((MathHelper.func_76126_a(walk * armSwing + PI) * 1.0F) * mult);

		if (partName.equals("legleft"))
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(walk * legSwing + PI) * 1.4F * mult);

		// Legs use amplitude 1.4 against the arms' 1.0, with the same PI phase split between
		// sides; a mult of 0 stops all four limbs.
		if (partName.equals("legright"))
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(walk * legSwing) * 1.4F * mult);

		if (entity instanceof EntityCreatureBase) {
			// The -75 tilt is a separate rotate call, so it stacks with the walk swing later
			// applied from rotX.
			if(((EntityCreatureBase) entity).justAttacked()) {
				if (partName.equals("armleft"))
					rotate(-75.0F, 0, 0);
				if (partName.equals("armright"))
					rotate(-75.0F, 0, 0);
			}
		}

		rotate(0, 0, 0, 0);
		rotate(rotX, rotY, rotZ);
		translate(0, 0, 0);
	}
}
