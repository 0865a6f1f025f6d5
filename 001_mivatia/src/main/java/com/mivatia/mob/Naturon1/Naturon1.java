/*
 * Poses the Naturon1 OBJ model by working out a rotation in degrees for each named part on every
 * call to animatePart. The constructor loads the mesh, takes its groups as parts and sets a pivot
 * for the head, body, arms, legs and tail. animatePart adds up idle arm and tail sway from loop, a
 * walk cycle from time and distance, and an attack pose into rotX, rotY and rotZ, then passes them
 * to rotate.
 */
package com.mivatia.mob.Naturon1;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Naturon1 extends ModelObjAnimavel
{
    float maxLeg = 0F;

    public Naturon1(float shadowSize)
    {
        model = (WavefrontObject) AssetManager.getObjModel("Naturon1", "crow:models/naturon_form1.obj");
        parts = model.groupObjects;
        
        setPartCenter("head", 0, 3.0F, 0.3F);
		setPartCenter("body", 0, 3, 0.3F);
		setPartCenter("armleft", 0.28F, 0.7F, 0F);
		setPartCenter("armright", -0.28F, 0.7F, 0F);

		setPartCenter("legleft", 0.25F, 0.3F, 0.2F);
		setPartCenter("legright", -0.25F, 0.3F, 0.2F);
		
		// The tail pivot sits behind the body at negative Z, so its idle rotations below swing it
		// about its root.
		setPartCenter("tail", 0, 0.2F, -0.4F);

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
			// The inner value stays between 0 and 0.1 radians, so the left arm rolls between 0 and
			// about -5.7 degrees, and the right arm mirrors it.
			rotZ -= (float) Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F)
					* 0.05F + 0.05F);
			rotX -= (float) Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}
		if (partName.equals("armright")) {
			rotZ += (float) Math.toDegrees(MathHelper.func_76126_a(loop * 0.09F)
					* 0.05F + 0.05F);
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(loop * 0.067F) * 0.05F);
		}

		// idle tail sway: speeds and amplitudes per axis
		float mvHTail1 = 0.09F;
		float mvVTail1 = 0.07F;
		float mvRTail1 = 0.07F;
		float mvHTail2 = 0.075F;
		float mvVTail2 = 0.07F;
		float mvRTail2 = 0.055F;
		if (partName.equals("tail")) {
			// Each cosine-plus-offset term never changes sign: Z goes between 0 and about -8.6
			// degrees, Y between 0 and about 8.0 degrees. X uses sine at the same 0.07 speed as Y,
			// so it swings about ±3.2 degrees a quarter cycle behind Y.
			rotZ -= (float) Math.toDegrees(MathHelper.func_76134_b(loop * mvHTail1)
					* mvHTail2 + mvHTail2);
			rotY += (float) Math.toDegrees(MathHelper.func_76134_b(loop * mvVTail1)
					* mvVTail2 + mvVTail2);
			rotX -= (float) Math.toDegrees(MathHelper.func_76126_a(loop * mvVTail1) * (mvRTail2));
		}

		// walk cycle while on the ground or in water
		if ((entity == null) || (entity.field_70122_E)
				|| (entity.func_70090_H())) {
			float walkSwing = 0.6F;

			if (partName.equals("armleft")) {
				rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing) * 1.00F * distance);
			}
			if (partName.equals("armright")) {
				// Adding pi puts the right arm in opposite phase to the left; at distance 0.5 each
				// arm swings up to about 28.6 degrees.
				rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time * walkSwing
								+ (float) (Math.PI)) * 1.00F * distance);
			}
			if (partName.equals("legleft")) {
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
				// This offset adds to the sway and walk already in rotX, so the arms lift 65
				// degrees from their current pose.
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
