/*
 * Builds an animated OBJ model for gaskid and poses its parts frame by frame. The constructor
 * loads the mesh through AssetManager, uses its group objects as parts, and sets pivot centres
 * that sit lower than gas_zumbi's. animatePart handles one part name per call. It sums x, y and z
 * rotations from time, walk distance, an idle loop value and look angles, then applies an attack
 * pose and the totals through the parent's rotate and translate.
 */
package com.mivatia.mob.gaskid;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class gaskid extends ModelObjAnimavel
{
	float maxLeg = 0;
	
	//Construtor
	public gaskid(float shadowSize)
	{
		super();
		model = (WavefrontObject) AssetManager.getObjModel("gaskid", "crow:models/gaskid.obj"); //Nome dentro do ObjLoader, seguido do nome<>caminho (pra carregar)
		// This must follow the model assignment above, since groupObjects is read from model and
		// would throw NullPointerException if model were unset.
		parts = model.groupObjects;
		
		/* Centros dos partes do modelo */
		setPartCenter("head",		 0.0F,		0.75F,		 0.0F );
		setPartCenter("mouth",		0.0F,		3.53F,		0.70F);
		setPartCenter("body",		0.0F,		0.75F,		0.0F);
		setPartCenter("armleft",	0.12F,	0.67F,		0.0F);
		setPartCenter("armright",	-0.12F,	0.67F,		0.0F);
		setPartCenter("legleft",	0.05F,	0.29F,		0.0F);
		setPartCenter("legright",	-0.05F,	0.29F,		0.0F);
		setPartCenter("tail",		0.0F,		2.0F,		-0.3F);
		
		trophyScale = 0.80F;
		trophyOffset = new float[] {0.0F, -0.2F, 0.0F};
	}
	
	@Override
	public void animatePart(String part, EntityLiving host, float time, float distance, float loop, float lookY, float lookX, float scale)
	{
		super.animatePart(part, host, time, distance, loop, lookY, lookX, scale);
		float PI = 3.1415927F;
		
		//Vars
		float x = 0;
		float y = 0;
		float z = 0;
		float xRot = 0;
		float yRot = 0;
		float zRot = 0;
		
		float hitRotation = 0;
		float yaw = 0;
		float pitch = 0;
		float roll = 0;
		
		if(part.equals("mouth"))
		{
			centerPartToPart("mouth", "head");
			// The divide by 57.295776 and the Math.toDegrees call nearly undo each other: lookX 45
			// becomes about 0.7854, then about 45 again.
			if(!lockHeadX) rotate((float) Math.toDegrees(lookX/57.295776F), 0, 0);
			if(!lockHeadY) rotate(0, (float) Math.toDegrees(lookY/57.295776F), 0);
			uncenterPartToPart("mouth", "head");
		}
		
		if(part.equals("mouth"))
		{
			// Applied after the head bracket closes. A func_76134_b value of 1 gives 0.1-0.1 = 0
			// and no turn; a value of -1 gives -toDegrees(-0.2), about 11.46 degrees.
			rotate((float) -Math.toDegrees(MathHelper.func_76134_b(loop * 0.1F) * 0.1F - 0.10F), 0F, 0F);
		}
		
		//Tail
		float boneTopAnimationScaleZ = 0.09F;
		float boneTopAnimationScaleY = 0.07F;
		float boneTopAnimationScaleX = 0.07F;
		float boneTopAnimationDistanceZ = 0.075F;
		float boneTopAnimationDistanceY = 0.07F;
		float boneTopAnimationDistanceX = 0.055F;
		
		if(part.equals("tail"))
		{
			// The added DistanceZ shifts the z term so it reaches 0 when func_76134_b returns -1;
			// with a return of 1 it is 0.15 before conversion, about 8.59 degrees subtracted.
			zRot -= (float) Math.toDegrees(MathHelper.func_76134_b(loop * boneTopAnimationScaleZ) * boneTopAnimationDistanceZ + boneTopAnimationDistanceZ);
			yRot += (float) Math.toDegrees(MathHelper.func_76134_b(loop * boneTopAnimationScaleY) * boneTopAnimationDistanceY + boneTopAnimationDistanceY);
			xRot -= (float) Math.toDegrees(MathHelper.func_76126_a(loop * boneTopAnimationScaleX) * boneTopAnimationDistanceX);
		}
		
		//Legs
		float legsAnimationScale = 0.6F;
		float legsRotationFront = 1F;
		float legsRotationBack = 1.4F;
			
		if(part.equals("armleft"))
		{
			// Scaling by distance means a still mob, with distance 0, swings no limb however large
			// time grows. Each right-side limb takes the left input plus PI.
			xRot += (float) Math.toDegrees(MathHelper.func_76126_a((time * legsAnimationScale)) * legsRotationFront * distance);
		}
		if(part.equals("armright"))
		{
			xRot += (float) Math.toDegrees(MathHelper.func_76126_a((time * legsAnimationScale) + PI) * legsRotationFront * distance);
		}
		if(part.equals("legleft"))
		{
			// Legs swing with factor 1.4 against 1 for arms. At distance 0.2 and a function value
			// of 1, a leg turns toDegrees(0.28), about 16.0 degrees, and an arm toDegrees(0.2),
			// about 11.5.
			xRot += (float) Math.toDegrees(MathHelper.func_76134_b((time * legsAnimationScale) + PI) * legsRotationBack * distance);
		}
		if(part.equals("legright"))
		{
			xRot += (float) Math.toDegrees(MathHelper.func_76134_b((time * legsAnimationScale)) * legsRotationBack * distance);
		}
		
		
		
		// The fixed -75 degree arm rotation comes before the summed walk rotation, so both act on
		// an attacking arm.
		if (host instanceof EntityCreatureBase)
		{
			EntityCreatureBase entityMowzie = (EntityCreatureBase)host;
			
			//Attacking
			if(entityMowzie.justAttacked())
			{
				if(part.equals("armleft"))
				{
					rotate(-75F, 0F, 0F);
				}
				if(part.equals("armright"))
				{
					rotate(-75F, 0F, 0F);
				}
			}
		}
		
		rotate(0, 0, 0, 0); //Rotação em relação à um ponto
		
		//Rotacionando
		rotate(xRot, yRot, zRot);
		
		//Moving
		translate(0, 0, 0);
	}
}
