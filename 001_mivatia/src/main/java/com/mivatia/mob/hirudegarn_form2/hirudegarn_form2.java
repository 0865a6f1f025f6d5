/*
 * Animated OBJ model. The constructor loads the mesh through AssetManager, takes its group objects
 * as the parts, and sets a pivot for each named part. animatePart gets one part name and runs the
 * parent's animation first. It then adds the angles of the branches that match that name into rX,
 * rY and rZ in degrees, and applies them with rotate.
 */
package com.mivatia.mob.hirudegarn_form2;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class hirudegarn_form2 extends ModelObjAnimavel
{

    float maxLeg;

    public hirudegarn_form2(float shadowSize) {
        maxLeg = 0.0f;
        this.model = (WavefrontObject) AssetManager.getObjModel("hirudegarn_form2", "crow:models/hirudegarn_form2.obj");
        this.parts = this.model.groupObjects;
        this.setPartCenter("head", 0.0f, 3.87889f, 0.437891f);
        this.setPartCenter("mouth", 0.0f, 3.53f, 0.7f);
        this.setPartCenter("body", 0.0f, 3.0f, 0.3f);
        this.setPartCenter("armleft", 0.75f, 3.34f, -0.25f);
        this.setPartCenter("armright", -0.75f, 3.34f, -0.25f);
        this.setPartCenter("legleft", 0.37f, 1.95f, -0.04f);
        this.setPartCenter("legright", -0.37f, 1.95f, -0.04f);
        this.setPartCenter("tail", 0.0f, 2.02f, 0.45f);
        this.trophyScale = 0.8f;
        this.trophyOffset = new float[] { 0.0f, -0.2f, 0.0f };
    }
    
    @Override
	public void animatePart(String part,
		EntityLiving entity, float limbSwing, float limbSwingAmount,
			float age, float headYaw, float headPitch, float scaleFactor) {

		super.animatePart(part,entity, limbSwing, limbSwingAmount,age, headYaw, headPitch, scaleFactor);
		float pi = (float) Math.PI;
		float offX = 0;
		float offY = 0;
		float offZ = 0;
		float rotX = 0;
		float rotY = 0;
		float rotZ = 0;
		float rotC = 0;
		float rX = 0;
		float rY = 0;
		float rZ = 0;

		// Turns the mouth about the head's pivot so that it follows the head. Dividing by 180/π
		// and then converting to degrees gives back the input, so a headPitch of 30 stays 30.
		if (part.equals("mouth")) {
			centerPartToPart("mouth","head");
			if(!lockHeadX)rotate((float) Math.toDegrees(headPitch / (180F / pi)), 0, 0);
			if(!lockHeadY)rotate(0, (float) Math.toDegrees(headYaw / (180F / pi)), 0);
			uncenterPartToPart("mouth","head");
		}

		// Idle jaw motion: cos(age·0.1)·0.1−0.1 spans −0.2 to 0 radians, so after the sign flip
		// the mouth tilts between 0 and about 11.5 degrees.
		if (part.equals("mouth"))rotate((float) -Math.toDegrees(MathHelper.func_76134_b(age * 0.1F) * 0.1F - 0.1F),0,0);

		float prange = 0.09F;
		float yrange = 0.07F;
		float xrange = 0.07F;
		float prot = 0.075F;
		float yrot = 0.07F;
		float xrot = 0.055F;
		// Tail sway on three axes at different speeds: Z runs from 0 down to about −8.6°, Y from 0
		// up to about 8.0°, and X stays within about ±3.2°.
		if (part.equals("tail")) {
			rZ -= Math.toDegrees((MathHelper.func_76134_b(age * prange) * prot + prot));
			rY += Math.toDegrees((MathHelper.func_76134_b(age * yrange) * yrot + yrot));
			rX -= Math.toDegrees((MathHelper.func_76126_a(age * xrange) * xrot));
		}

		float scale = 0.6f;
		
		// The +π offset puts the two arms in opposite phase; at limbSwingAmount 1 each arm peaks
		// near 57.3°.
		if (part.equals("armleft"))rX += Math.toDegrees(MathHelper.func_76126_a(limbSwing * scale) * 1f * limbSwingAmount);
		if (part.equals("armright"))rX += Math.toDegrees(MathHelper.func_76126_a(limbSwing * scale + pi) * 1f * limbSwingAmount);

		// The legs use cosine with amplitude 1.4, peaking near 80.2° at full swing, with left and
		// right again π apart.
		if (part.equals("legleft"))rX += Math.toDegrees(MathHelper.func_76134_b(limbSwing * scale + pi) * 1.4f * limbSwingAmount);
		if (part.equals("legright"))rX += Math.toDegrees(MathHelper.func_76134_b(limbSwing * scale) * 1.4f * limbSwingAmount);

		// While justAttacked() is true, both arms get a −75 pitch before the walk rotation below
		// is applied.
		if( entity instanceof EntityCreatureBase && ((EntityCreatureBase)entity).justAttacked()) {
			if(part.equals("armleft"))rotate(-75,0,0);
			if(part.equals("armright"))rotate(-75,0,0);
		}
		
		rotate(0,0,0,0);
		rotate(rX,rY,rZ);
		translate(0,0,0);
		
	}
    
}
