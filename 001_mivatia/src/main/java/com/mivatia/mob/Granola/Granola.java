/*
 * Animates an OBJ creature model part by part. The constructor loads the model, gives each named
 * group a pivot point, and sets a trophy scale and offset. animatePart first runs the base
 * animation, then adds its own rotations. The mouth follows the head's look angles and bobs on the
 * loop timer, and the tail sways on three axes. Arms and legs swing in opposite phase with walk
 * distance, and both arms rise when an EntityCreatureBase mob has just attacked.
 */
package com.mivatia.mob.Granola;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Granola extends ModelObjAnimavel
{
	float maxLeg = 0.0f;
	public Granola(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("Granola", "crow:models/Granola.obj");
		this.parts = this.model.groupObjects;
		
		// Pivot points in model units for the named OBJ groups; the mouth is later turned around
		// the head's centre rather than its own.
		this.setPartCenter("head", 0f, 1.65f, 0f);
		this.setPartCenter("mouth", 0f, 3.53f, 0.7f);
		
		this.setPartCenter("body", 0f, 1.65f, 0f);
		
		this.setPartCenter("armleft", 0.32f, 1.43f, 0f);
		this.setPartCenter("armright", -0.32f, 1.43f, 0f);
		
		this.setPartCenter("legleft", 0.12f, 0.8f, 0f);
		this.setPartCenter("legright", -0.12f, 0.8f, 0f);
		
		this.setPartCenter("tail", 0f, 2.0f, -0.3f);
		
		this.trophyScale = 0.8f;
		this.trophyOffset = new float[] { 0,-0.2f, 0};
	}
	@Override
	public void animatePart(String part, EntityLiving mob, float time, float distance,
			float loop, float lookY, float lookX, float scale)
	{
		super.animatePart(part, mob, time, distance, loop, lookY, lookX, scale);
		
		float pi = (float) Math.PI;
		
		float posX = 0,posY = 0,posZ = 0;
		float angleX = 0,angleY = 0,angleZ = 0,rotation = 0;
		
		float rotX = 0,rotY = 0,rotZ = 0;
		
		if(part.equals("mouth"))
		{
			this.centerPartToPart("mouth", "head");
			if(lockHeadX == false)
			{
				// Dividing by 180/pi turns degrees into radians and toDegrees turns them back, so
				// the look angle passes through unchanged: 30 gives 30.
				this.rotate((float)Math.toDegrees(lookX / (180/pi)) , 0, 0);
			}
			if(lockHeadY == false)
			{
				this.rotate(0, (float)Math.toDegrees(lookY / (180/pi)) , 0);
			}
			
			this.uncenterPartToPart("mouth", "head");
		}
		
		if(part.equals("mouth"))
		{
			// cos(loop*0.1)*0.1-0.1 ranges from -0.2 to 0, so after negation the jaw tilts between
			// 0 and about 11.5 degrees.
			this.rotate((float) -Math.toDegrees(MathHelper.cos(loop * 0.1f) * 0.1f -0.1f), 0, 0);
		}
		
		float animationScaleZ = 0.09f;
		float animationScaleY = 0.07f;
		float animationScaleX = 0.07f;
		
		float animationDistanceZ = 0.075f;
		float animationDistanceY = 0.07f;
		float animationDistanceX = 0.055f;
		if(part.equals("tail"))
		{
			rotZ -= (float) Math.toDegrees(MathHelper.cos(loop * animationScaleZ) * animationDistanceZ + animationDistanceZ);
			
			rotY += (float) Math.toDegrees(MathHelper.cos(loop * animationScaleY) * animationDistanceY + animationDistanceY);
			
			rotX -= (float) Math.toDegrees(MathHelper.sin(loop * animationScaleX) * animationDistanceX);
			
		}
		
		
		float walkSwing = 0.6f;
		if(part.equals("armleft"))
		{		
			rotX += (float) Math.toDegrees(MathHelper.sin(time * walkSwing)* 1f * distance);
		}
		if(part.equals("armright"))
		{
			// Adding pi keeps the right arm half a cycle apart from the left, and the legs
			// likewise; a distance of zero stops all limb swing.
			rotX += (float) Math.toDegrees(MathHelper.sin(time * walkSwing + pi)* 1f * distance);
		}
		
		if(part.equals("legleft"))
		{
			rotX += (float) Math.toDegrees(MathHelper.cos((time * walkSwing + pi)) * 1.4f * distance );
		}
		if(part.equals("legright"))
		{
			rotX += (float) Math.toDegrees(MathHelper.cos((time * walkSwing)) * 1.4f * distance );
			
		}
		
		if(mob instanceof EntityCreatureBase)
		{
			if(((EntityCreatureBase) mob).justAttacked())
			{
				if(part.equals("armleft"))
				{
					this.rotate(-75f, 0, 0);
					
				}
				if(part.equals("armright"))
				{
					this.rotate(-75f, 0, 0);
				}
			}
		}
		
		
		this.rotate(0, 0, 0, 0);
		
		// The summed swing angles are applied after any attack pose, so they stack on the -75
		// degree arm raise.
		this.rotate(rotX, rotY, rotZ);
		
		this.translate(0,0,0);
	}
}
