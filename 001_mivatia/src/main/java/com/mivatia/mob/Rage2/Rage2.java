/*
 * Loads the Rage2 OBJ mesh and animates it part by part, using the same animation as Rage1 but its
 * own pivot centers. The constructor places each named group. animatePart then sums idle, walk and
 * attack angles in degrees and passes them to the inherited rotate and translate calls.
 */
package com.mivatia.mob.Rage2;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Rage2 extends ModelObjAnimavel {
	
	float maxLeg = 0;
	
	public Rage2(float scaleIn)
	{
		this.model = (WavefrontObject)AssetManager.getObjModel("Rage2", "crow:models/ragedragon_form2.obj");
		// parts comes from the loaded model's groupObjects, so the WavefrontObject cast above must
		// succeed first.
		this.parts = this.model.groupObjects;
		
		//HEAD
		this.setPartCenter("head", 0.0F, 1.5F, 1.04F);
		this.setPartCenter("body", 0.0F, 1.5F, 1.04F);
		// The arm pivots sit at x = ±0.9, and the leg pivots sit at y = 1.2. The part names must
		// match the strings animatePart compares against.
		this.setPartCenter("armleft", 0.9F, 1.5F, 0.9F);
		this.setPartCenter("armright", -0.9F, 1.5F, 0.9F);
		this.setPartCenter("legleft", 0.0F, 1.2F, 0);
		this.setPartCenter("legright", 0, 1.2F, 0);
		this.setPartCenter("tail", 0F, 0.3F, -0.3F);
		
		trophyScale = 0.8F;
		trophyOffset = new float[]{0F, -0.2F, 0F};
	}
	
	@Override
	public void animatePart(String part, EntityLiving entity, float time, float distance, float loop, float lookY, float lookX, float scale) {
		super.animatePart(part, entity, time, distance, loop, lookY, lookX, scale);
		float pi = 3.1415927F;
		float rotateAnglePitch = 0.0F;
        float rotateAngleYaw = 0.0F;
        float rotateAngleRoll = 0.0F;
        float rotationPointX = 0.0F;
        float rotationPointY = 0.0F;
        float rotationPointZ = 0.0F;
        float translateX = 0.0F;
        float translateY = 0.0F;
        float translateZ = 0.0F;
		
		//ARM
		if(part.equals("armleft"))
		{
			// Idle sway driven by loop. When the func_76126_a term is zero, the roll is
			// -toDegrees(0.05), about -2.86 degrees. armright mirrors it with the opposite sign.
			rotateAngleRoll -= (float)Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F);
			rotateAnglePitch -= (float)Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		if(part.equals("armright"))
		{
			rotateAngleRoll += (float)Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F);
			rotateAnglePitch += (float)Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		
		//TAIL
		float animationScaleZ = 0.09F;
		float animationScaleY = 0.07F;
		float animationScaleX = 0.07F;
		float animationDistanceZ = 0.075F;
		float animationDistanceY = 0.07F;
		float animationDistanceX = 0.055F;
		if(part.equals("tail"))
		{
			// Roll and yaw add constant offsets of 0.075 rad, about 4.30 degrees, and 0.07 rad,
			// about 4.01 degrees. Pitch uses animationScaleY as its frequency and
			// animationDistanceX as its amplitude.
			rotateAngleRoll -= (float)Math.toDegrees(MathHelper.func_76134_b(loop * animationScaleZ) * animationDistanceZ + animationDistanceZ);
			rotateAngleYaw += (float)Math.toDegrees(MathHelper.func_76134_b(loop * animationScaleY) * animationDistanceY + animationDistanceY);
			rotateAnglePitch -= (float)Math.toDegrees(MathHelper.func_76126_a(loop * animationScaleY) * animationDistanceX);
		}
		
		// A null entity passes this test too. The arms swing in opposite phase, shifted by pi,
		// with an amplitude scaled by distance. The legs use a fixed 0.1 amplitude.
		if (entity == null || entity.field_70122_E || entity.func_70090_H()) {
			float walkSwing = 0.6F;
            if(part.equals("armleft"))
            	rotateAnglePitch += (float)Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.0F * distance);
            if(part.equals("armright"))
            	rotateAnglePitch += (float)Math.toDegrees(MathHelper.func_76126_a(time * walkSwing + pi) * 1.0F * distance);
            if(part.equals("legleft"))
            	rotateAnglePitch += (float)Math.toDegrees(MathHelper.func_76134_b(time * walkSwing + pi) * 0.1F);
			if(part.equals("legright"))
				rotateAnglePitch += (float)Math.toDegrees(MathHelper.func_76134_b(time * walkSwing) * 0.1F);
        }
		
		/*ANIMATION ATTACK*/
		{
			if (entity instanceof EntityCreatureBase)
			{
				EntityCreatureBase creature = (EntityCreatureBase) entity;
				if (creature.justAttacked())
				{
					if (part.equals("armleft") || part.equals("armright"))
					{
						// While justAttacked() is true, both arms drop by 65 degrees of pitch. Yaw
						// then spreads them to -20 and +20 degrees.
						rotateAnglePitch -= 65F;
					}
					if(part.equals("armleft"))
					{
						rotateAngleYaw -= 20F;
					}
					if(part.equals("armright"))
					{
						rotateAngleYaw += 20F;
					}
				}
			}
		}
		
		// All rotation-point and translate values stay zero, so only the summed angles differ from
		// part to part.
		rotate(rotationPointX, rotationPointY, rotationPointZ, 0.0F);
		rotate(rotateAnglePitch, rotateAngleYaw, rotateAngleRoll);
		translate(translateX, translateY, translateZ);
	}
	
}
