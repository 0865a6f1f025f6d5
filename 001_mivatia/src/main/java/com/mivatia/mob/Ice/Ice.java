/*
 * Animated OBJ model that loads one Wavefront model and registers pivot centers for six named
 * groups. For each part, animatePart adds up degrees from three sources in order: an idle arm sway
 * driven by loop, a walk swing driven by time and distance, and a fixed attack pose. It then hands
 * the sums to rotate.
 */
package com.mivatia.mob.Ice;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Ice extends ModelObjAnimavel {

	float maxLeg = 0;

	public Ice(float shadowSize) {
		// getObjModel must return a WavefrontObject for this key or the cast throws
		// ClassCastException; parts is read from that model, so this line must come first.
		this.model = (WavefrontObject) AssetManager.getObjModel("Ice", "crow:models/icedragon.obj");
		this.parts = model.groupObjects;
		
		setPartCenter("head", 0f, 1.9f, 0.15f);
		setPartCenter("body", 0f, 1.9f, 0.15f);
		// The arm centers mirror each other on x at -0.4 and 0.4, and the legs below mirror at
		// 0.15 and -0.15.
		setPartCenter("armleft", -0.4f, 1.5f, 0.1f);
		setPartCenter("armright", 0.4f, 1.5f, 0.1f);
		setPartCenter("legleft", 0.15f, 0.9f, 0.1f);
		setPartCenter("legright", -0.15f, 0.9f, 0.1f);
		

		this.trophyScale = 0.8F;
		trophyOffset = new float[] { 0.0F, -0.2F, 0.0F };
	}

	@Override
	public void animatePart(String partName, EntityLiving entity, float time, float distance, float loop, float lookY,
			float lookX, float scale) {
		super.animatePart(partName, entity, time, distance, loop, lookY, lookX, scale);

		float pi = 3.1415927F;

		// Posição inicial das partes do modelo. Não esqueça de carregar o modelo
		// MineMaster com a posição centralizada.
		float posX = 0F, posY = 0F, posZ = 0F;

		// Rota Modelo Inicial
		float angleX = 0F, angleY = 0F, angleZ = 0F, rotation = 0F;

		// Rota Modelo Inicial for animação
		float rotX = 0F, rotY = 0F, rotZ = 0F;

		// Exemplo para animação dos braços para não ficarem "mortos".
		if (partName.equals("armleft")) {
			// Idle sway: the func_76126_a result is scaled by 0.01 before conversion, so a result
			// of 1 moves rotZ by about 0.57 degrees; the right arm uses the same terms with the
			// opposite sign.
			rotZ = (rotZ -= Math.toDegrees((MathHelper.func_76126_a(loop * 0.09F) * 0.01F)));
			rotX = (rotX -= Math.toDegrees((MathHelper.func_76134_b(loop * 0.067F) * 0.05F)));
		}
		if (partName.equals("armright")) {
			rotZ = (rotZ += Math.toDegrees((MathHelper.func_76126_a(loop * 0.09F) * 0.01F)));
			rotX = (rotX += Math.toDegrees((MathHelper.func_76134_b(loop * 0.067F) * 0.05F)));
		}
		
		// A null entity also takes this branch, and a distance of 0 makes every walk term zero.
		if (entity == null || entity.field_70122_E || entity.func_70090_H()) {
			float walkSwing = 0.6F;
			if (partName.equals("armleft")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.0F * distance);
			}
			if (partName.equals("armright")) {
				// Adding pi puts the right arm half a cycle from the left. At distance 0.5, a
				// result of 1 adds 0.5 rad (about 28.6 degrees) to an arm, and with the legs' 1.4
				// factor it adds 0.7 rad (about 40.1 degrees).
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing + pi) * 1.0F * distance);
			}
			if (partName.equals("legleft")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing + pi) * 1.4F * distance);
			}
			if (partName.equals("legright")) {
				rotX = rotX + (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing) * 1.4F * distance);
			}
		}

		// Exemplo para movimento de atacar
		if (entity instanceof EntityCreatureBase) {
			// The attack pose is added on top of the idle and walk angles: both arms get -65 on X,
			// the left arm -20 on Y and the right arm +20.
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

		// The position and rotation passed here are all still zero; only the three rot values
		// carry computed angles.
		rotate(posX, posY, posZ, rotation);
		rotate(rotX, rotY, rotZ);
		translate(0, 0, 0);

	}
	
	
}
