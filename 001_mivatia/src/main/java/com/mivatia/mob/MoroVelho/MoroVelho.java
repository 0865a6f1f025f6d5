/*
 * Poses a Wavefront OBJ model by giving each named part a rotation in degrees on every call to
 * animatePart. The constructor loads the mesh, takes its groups as parts and sets each pivot.
 * animatePart matches those same names and sums three layers into rotX, rotY and rotZ before
 * passing them to rotate: an idle sway from loop, a walk cycle from time and distance, and a fixed
 * attack pose.
 */
package com.mivatia.mob.MoroVelho;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class MoroVelho extends ModelObjAnimavel
{
    float maxLeg = 0F;

    public MoroVelho(float shadowSize)
    {
        model = (WavefrontObject) AssetManager.getObjModel("MoroVelho", "crow:models/morovelho.obj");
        parts = model.groupObjects;
        
        // Pivots for left and right parts mirror each other in X, so a mirrored rotation turns
        // both sides alike.
        setPartCenter("head", 0, 3.2F, 0.5F);
		setPartCenter("body", 0, 3, 0.3F);
		setPartCenter("armleft", 0.6F, 2.6F, 0.3F);
		setPartCenter("armright", -0.6F, 2.6F, 0.3F);

		setPartCenter("legleft", 0.3F, 1.4F, 0F);
		setPartCenter("legright", -0.3F, 1.4F, 0F);

        trophyScale =  0.8F;
        trophyOffset = new float[] { 0, -0.2F,0 };
    }

    @Override
    public void animatePart(String partName, EntityLiving entity, float time, float distance,
		float loop, float lookY, float lookX, float scale)
{
		super.animatePart(partName, entity, time, distance, loop, lookY, lookX, scale);

		float pi = 3.1415926535f;
        
        float posX = 0F;
		float posY = 0F;
		float posZ = 0F;

		float angleX = 0F;
		float angleY = 0F;
		float angleZ = 0F;

		float rotation = 0F;
        
        float rotX = 0F;
		float rotY = 0F;
		float rotZ = 0F;

		// idle arm sway
		if (partName.equals("armleft")) {
			// Sine times 0.05 plus 0.05 stays between 0 and 0.1 radians, so the left arm rolls
			// between 0 and about -5.7 degrees; the right arm below takes the same value with the
			// opposite sign.
			rotZ -= (float) Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F)
					* 0.05F + 0.05F);
			rotX -= (float) Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		if (partName.equals("armright")) {
			rotZ += (float) Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F)
					* 0.05F + 0.05F);
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}

		// walk cycle while on the ground or in water
		if ((entity == null) || (entity.field_70122_E)
				|| (entity.func_70090_H())) {
			float walkSwing = 0.6F;

			if (partName.equals("armleft")) {
				// The swing is distance radians at most: at distance 0.5 an arm reaches about 28.6
				// degrees, and the pi added for the right arm keeps the two arms opposite.
				rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.00F * distance);
			}
			if (partName.equals("armright")) {
				rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing
								+ (float) (Math.PI)) * 1.00F * distance);
			}
			if (partName.equals("legleft")) {
				// Legs use cosine at 1.4 times distance, so at distance 0.5 they reach about 40
				// degrees, a quarter cycle off from the arms.
				rotX += (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing
								+ (float) (Math.PI)) * 1.4F * distance);
			}
			if (partName.equals("legright")) {
				rotX += (float) Math.toDegrees(MathHelper.func_76134_b(time * walkSwing) * 1.4F * distance);
			}
		}

		// attack pose
        if (entity instanceof EntityCreatureBase && ((EntityCreatureBase) entity).justAttacked())
        {

			if (partName.equals("armleft") || partName.equals("armright")) {
				// These fixed angles add to the sway and walk values already in rotX and rotY, so
				// the arms lift 65 degrees from wherever they were and spread 20 degrees apart.
				rotX -= 65F;
			}
			if (partName.equals("armleft")) {
				rotY -= 20F;
			}
			if (partName.equals("armright")) {
				rotY += 20F;
			}
		}

        rotate(0,0,0,0);
        rotate(rotX,rotY,rotZ);
        translate(0,0,0);
	}
}
