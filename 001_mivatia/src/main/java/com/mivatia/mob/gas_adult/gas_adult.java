/*
 * Animates the gas_adult OBJ model. The constructor loads the model and places a pivot for each
 * named part. Each animatePart call handles one part name: it turns the mouth with the head and
 * speedCycle, sways the tail, swings the limbs from limbSwing, and turns the arms by a fixed -75
 * degrees when the creature just attacked. It sums the X, Y and Z angles before applying them.
 */
package com.mivatia.mob.gas_adult;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class gas_adult extends ModelObjAnimavel {
	
	float maxLeg = 0;
	
	public gas_adult(float scale)
	{
		model = ((WavefrontObject)AssetManager.getObjModel("gas_adult", "crow:models/gas_adult.obj"));
		parts = model.groupObjects;		
		setPartCenter("head", 0f, 0.9F, 0f);
		setPartCenter("mouth", 0f, 3.53F, 0.7F);
		setPartCenter("body", 0f, 0.9F, 0f);
		// The arm pivots sit at mirrored X offsets of ±0.15, so both arms turn about points
		// equally far from the center.
		setPartCenter("armleft", .15f, 0.84F, 0f);
		setPartCenter("armright", -.15F , 0.84F, 0f);
		setPartCenter("legleft", .05f, 0.4F, 0f);
		setPartCenter("legright", -.05F, 0.4F, 0f);		
		setPartCenter("tail", 0f,2F, -0.3F);
		trophyScale = .8f;
		trophyOffset = new float[]{0,-0.2f,0};
		
	}
	
	@Override
	public void animatePart(String part, EntityLiving entityliving, float limbSwing,float limbSwingAmount, float speedCycle, float headYaw, float headPitch,float sizeFactor) {
		super.animatePart(part, entityliving, limbSwing, limbSwingAmount, speedCycle, headYaw, headPitch, sizeFactor);
		float PI = 3.141592653589793F;
		float renderX = 0;
		float renderY = 0;
		float renderZ = 0;		
		float rotateX = 0;
		float rotateY = 0;
		float rotateZ = 0;
		
		// the mouth follows the head's look direction
		if(part.equals("mouth")){	
			centerPartToPart("mouth", "head");
			// Dividing by 57.29577951308232 undoes Math.toDegrees, so the pitch passes through
			// unchanged: 45 in gives about 45 out.
			if(!this.lockHeadX)rotate((float)Math.toDegrees(headPitch/57.29577951308232F),0F, 0F);
			if(!this.lockHeadY)rotate(0F, (float)Math.toDegrees(headYaw/57.29577951308232F),0F);
			uncenterPartToPart("mouth", "head");
		}	

	
		if (part.equals("mouth"))
		{
			// This is a second turn on top of the head-follow. A MathHelper value of 1 yields 0
			// degrees, and -1 yields about 11.5 degrees.
			rotate((float)-Math.toDegrees(MathHelper.func_76134_b(speedCycle*.1F)*.1F-.1F),0F,0F);
		}
		
		float animationScaleZ = .09F;
		float animationScaleY = .07F;
		float animationScaleX = .07F;
		float animationDistanceZ = .075F;
		float animationDistanceY = .07F;
		float animationDistanceX = .055F;
		
		if (part.equals("tail")){		
			rotateZ -= (float)Math.toDegrees(MathHelper.func_76134_b(speedCycle*animationScaleZ)*animationDistanceZ+animationDistanceZ);
			// Because of the +0.07 offset, a MathHelper value of 1 adds 0.14 rad (about 8.0
			// degrees) to rotateY, and -1 adds nothing.
			rotateY += (float)Math.toDegrees(MathHelper.func_76134_b(speedCycle*animationScaleY)*animationDistanceY+animationDistanceY);
			rotateX -= (float)Math.toDegrees(MathHelper.func_76126_a(speedCycle*animationScaleX)*animationDistanceX);	
		}		
		float multFactor = .6f;
		if(part.equals("armleft")) rotateX+=(float)Math.toDegrees(MathHelper.func_76126_a(limbSwing*multFactor) * 1F*limbSwingAmount);
		// Adding PI to the phase sets the right arm half a cycle apart from the left. Both arm
		// angles grow with limbSwingAmount.
		if(part.equals("armright")) rotateX+=(float)Math.toDegrees(MathHelper.func_76126_a(limbSwing*multFactor + PI) * 1F*limbSwingAmount);
		if(part.equals("legleft")) rotateX+=(float)Math.toDegrees(MathHelper.func_76134_b(limbSwing*multFactor + PI) * 1.4F*limbSwingAmount);
        // The legs are scaled by 1.4, compared with 1 for the arms, and here the right leg takes
        // the unshifted phase.
        if(part.equals("legright")) rotateX+=(float)Math.toDegrees(MathHelper.func_76134_b(limbSwing*multFactor) * 1.4F*limbSwingAmount);
        if(entityliving instanceof EntityCreatureBase && ((EntityCreatureBase) entityliving).justAttacked()){
        	// This rotate call happens immediately, ahead of the collected rotateX, rotateY and
        	// rotateZ.
        	if(part.equals("armleft")) rotate(-75f,0,0);
        	if(part.equals("armright")) rotate(-75f,0,0);
        }
		
		
		rotate(0, 0, 0, 0);
		// The tail and limb angles gathered above are applied only here.
		rotate(rotateX, rotateY, rotateZ);		
		translate(renderX, renderY, renderZ);
		
	}
}
