/*
 * Loads an OBJ mesh and poses its named groups each frame. The constructor gets the mesh from
 * AssetManager, keeps its groups as parts, and sets pivots for eight named groups plus trophy
 * scale and offset. animatePart takes one part name per call. After the parent's posing it turns
 * the mouth with the head and adds time-driven motion to the mouth and tail. It also adds walk
 * swing to the limbs, then applies the summed angles.
 */
package com.mivatia.mob.orangepiccolo;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class orangepiccolo extends ModelObjAnimavel
{

	
	public orangepiccolo(float shadowSize) {
		model = (WavefrontObject) AssetManager.getObjModel("orangepiccolo","crow:models/orangepiccolo.obj");
		parts = model.groupObjects;
		
		this.setPartCenter("head", 0.0f, 3.4f, 0.0f);
		this.setPartCenter("mouth", 0.0f, 3.53f, 0.7f);
		
		this.setPartCenter("body", 0.0f, 3.0f, 0.30f);
		
		this.setPartCenter("armleft", 0.69f, 2.92f, 0.0f);
		this.setPartCenter("armright", -0.69f, 2.92f, 0.0f);
		
		this.setPartCenter("legleft", 0.35f, 1.68f, 0.0f);
		this.setPartCenter("legright", -0.35f, 1.68f, 0.0f);
		
		this.setPartCenter("tail", 0.0f, 2.0f, -0.3f);
		
		trophyScale = 0.8F;
		trophyOffset = new float[]{0F, -0.2F, 0F};
	}
	
	float maxLeg = 0;
	@Override
	public void animatePart(String part, EntityLiving entity, float limbSwing, float limbSwingAmount, float renderTime, float rotationYaw, float rotationPitch, float scale)
    {
		super.animatePart(part, entity, limbSwing, limbSwingAmount, renderTime, rotationYaw, rotationPitch, scale);
    	
		float pi = 3.1415927F;
		float posX = 0;
		float posY = 0;
		float posZ = 0;
		float angleX = 0;
		float angleY = 0;
		float angleZ = 0;
		float rotation = 0;
		float rotX = 0;
		float rotY = 0;
		float rotZ = 0;
		
		if (part.equals("mouth")) // mouth follows the head's look direction
        {
			// The mouth pivots on the head's center so it turns with the head. Dividing by 180/pi
			// and then calling toDegrees cancels out, so 30 degrees of pitch stays 30.
			this.centerPartToPart("mouth", "head");

			if(!lockHeadX)
				this.rotate((float)Math.toDegrees(rotationPitch / (180F / pi)), 0.0f, 0.0f);
			if(!lockHeadY)
				this.rotate(0.0f, (float)Math.toDegrees(rotationYaw / (180F / pi)), 0.0f);
			
			this.uncenterPartToPart("mouth", "head");
        }

		if(part.equals("mouth"))
		{	
			// This bob is driven by renderTime, so it runs even while the entity stands still.
			// With f = func_76134_b(renderTime*0.1), f = 0 gives -(0 - 0.1) rad, about 5.73
			// degrees.
			this.rotate((float)-Math.toDegrees(MathHelper.func_76134_b(renderTime * 0.1f) * 0.1f - 0.1f), 0.0f, 0.0f);
		}
		
		float animationScaleZ = 0.09f;
		float animationScaleY = 0.07f;
		float animationScaleX = 0.07f;
		float animationDistanceZ = 0.075f;
		float animationDistanceY = 0.07f;
		float animationDistanceX = 0.055f;
		
		if(part.equals("tail"))
		{
			// Z and Y add their distance as an offset: a function result of 1 on Z gives 0.15 rad,
			// about 8.59 degrees, subtracted from rotZ.
			rotZ -= (float)Math.toDegrees(MathHelper.func_76134_b(renderTime * animationScaleZ) * animationDistanceZ + animationDistanceZ);
			rotY += (float)Math.toDegrees(MathHelper.func_76134_b(renderTime * animationScaleY) * animationDistanceY + animationDistanceY);
			rotX -= (float)Math.toDegrees(MathHelper.func_76126_a(renderTime * animationScaleX) * animationDistanceX);
		}
		
		float walkSwing = 0.6f;
		
		if(part.equals("armleft"))
		{
			// Each limb term is multiplied by limbSwingAmount, so an amount of 0 gives no swing.
			// The right arm's argument is shifted by pi from the left's, and for the legs the
			// shift is on the left.
			rotX += ((float)Math.toDegrees(MathHelper.func_76126_a(limbSwing * walkSwing) * 1.0f * limbSwingAmount));
		}
		if(part.equals("armright"))
		{
			rotX += ((float)Math.toDegrees(MathHelper.func_76126_a(limbSwing * walkSwing + pi) * 1.0f * limbSwingAmount));
		}
		
		if(part.equals("legleft"))
		{
			rotX += ((float)Math.toDegrees(MathHelper.func_76134_b(limbSwing * walkSwing + pi) * 1.4f * limbSwingAmount));
		}
		
		if(part.equals("legright"))
		{
			rotX += ((float)Math.toDegrees(MathHelper.func_76134_b(limbSwing * walkSwing) * 1.4f * limbSwingAmount));
		}
		
		if(entity instanceof EntityCreatureBase)
		{
			// An attack adds an extra -75 turn on X to both arms before the summed walk angles are
			// applied.
			if(((EntityCreatureBase)entity).justAttacked())
			{
				if(part.equals("armleft"))
					rotate(-75f, 0f, 0f);
				if(part.equals("armright"))
					rotate(-75f, 0f, 0f);
			}
		}
	
		rotate(0, 0, 0, 0);
		// The summed angles are applied once, so parts other than the tail and limbs arrive here
		// with all three at zero.
		rotate(rotX, rotY, rotZ);
    	translate(0, 0, 0);
    }
}
