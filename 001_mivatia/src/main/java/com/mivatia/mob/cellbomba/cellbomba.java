/*
 * Animates a mob loaded from an OBJ model by rotating one named group per animatePart call. The
 * constructor loads the model, takes its groups as parts and sets a pivot for each part name that
 * animatePart tests. animatePart runs the parent first. It then gives the mouth look and
 * open-close rotations and the tail an idle sway driven by loop. The limbs get a swing driven by
 * time and distance, and the arms a fixed raise after an attack. The summed angles are sent in one
 * final rotate call.
 */
package com.mivatia.mob.cellbomba;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class cellbomba extends ModelObjAnimavel
{
	float maxLeg = 0.0F;

	public cellbomba(float scale) {
		model = (WavefrontObject)AssetManager.getObjModel( "cellbomba", "crow:models/cellbomba.obj"); /*Coloca o nome do arquivo.obj do modelo*/
		parts = model.groupObjects;

		// These names must match the strings tested in animatePart. The limb pivots are mirrored
		// in X, for example 0.86 and −0.86 for the arms.
		setPartCenter("head"		,-0.03F, 2.86F, 0.08F);
		setPartCenter("mouth"		,0.0F, 3.53F, 0.7F);
		setPartCenter("body"		,0.0F, 3.0F, 0.3F);
		setPartCenter("armleft"		,0.86F, 2.46F, 0.083F);
		setPartCenter("armright"	,-0.86F, 2.46F, 0.083F);
		setPartCenter("legleft"		,0.29F, 1.67F, 0.08F);
		setPartCenter("legright"	,-0.29F, 1.67F, 0.08F);
		setPartCenter("tail"		,0.0F, 2.0F, -0.3F);

		this.trophyScale = 0.8f; /*Tamanho do trofeu*/
		this.trophyOffset = new float[] {0.0f,-0.2f,0.0f}; /*Posição do trofeu*/
	}

	@Override
	public void animatePart(String part, EntityLiving entity, float time,
			float distance, float loop, float lookY, float lookX, float scale)
	{
		super.animatePart(part, entity, time, distance, loop, lookY, lookX, scale);
		final float pi = (float)Math.PI;

		float posX     = 0.0F;
		float posY     = 0.0F;  /*X Y Z | Posições                                */
		float posZ     = 0.0F;

		float angleX   = 0.0F; 
		float angleY   = 0.0F; /*Angulos                                                        */
		float angleZ   = 0.0F;

		float rotation = 0.0F;

		float rotX     = 0.0F;
		float rotY     = 0.0F; /*Rotação sobre o eixo X Y Z                                  */
		float rotZ     = 0.0F;

		if(part.equals("mouth")) /*Olhar a boca                               */
		{
			// The look rotations sit between centerPartToPart and uncenterPartToPart with the head
			// as reference, so keep that pair matched around them.
			centerPartToPart("mouth","head");
			// Dividing by 57.295776 and then calling Math.toDegrees almost cancels out, so lookX =
			// 30 gives about 30.0 degrees. Each axis is skipped while its lock flag is set.
			if(!this.lockHeadX) { rotate((float) Math.toDegrees(lookX/57.295776F), 0.0F, 0.0F); }
			if(!this.lockHeadY) { rotate(0.0F, (float) Math.toDegrees(lookY/57.295776F), 0.0F); }
			uncenterPartToPart("mouth","head");
		}

		if(part.equals("mouth")) /*Boca abrir e fechar*/
		{
			// The angle equals toDegrees(0.1 × (1 − f)), where f is what func_76134_b returns.
			// With f = 1 it is 0, with f = 0 about 5.7, and with f = −1 about 11.5 degrees.
			rotate((float) -Math.toDegrees((MathHelper.func_76134_b(loop*0.1F)*0.1F) - 0.1F) ,0.0F,0.0F);
		}

		float animationScaleZ		=	0.09F;
		float animationScaleY		=	0.07F;	
		float animationScaleX		=	0.07F;
		float animationDistanceZ	=	0.075F;
		float animationDistanceY	=	0.07F;	/*O numero ao final é a distancia do movimento*/
		float animationDistanceX	=	0.055F;

		if(part.equals("tail")) /*A logica do rabo*/
		{ 
			// The Z and Y terms add their distance as a constant offset, so f = 0 still gives rotZ
			// ≈ −4.3 and rotY ≈ 4.0 degrees. The X term has no such offset.
			rotZ -= (float) Math.toDegrees((MathHelper.func_76134_b(loop*animationScaleZ)*animationDistanceZ) + animationDistanceZ);
			rotY += (float) Math.toDegrees((MathHelper.func_76134_b(loop*animationScaleY)*animationDistanceY) + animationDistanceY);
			rotX -= (float) Math.toDegrees((MathHelper.func_76126_a(loop*animationScaleX)*animationDistanceX));
		}

		float walkSwing = 0.6F;

		// Each swing is multiplied by distance, so distance 0 leaves every limb at 0 whatever time
		// is. The right arm and left leg add pi to their argument, and the legs use factor 1.4
		// against 1.0 for the arms.
		if(part.equals("armleft"))
		{
			rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time*walkSwing) *1.0F*distance);
		}
		if(part.equals("armright"))
		{
			rotX += (float) Math.toDegrees(MathHelper.func_76126_a(time*walkSwing + pi) *1.0F*distance);
		}
		if(part.equals("legleft"))
		{
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(time*walkSwing + pi) *1.4F*distance);
		}
		if(part.equals("legright"))
		{
			rotX += (float) Math.toDegrees(MathHelper.func_76134_b(time*walkSwing) *1.4F*distance);
		}

		// The −75 raise is issued in addition to the walk swing sent at the end, not in place of
		// it.
		if ((entity instanceof EntityCreatureBase) && ((EntityCreatureBase) entity).justAttacked()) { 
			if (part.equals("armleft")) {
				rotate(-75.0F, 0F, 0F);
			}
			if (part.equals("armright")) {
				rotate(-75.0F, 0F, 0F);
			}
		}

		rotate(0.0F,0.0F,0.0F,0.0F);
		rotate(rotX,rotY,rotZ);
		translate(0.0F,0.0F,0.0F);
	}
}
