/*
 * Builds the animated OBJ model for VegetaOozaru1 and poses one named part per animatePart call.
 * Head-follow and jaw motion for mouth, and the attack pose for the arms, are applied with
 * immediate rotate calls, while tail and walk motion are summed into three angles in degrees and
 * applied together at the end. Within a call the immediate rotations therefore run before the
 * summed ones.
 */
package com.mivatia.mob.VegetaOozaru1;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class VegetaOozaru1 extends ModelObjAnimavel
{
    float maxLeg = 0.0F;
	
	public VegetaOozaru1(float shadowSize)
	{
		model = (WavefrontObject) AssetManager.getObjModel("VegetaOozaru1", "crow:models/vegetaoozaru1.obj");
		parts = model.groupObjects;
		// Head
		setPartCenter("head", 0, 3.6F, 0.4F);
		// Mouth
		setPartCenter("mouth", 0, 3.53F, 0.7F);
		// Body
		setPartCenter("body", 0, 3.0F, 0.3F);
		// MembrosSuperiores
		setPartCenter("armleft", 1F, 3.5F, 0);
		setPartCenter("armright", -1F, 3.5F, 0);
		// MembrosInferiores
		setPartCenter("legleft", 0.3F, 2.0F, 0);
		setPartCenter("legright", -0.3F, 2.0F, 0);
		// Cauda
		setPartCenter("tail", 0, 2.0F, -0.3F);
		// ItemDrop
		this.trophyScale = 0.8F;
		this.trophyOffset = new float[]{0, -0.2F, 0};
	}
	
	@Override
	public void animatePart(String partname, EntityLiving entity, float walkTimer, float walkSpeed, float loop, float lookY, float lookX, float scale)
	{
		super.animatePart(partname, entity, walkTimer, walkSpeed, loop, lookY, lookX, scale);
		float pi = (float) Math.PI;
		float tx = 0.0F;
		float ty = 0.0F;
		float tz = 0.0F;
		float rx = 0.0F;
		float ry = 0.0F;
		float rz = 0.0F;
		float rf = 0.0F;
		float rotateAngleX = 0;
		float rotateAngleY = 0;
		float rotateAngleZ = 0;
		
//|     Rotate mouth      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (partname.equals("mouth"))
		{
			// Centering mouth on the head's pivot before rotating makes the jaw turn with the head
			// about the same point, and uncentering afterwards restores it; lookX divided by
			// 180/pi and then passed to toDegrees comes back unchanged, so lookX 30 gives a 30
			// degree turn.
			centerPartToPart("mouth", "head");
			if(!lockHeadX)
				rotate((float)Math.toDegrees(lookX / (180F / pi)), 0, 0);
			if(!lockHeadY)
				rotate(0, (float)Math.toDegrees(lookY / (180F / pi)), 0);
			uncenterPartToPart("mouth", "head");
		}
		
//|     Rotate mouth      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (partname.equals("mouth"))
		{
			// With v as the func_76134_b value, the angle is -(0.1v - 0.1) radians: v = 0 gives
			// 0.1 radians, about 5.7 degrees, and v = 1 gives 0.
			rotate((float) -Math.toDegrees(MathHelper.func_76134_b(loop * 0.1F) * 0.1F - 0.1F), 0, 0);
		}
		
//|      AnimationTail      |///////////////////////////////////////////////////////////////////////////////////////////////
		float tailAnimScaleZ = 0.09F;
		float tailAnimScaleY = 0.07F;
		float tailAnimScaleX = 0.07F;
		float tailAnimSpeedZ = 0.075F;
		float tailAnimSpeedY = 0.07F;
		float tailAnimSpeedX = 0.055F;
		// Scale values multiply loop and Speed values multiply the result and add the offset, as
		// in the SuperJanemba tail.
		if (partname.equals("tail"))
		{
			rotateAngleZ -= Math.toDegrees(MathHelper.func_76134_b(loop * tailAnimScaleZ) * tailAnimSpeedZ + tailAnimSpeedZ);
			rotateAngleY += Math.toDegrees(MathHelper.func_76134_b(loop * tailAnimScaleY) * tailAnimSpeedY + tailAnimSpeedY);
			rotateAngleX -= Math.toDegrees(MathHelper.func_76126_a(loop * tailAnimScaleX) * tailAnimSpeedX);
		}
		
//|      Animacao de andar      |///////////////////////////////////////////////////////////////////////////////////////////////
		{
			// This block has no entity check, unlike the SuperJanemba model, so walk swing applies
			// in every state and is scaled only by walkSpeed.
			float limb_swing = 0.6F;
			if (partname.equals("armleft"))
			{
				rotateAngleX += Math.toDegrees(MathHelper.func_76126_a(walkTimer * limb_swing) * 1.0F * walkSpeed);
			}
			if (partname.equals("armright"))
			{
				rotateAngleX += Math.toDegrees(MathHelper.func_76126_a(walkTimer * limb_swing + pi) * 1.0F * walkSpeed);
			}
			if (partname.equals("legleft"))
			{
				rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(walkTimer * limb_swing + pi) * 1.4F * walkSpeed);
			}
			if (partname.equals("legright"))
			{
				rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(walkTimer * limb_swing) * 1.4F * walkSpeed);
			}
		}
		
//|      Animacao de ataque      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (entity instanceof EntityCreatureBase)
		{
			if(((EntityCreatureBase)entity).justAttacked())
			{
				if (partname.equals("armleft"))
				{
					// The attack pose is a direct minus 75 degree X rotation on each arm, applied
					// before the summed walk angles rather than added into them.
					rotate(-75F, 0, 0);
				}
				if (partname.equals("armright"))
				{
					rotate(-75F, 0, 0);
				}
			}
		}
		
//|      Rotate      |///////////////////////////////////////////////////////////////////////////////////////////////
		rotate(0, 0, 0, 0);
		rotate(rotateAngleX, rotateAngleY, rotateAngleZ);
		translate(0, 0, 0);
	}
}
