/*
 * Loads a Wavefront OBJ model, gives each named group a pivot center, and poses one group per
 * animatePart call. After the parent animates, angles from idle arm and tail cycles on loop, walk
 * swing that runs only in some states, and the attack pose are summed into rotx, roty and rotz.
 * They are then applied in one rotate call.
 */
package com.mivatia.mob.Haze;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Haze extends ModelObjAnimavel
    {

    float maxLeg = 0;

	public Haze(float shadowSize)
        {
        // The cast assumes AssetManager returns a WavefrontObject; the group names below must
        // exist in that file.
        model = (WavefrontObject) AssetManager.getObjModel("Haze", "crow:models/hazedragon.obj");
        parts = model.groupObjects;
        
        setPartCenter("head", 0.00F, 3.00F, 0.30F);
        setPartCenter("body", 0.00F, 3.00F, 0.30F);
        
        setPartCenter("armleft", 0.60F, 1.50F, 0.10F);
        setPartCenter("armright", -0.60F, 1.50F, 0.10F);
        
        setPartCenter("legleft", 0.30F, 0.60F, 0.10F);
        setPartCenter("legright", -0.30F, 0.60F, 0.10F);
        
        setPartCenter("tail", 0.00F, 0.60f, 0.45F);
        
        
        trophyScale = 0.8F;
        trophyOffset = new float[]
            { 0.0F, -0.2F, 0.0F };
        }
    
    @Override
    public void animatePart(String partName, EntityLiving entity, float time, float distance, float loop, float lookY,
            float lookX, float scale)
        {
    	super.animatePart(partName, entity, time, distance, loop, lookY, lookX, scale);
        float PI = (float) Math.PI;
        float tefX = 0;
        float tefY = 0;
        float tefZ = 0;
        float trasX = 0;
        float trasY = 0;
        float trasZ = 0;
        float rot = 0;
        float rotx = 0;
        float roty = 0;
        float rotz = 0;
       

		float aNZ = 0.09F;
		float aNY = 0.07F;
		float aNX = 0.05F;

		float aNdZ = 0.075F;
		float aNdY = 0.07F;
		float aNdX = 0.055F;
        
        if (partName.equals("armleft")) 
        	{
			// Sine*0.05+0.05 spans 0 to 0.1 radians, about 0 to 5.7 degrees. The left arm
			// subtracts it and the right adds it, so the idle sway is mirrored.
			rotz -= (float)Math.toDegrees(MathHelper.func_76126_a(loop * aNZ)*0.05F+0.05F);
			rotx -= (float)Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F)*0.05F);
        	}

        if (partName.equals("armright")) 
	        {
			rotz += (float)Math.toDegrees(MathHelper.func_76126_a(loop * aNZ)*0.05F+0.05F);
			rotx += (float)Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F)*0.05F);
	        }
        
		if (partName.equals("tail")) 
			{
			// On Z, cosine*0.075+0.075 gives 0 to about -8.6 degrees. Y adds up to about 8
			// degrees, and X swings about ±3.2 degrees at its own slower frequency.
			rotz -= (float)Math.toDegrees(MathHelper.func_76134_b(loop * aNZ)*aNdZ+aNdZ);
			roty += (float)Math.toDegrees(MathHelper.func_76134_b(loop * aNY)*aNdY+aNdY);
			rotx -= (float)Math.toDegrees(MathHelper.func_76126_a(loop * aNX)*aNdX);
			}

		// walking swing only while on the ground or in water
		if (entity == null || entity.field_70122_E || entity.func_70090_H())
			{
	        // A null entity also passes the check, so a pose with no entity still gets the full
	        // walk swing.
	        float s = 0.6F;
	        
	        if (partName.equals("armleft"))
	        	{
	            // Arm swing is halved: distance 0.5 peaks at 0.25 radians, about 14.3 degrees,
	            // against 1.4*0.5 = 0.7 radians for the legs.
	            rotx += (float) Math.toDegrees(MathHelper.func_76126_a(time * s) * 1.0F * distance*0.5F);
				rotz -= (float)Math.toDegrees(MathHelper.func_76134_b(time * s)*0.5F*distance*0.5F);
	        	}

	        if (partName.equals("armright"))
	        	{
	        	// The added PI puts the right arm half a cycle from the left, so the arms swing
	        	// opposite each other.
	        	rotx += (float) Math.toDegrees(MathHelper.func_76126_a(time * s + PI) * 1.0F * distance*0.5F);
				rotz += (float)Math.toDegrees(MathHelper.func_76134_b(time * s + PI)*0.5F*distance*0.5F);
	        	}

	        if (partName.equals("legleft"))
	            {
	            rotx += (float) Math.toDegrees(MathHelper.func_76134_b(time * s + PI) * 1.4F * distance);
	            }

	        if (partName.equals("legright"))
	            {
	        	rotx += (float) Math.toDegrees(MathHelper.func_76134_b(time * s) * 1.4F * distance);
	            }
	        
			}
        if ( entity instanceof EntityCreatureBase )
            {
        	if (((EntityCreatureBase) entity).justAttacked())
        		{

        		if (partName.equals("armleft") || partName.equals("armright"))
        			{
        			// The attack pose is added into the summed angles, not rotated separately.
        			// Both arms lift 65 degrees and spread 20 degrees apart on Y in opposite
        			// directions.
        			rotx -= 65;
        			}
        		if (partName.equals("armleft")) 
        			{
        			roty -= 20;
        			}
	            if (partName.equals("armright"))
        			{
        			roty += 20;
        			}
        		}
            }
        	this.rotate(0, 0, 0, 0);
            this.rotate(rotx, roty, rotz);
            this.translate(0,0,0);
        }
    

    
    }
