/*
 * Animated OBJ model for a tailed creature; the constructor loads the model and registers pivot
 * centers for seven named groups. Each animatePart call builds rotX, rotY and rotZ in degrees from
 * four sources, summed in order: an idle arm sway and a tail swing, both driven by loop, then a
 * walk swing driven by time and distance, then a fixed attack pose. The totals go to rotate.
 */
package com.mivatia.mob.ImperfectCell;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class ImperfectCell extends ModelObjAnimavel {

	float maxLeg = 0;

	public ImperfectCell(float shadowSize) {
		// getObjModel must return a WavefrontObject for this key or the cast throws
		// ClassCastException; parts is read from that model, so it must be loaded first.
		this.model = (WavefrontObject) AssetManager.getObjModel("ImperfectCell", "crow:models/imperfectcell.obj");
		this.parts = model.groupObjects;

		/*** Posição inicial das partes do modelo ***/
		setPartCenter("head", 0.0F, 2.5f, 0.0F);
		setPartCenter("body", 0.0F, 2.5F, 0.0F);
		setPartCenter("armleft", 0.5F, 2.2F, 0.0f);
		setPartCenter("armright", -0.5f, 2.2f, 0.0f);
		setPartCenter("legleft", 0.2F, 1.4f, -0.1f);
		setPartCenter("legright", -0.2f, 1.4f, -0.1f);
		// The tail shares the legs' height of 1.4 and sits 0.27 back on z.
		setPartCenter("tail", 0.0F, 1.4F, -0.27f);

		this.trophyScale = 0.8F;
		trophyOffset = new float[] { 0.0F, -0.2F, 0.0F };
	}

	@Override
	public void animatePart(String partName, EntityLiving entity, float time, float distance, float loop, float lookY,
			float lookX, float scale) {
		super.animatePart(partName, entity, time, distance, loop, lookY, lookX, scale);

		float pi = 3.1415927F;

		/** Iniciando a posição das partes do modelo **/
		float posX = 0F, posY = 0F, posZ = 0F;

		/** Posição rotativa da parte do modelo **/
		float angleX = 0F, angleY = 0F, angleZ = 0F, rotation = 0F;

		/** Posição rotativa da animação do modelo **/
		float rotX = 0F, rotY = 0F, rotZ = 0F;

		/** Movimentando os braços do modelo **/
		if (partName.equals("armleft")) {
			// The +0.05 offset shifts the idle tilt. A func_76126_a result of 0 gives 0.05 rad
			// (about 2.86 degrees), and a result of 1 gives 0.1 rad (about 5.73 degrees). The
			// right arm mirrors it with the opposite sign.
			rotZ = (rotZ -= Math.toDegrees((MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F)));
			rotX = (rotX -= Math.toDegrees((MathHelper.func_76134_b(loop * 0.067F) * 0.05F)));
		}
		if (partName.equals("armright")) {
			rotZ = (rotZ += Math.toDegrees((MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F)));
			rotX = (rotX += Math.toDegrees((MathHelper.func_76134_b(loop * 0.067F) * 0.05F)));
		}

		float animationScaleZ = 0.09F;
		float animationScaleY = 0.07F;
		float animationScaleX = 0.07F;

		float animationDistanceZ = 0.075F;
		float animationDistanceY = 0.07F;
		float animationDistanceX = 0.055F;

		/** Balançando a calda do modelo **/
		if (partName.equals("tail")) {
			// Tail swing: a func_76134_b result of 1 lowers rotZ by 0.15 rad (about 8.59 degrees)
			// and raises rotY by 0.14 rad (about 8.02 degrees); a result of 0 halves these to
			// about 4.30 and 4.01 degrees.
			rotZ = (rotZ -= Math.toDegrees((MathHelper.func_76134_b(loop * animationScaleZ) * animationDistanceZ + animationDistanceZ)));
			rotY = (rotY += (Math.toDegrees(MathHelper.func_76134_b(loop * animationScaleY) * animationScaleY + animationScaleY)));
			rotX = (rotX -= (Math.toDegrees(MathHelper.func_76126_a(loop * animationScaleX) * animationDistanceX)));
		}

		/** Movimentando os braços e as pernas do modelo ao andar **/
		if (entity == null || entity.field_70122_E || entity.func_70090_H()) {
			float walkSwing = 0.6F;

			if (partName.equals("armleft")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.0F * distance);
			}
			if (partName.equals("armright")) {
				// Adding pi puts the right arm half a cycle from the left. The legs use
				// func_76134_b with a 1.4 factor: at distance 0.5, a result of 1 adds 0.5 rad
				// (about 28.6 degrees) to an arm and 0.7 rad (about 40.1 degrees) to a leg.
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing + pi) * 1.0F * distance);
			}
			if (partName.equals("legleft")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing + pi) * 1.4F * distance);
			}
			if (partName.equals("legright")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing) * 1.4F * distance);
			}
		}

		/**
		 * Movimentando os braços do modelo quando ataca um mobs / players
		 */
		if (entity instanceof EntityCreatureBase) {
			// Skipped for a null entity or one outside EntityCreatureBase. Otherwise both arms get
			// -65 degrees on X and ±20 on Y, added to the earlier terms.
			if (((EntityCreatureBase) entity).justAttacked()) {
				if (partName.equals("armleft") || partName.equals("armright")) {
					rotX = (rotX -= 65);
				}
				if (partName.equals("armleft")) {
					rotY = (rotY -= 20);
				}
				if (partName.equals("armright")) {
					rotY = (rotY += 20);
				}
			}
		}

		// The position and rotation passed first are all still zero; only the three rot values
		// carry the computed angles.
		rotate(posX, posY, posZ, rotation);
		rotate(rotX, rotY, rotZ);
		translate(0, 0, 0);

	}

}
