/*
 * Animated OBJ model for gas_chifre: the constructor loads the mesh, adopts its named groups as
 * parts and sets a pivot for each. animatePart runs once per part; head-look, mouth-swing and
 * attack turns are applied directly, while tail, arm and leg angles accumulate in rx, ry and rz
 * and go out in one rotate call at the end.
 */
package com.mivatia.mob.gas_chifre;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class gas_chifre extends ModelObjAnimavel
{
	float maxLeg = 0;

	public gas_chifre(float shadowSize)
	{
		// The cast assumes the loaded asset is a WavefrontObject, whose groupObjects then become
		// the parts.
		this.model = (WavefrontObject) AssetManager.getObjModel("gas_chifre", "crow:models/gas_chifre.obj");
		this.parts = this.model.groupObjects;
		this.setPartCenter("head", 0.0F, 0.9F, 0.0F);
		this.setPartCenter("mouth", 0.0F, 3.53F, 0.7F);
		this.setPartCenter("body", 0.0F, 0.9F, 0.0F);
		this.setPartCenter("armleft", 0.15F, 0.84F, 0.0F);
		this.setPartCenter("armright", -0.15F, 0.84F, 0.0F);
		this.setPartCenter("legleft", 0.05F, 0.4F, 0.0F);
		this.setPartCenter("legright", -0.05F, 0.4F, 0.0F);
		this.setPartCenter("tail", 0.0F, 2.0F, -0.3F);
		this.trophyScale = 0.8F;
		this.trophyOffset = new float[] { 0, -0.2F, 0 };
	}

	@Override
	public void animatePart(String part, EntityLiving entity, float time, float distance, float swing, float lookY, float lookX, float scale)
	{
		super.animatePart(part, entity, time, distance, swing, lookY, lookX, scale);
		float pi = (float) Math.PI;
		float posX = 0;
		float posY = 0;
		float posZ = 0;
		float angleX = 0;
		float angleY = 0;
		float angleZ = 0;
		float rot = 0;
		float rx = 0;
		float ry = 0;
		float rz = 0;

		/*Animate head poses*/
		if (part.equals("mouth"))
		{
			this.centerPartToPart("mouth", "head");

			if (!this.lockHeadX)
			{
				// Dividing by 180/pi turns degrees into radians and toDegrees turns them back, so
				// lookX = 30 yields a 30-degree turn.
				this.rotate((float) Math.toDegrees(lookX / (180F / pi)), 0, 0);
			}

			if (!this.lockHeadY)
			{
				this.rotate(0, (float) Math.toDegrees(lookY / (180F / pi)), 0);
			}
			this.uncenterPartToPart("mouth", "head");
		}

		/*Animate swing*/
		if (part.equals("mouth"))
		{
			// With the cosine in -1..1 the angle runs from 0 to 0.2 radians, about 11.5 degrees,
			// and is 0 when swing is 0.
			this.rotate((float) -Math.toDegrees(MathHelper.func_76134_b(swing * 0.1F * 1.0F) * 0.1F - 0.1F), 0, 0);
		}
		
		float tailf = 0.09F;
		float tailfb = 0.07F;
		float tailfc = 0.07F;
		float tailAmp1 = 0.075F;
		float tailAmp2 = 0.07F;
		float tailAmp3 = 0.055F;

		if (part.equals("tail"))
		{
			// The +tailAmp offsets keep z and y on one side of rest: rz stays within about -8.6..0
			// degrees and ry within 0..8.0, while rx swings about ±3.2.
			rz += (float) -Math.toDegrees(MathHelper.func_76134_b(swing * tailf) * tailAmp1 + tailAmp1);

			ry += (float) Math.toDegrees(MathHelper.func_76134_b(swing * tailfb) * tailAmp2 + tailAmp2);

			rx += (float) -Math.toDegrees(MathHelper.func_76126_a(swing * tailfc) * tailAmp3);
		}

		float petf = 0.6F;

		if (part.equals("armleft"))
		{
			rx += (float) Math.toDegrees(MathHelper.func_76126_a(time * petf * 1.0F) * 1.0F * distance);
		}

		if (part.equals("armright"))
		{
			// Adding pi puts the right arm half a cycle behind the left, and scaling by distance
			// leaves the limbs still when distance is 0.
			rx += (float) Math.toDegrees(MathHelper.func_76126_a(time * petf + pi) * 1.0F * distance);
		}

		if (part.equals("legleft"))
		{
			// With distance 0.5 and time 0, legleft gets cos(pi)*1.4*0.5 = -0.7 rad, about -40
			// degrees, and legright +40.
			rx += (float) Math.toDegrees(MathHelper.func_76134_b(time * petf + pi) * 1.4F * distance);
		}

		if (part.equals("legright"))
		{
			rx += (float) Math.toDegrees(MathHelper.func_76134_b(time * petf) * 1.4F * distance);
		}

		/*Animate attack*/
		if (entity instanceof EntityCreatureBase)
		{
			if (((EntityCreatureBase) entity).justAttacked())
			{
				if (part.equals("armleft"))
				{
					this.rotate(-75, 0, 0);
				}
				if (part.equals("armright"))
				{
					this.rotate(-75, 0, 0);
				}
			}
		}

		/*Animation*/
		this.rotate(0, 0, 0, 0);
		this.rotate(rx, ry, rz);
		this.translate(0, 0, 0);
	}
}
