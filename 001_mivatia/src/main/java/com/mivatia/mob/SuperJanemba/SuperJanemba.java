/*
 * Builds the animated OBJ model for SuperJanemba: the constructor loads the mesh, uses its group
 * objects as parts and sets a pivot per named part, and animatePart poses one part per call. Idle
 * arm sway, tail motion, walk swing and the attack pose are all summed into three angles in
 * degrees and applied by a single rotate at the end, so each contribution stacks on the others
 * instead of replacing them.
 */
package com.mivatia.mob.SuperJanemba;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class SuperJanemba extends ModelObjAnimavel
{
    float maxLeg = 0.0F;
	
	public SuperJanemba(float shadowSize)
	{
		// The cast assumes AssetManager returns a WavefrontObject; its groupObjects are the parts
		// that setPartCenter and animatePart refer to by name.
		model = (WavefrontObject) AssetManager.getObjModel("SuperJanemba", "crow:models/superjanemba.obj");
		parts = model.groupObjects;
		// Head
		setPartCenter("head", 0, 1.93F, 0.09F);
		setPartCenter("body", 0, 1.93F, 0.09F);
		// MembrosSuperiores
		setPartCenter("armleft", 0.4F, 1.5F, 0);
		setPartCenter("armright", -0.4F, 1.5F, 0);
		// MembrosInferiores
		setPartCenter("legleft", 0.2F, 0.9F, 0);
		setPartCenter("legright", -0.2F, 0.9F, 0);
		// Cauda
		setPartCenter("tail", 0, 1.2F, -0.2F);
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
		
//|      Rotate armleft      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (partname.equals("armleft"))
		{
			// The 0.05 added after the func_76126_a term biases the arm by 0.05 radians, about 2.9
			// degrees, so armleft leans toward negative Z on top of the loop-driven sway; armright
			// mirrors it with +=.
			rotateAngleZ -= Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F);
			rotateAngleX -= Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		
//|      Rotate armright      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (partname.equals("armright"))
		{
			rotateAngleZ += Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F) * 0.05F + 0.05F);
			rotateAngleX += Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		
//|      AnimationTail      |///////////////////////////////////////////////////////////////////////////////////////////////
		float tailAnimScaleZ = 0.09F;
		float tailAnimScaleY = 0.07F;
		float tailAnimScaleX = 0.07F;
		float tailAnimSpeedZ = 0.075F;
		float tailAnimSpeedY = 0.07F;
		float tailAnimSpeedX = 0.055F;
		// Going by the code, the Scale values multiply loop inside each call and the Speed values
		// multiply the result and add an offset; for Z that offset is 0.075 radians, about 4.3
		// degrees, and for Y 0.07 radians, about 4.0 degrees.
		if (partname.equals("tail"))
		{
			rotateAngleZ -= Math.toDegrees(MathHelper.func_76134_b(loop * tailAnimScaleZ) * tailAnimSpeedZ + tailAnimSpeedZ);
			rotateAngleY += Math.toDegrees(MathHelper.func_76134_b(loop * tailAnimScaleY) * tailAnimSpeedY + tailAnimSpeedY);
			rotateAngleX -= Math.toDegrees(MathHelper.func_76126_a(loop * tailAnimScaleX) * tailAnimSpeedX);
		}
		
//|      Animacao de andar      |///////////////////////////////////////////////////////////////////////////////////////////////
		if (entity == null || entity.field_70122_E || entity.func_70090_H())
		{
			// Runs when entity is null or either entity check passes; the swing scales with
			// walkSpeed, so walkSpeed 0 gives no swing at any walkTimer, and legs swing 1.4 times
			// as far as arms.
			float limb_swing = 0.6F;

			if (partname.equals("armleft"))
			{
				rotateAngleX += Math.toDegrees(MathHelper.func_76126_a(walkTimer * limb_swing) * 1.0F * walkSpeed);
			}

			if (partname.equals("armright"))
			{
				// Adding pi inside the call puts armright half a cycle from armleft; the legs use
				// the same pi split, with pi on legleft.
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
				if (partname.equals("armleft") || partname.equals("armright"))
				{
					// These values are already degrees and are added without conversion, so the
					// minus 65 X and plus or minus 20 Y attack pose stacks on any walk swing that
					// frame.
					rotateAngleX -= 65F;
				}
				if (partname.equals("armleft"))
				{
					rotateAngleY -= 20F;
				}
				if (partname.equals("armright"))
				{
					rotateAngleY += 20F;
				}
			}
		}
		
//|      Rotate      |///////////////////////////////////////////////////////////////////////////////////////////////
		rotate(0, 0, 0, 0);
		rotate(rotateAngleX, rotateAngleY, rotateAngleZ);
		translate(0, 0, 0);
	}
}
