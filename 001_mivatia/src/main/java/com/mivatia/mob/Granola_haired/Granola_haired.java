/*
 * Loads a Wavefront OBJ model, gives each named group a pivot center, and poses one group per
 * animatePart call. Each call lets the parent animate first. It then adds angles into rotx, roty
 * and rotz from idle cycles on loop, walk swing on time and distance, and the attack state, and
 * applies them in one rotate call at the end. The mouth is rotated separately around the head's
 * center.
 */
package com.mivatia.mob.Granola_haired;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Granola_haired extends ModelObjAnimavel
    {
    float maxLeg = 0;
    

	public Granola_haired(float shadowSize)
        {
        // The cast assumes AssetManager returns a WavefrontObject for this path; the group names
        // used below must exist in it.
        model = (WavefrontObject) AssetManager.getObjModel("Granola_haired", "crow:models/Granola_haired.obj");
        parts = model.groupObjects;
        
        setPartCenter("head", 0.00F, 1.65F, 0.00F);
        setPartCenter("mouth", 0.00F, 3.53F, 0.70F);
        
        setPartCenter("body", 0.00F, 1.65F, 0.00F);
        
        setPartCenter("armleft", 0.32F, 1.43F, 0.00F);
        setPartCenter("armright", -0.32F, 1.43F, 0.00F);

        setPartCenter("legleft", 0.12F, 0.80F, 0.00F);
        setPartCenter("legright", -0.12F, 0.80F, 0.00F);
        
        setPartCenter("tail", 0.00F, 2F, -0.30F);
        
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
        
        //######### HEAD #########
        // the mouth follows the head's look rotation around the head's center
        if (partName.equals("mouth"))
            {
            // Centering on the head makes the look rotations pivot at the head's center, and
            // uncentering restores it, so the two calls must stay paired.
            this.centerPartToPart("mouth", "head");
            
            
            // Dividing by 180/PI and then converting to degrees cancels out, so the applied angle
            // is lookX itself: 30 stays 30.
            if (!lockHeadX)
            rotate((float) Math.toDegrees(lookX / (180F / PI)),0,0);
            if (!lockHeadY)
            rotate(0, (float) Math.toDegrees(lookY / (180F / PI)),0);
            this.uncenterPartToPart("mouth", "head");
            
            }
        
        if (partName.equals("mouth"))
        	rotate((float) -Math.toDegrees(MathHelper.func_76134_b(loop * 0.1F)*0.1F-0.1F),0,0);

		//######### Tail #########
		float aNZ = 0.09F;
		float aNY = 0.07F;
		float aNX = 0.07F;

		float aNdZ = 0.075F;
		float aNdY = 0.07F;
		float aNdX = 0.055F;

		if (partName.equals("tail")) 
	        {
	        // Each tail axis has its own frequency, so the sway doesn't repeat in step. On Z,
	        // cosine*0.075+0.075 spans 0 to 0.15 radians, so rotz ranges from 0 to about -8.6
	        // degrees.
	        rotz -= (float)Math.toDegrees(MathHelper.func_76134_b(loop * aNZ)*aNdZ+aNdZ);
	        roty += (float)Math.toDegrees(MathHelper.func_76134_b(loop * aNY)*aNdY+aNdY);
	        rotx -= (float)Math.toDegrees(MathHelper.func_76126_a(loop * aNX)*aNdX);
	        }
        
      //######### ARMs #########//######### Legs #########

        float s = 0.6F;

        if (partName.equals("armleft"))
            {
            rotx += (float) Math.toDegrees(MathHelper.func_76126_a(time * s) * 1.0F * distance);
            }

        if (partName.equals("armright"))
            {
            // The added PI puts the right arm half a cycle from the left, so the arms swing
            // opposite each other. At distance 0.5 the peak is 0.5 radians, about 28.6 degrees.
            rotx += (float) Math.toDegrees(MathHelper.func_76126_a(time * s + PI) * 1.0F * distance);
            }

        if (partName.equals("legleft"))
            {
            rotx += (float) Math.toDegrees(MathHelper.func_76134_b(time * s + PI) * 1.4F * distance);
            }

        if (partName.equals("legright"))
            {
            rotx += (float) Math.toDegrees(MathHelper.func_76134_b(time * s) * 1.4F * distance);
            }
        if ( entity instanceof EntityCreatureBase )
            {
            if (((EntityCreatureBase) entity).justAttacked())
                {
                if (partName.equals("armleft"))
                    rotate(-75F, 0, 0);

                if (partName.equals("armright"))
                    rotate(-75F, 0, 0);
                }
            }
        this.rotate(0, 0, 0, 0);
        this.rotate(rotx, roty, rotz);
        this.translate(0,0,0);
        
        }
    

    
    }
