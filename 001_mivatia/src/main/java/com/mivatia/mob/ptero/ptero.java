/*
 * Loads the ptero OBJ model through the asset manager, records pivot centers for the head and both
 * wings, and sets the trophy scale and offset. On each call, animatePart first runs the parent
 * animation. It then applies a shared vertical bob to every part and flapping rotations to the two
 * wing groups.
 */
package com.mivatia.mob.ptero;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class ptero extends ModelObjAnimavel {
	public ptero(float shadowSize) {
		super();

		this.model = (WavefrontObject) AssetManager.getObjModel("ptero",
				"crow:models/ptero.obj");
		this.parts = model.groupObjects;
		this.setPartCenter("head", -0.022102F, 2.49291F, 0.430163F);
		this.setPartCenter("wingright", -0.221625F, 2.45985F, 0.000434F);
		this.setPartCenter("wingleft", 0.221625F, 2.45985F, 0.000434F);
		this.trophyScale = 0.8F;
	    this.trophyOffset = new float[] { 0.0F, -0.2F, 0.0F };
	}

	@Override
	public void animatePart(String part, EntityLiving entityLiving,
			float limbSwing, float limbSwingAmount, float ageInTicks,
			float rotationYaw, float rotationPitch, float contador) {

		super.animatePart(part, entityLiving, limbSwing, limbSwingAmount,
				ageInTicks, rotationYaw, rotationPitch, contador);

		float pi = (float) Math.PI;
		float posX = 0F;
		float posY = 0F;
		float posZ = 0F;
		float rotX = 0F;
		float rotY = 0F;
		float rotZ = 0F;
		
		// Bob height is sin(0.4·ageInTicks)·0.1, so each part rises and falls by up to 0.1 units
		// with a period of about 15.7 ticks (2π/0.4).
		posY = MathHelper.func_76126_a(ageInTicks * 0.4F) * 0.1F;

		if (part.equals("wingleft")) {
			rotX = 20F;
			// The X angle is 20° minus up to about 34.4° (0.6 rad). For example, it is 20° at
			// ageInTicks 0 and about −14.4° at a sine peak.
			rotX -= (float) Math.toDegrees(MathHelper.func_76126_a(ageInTicks * 0.4F) * 0.6F);
			rotZ -= (float) Math.toDegrees(MathHelper.func_76126_a(ageInTicks*0.4F) * 0.6F);
		} 
		
		// asa direita batendo em fase oposta
		if (part.equals("wingright")) {
			rotX = 20F;
			rotX -= (float) Math.toDegrees(MathHelper.func_76126_a(ageInTicks * 0.4F) * 0.6F);
			// Adding π negates the sine, so this wing's Z roll mirrors the left wing's while its X
			// swing stays in step.
			rotZ -= (float) Math.toDegrees(MathHelper.func_76126_a(ageInTicks*0.4F+pi) * 0.6F);
		} 
		
		// Parts other than the wings get only the bob, since their rotations stay zero.
		translate(posX, posY, posZ);
		rotate(rotX, rotY, rotZ);
	}

}
