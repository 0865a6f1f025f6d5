/*
 * Animated OBJ model for Quadro. The constructor loads the mesh through AssetManager, uses its
 * group objects as parts and gives pivots to six named parts. animatePart is called once per part.
 * It first lets the parent apply its changes, then sums idle arm sway, a walk cycle and an attack
 * pose into rotX, rotY and rotZ in degrees. Those go to rotate. Compared with the two OmegaShenron
 * models, the walking arms swing half as far in x and also swing sideways in z.
 */
package com.mivatia.mob.Quadro;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class Quadro extends ModelObjAnimavel{
	
	float maxLeg=0;

	public Quadro(float shadowSize){
		// The cast requires the asset under this key and path to be a WavefrontObject; parts then
		// holds that object's groupObjects.
		model = (WavefrontObject)AssetManager.getObjModel("Quadro", "crow:models/quadro.obj");
		parts = model.groupObjects;
		
		// Pivots sit higher and wider than in the OmegaShenron models: head and body share y 3,
		// and the arms sit at x plus or minus 1.
		this.setPartCenter("head", 0, 3, 0.3f);
		this.setPartCenter("body", 0, 3, 0.3f);
		
		this.setPartCenter("armleft", 1f, 2.5f, 0);
		this.setPartCenter("armright", -1f, 2.5f, 0);
		
		this.setPartCenter("legleft", 0.5f,1.4f, 0);
		this.setPartCenter("legright", -0.5f,1.4f, 0);

		trophyScale = 0.8f;
		trophyOffset = new float[]{0,-0.2f,0};
	}
	
	@Override
	public void animatePart(String part,EntityLiving entity,float time, float distance, float celTime, float lookY, float lookX,
			float scale) {
		super.animatePart(part, entity,time, distance, celTime, lookY, lookX, scale);
		 float pi = (float) Math.PI;

		 float posX=0, posY=0, posZ=0;
		 float angleX=0, angleY=0, angleZ=0;

		 float rotation=0;

		 float rotX = 0, rotY = 0, rotZ = 0;
		 
		 // idle arm sway
		 if(part.equals("armleft")){
			 // The left arm subtracts exactly what the right arm adds, so the idle sway is a
			 // mirror image. The .05 radian offset becomes about 2.9 degrees after Math.toDegrees.
			 rotZ-= Math.toDegrees(MathHelper.func_76126_a(celTime*.09f)*.05f+.05f);
			 rotX-= Math.toDegrees(MathHelper.func_76134_b(celTime*0.067f)*0.05f);
		 }
		 if(part.equals("armright")){
			 rotZ+= Math.toDegrees(MathHelper.func_76126_a(celTime*.09f)*.05f+.05f);
			 rotX+= Math.toDegrees(MathHelper.func_76134_b(celTime*0.067f)*0.05f);
		 }
		
		 
		 // The null test comes first, so a null entity never has its fields read and still gets
		 // the walk terms. Otherwise field_70122_E or func_70090_H must be true.
		 if(entity==null||(entity.field_70122_E||entity.func_70090_H())){
		   float walkSwing=0.6f;
			 
		   if(part.equals("armleft")){
			   // At distance 1 the x gain is 1*1*.5 = .5, and the z gain on the next line is
			   // .5*1*.5 = .25, before degree conversion.
			   rotX+= Math.toDegrees(MathHelper.func_76126_a(time*walkSwing)*1*distance*.5f);
			   rotZ-= Math.toDegrees(MathHelper.func_76134_b(time*walkSwing)*.5f*distance*.5f);
		   }
		   
		   if(part.equals("armright")){
			   // The pi offset and the opposite sign on z make the right arm mirror the left arm's
			   // sideways swing, half a cycle apart.
			   rotX+= Math.toDegrees(MathHelper.func_76126_a(time*walkSwing+pi)*1*distance*.5f);
			   rotZ+= Math.toDegrees(MathHelper.func_76134_b(time*walkSwing+pi)*.5f*distance*.5f);
		   }
		   
			 // Legs keep the full 1.4 gain. The right leg here calls func_76126_a, the same
			 // function as the arm x terms, while the left leg calls func_76134_b.
			 if(part.equals("legleft"))
				rotX+= Math.toDegrees(MathHelper.func_76134_b(time*walkSwing+pi)*1.4f*distance);
			 if(part.equals("legright"))
				 rotX+= Math.toDegrees(MathHelper.func_76126_a(time*walkSwing)*1.4f*distance);
		 }
		 
		 if(entity instanceof EntityCreatureBase){
			 // A null entity fails the instanceof test. While justAttacked holds, both arms get 65
			 // degrees more in x and are spread 20 degrees apart each way in y.
			 if(((EntityCreatureBase)entity).justAttacked()){
				 if(part.equals("armleft")||part.equals("armright"))
					 rotX-=65;
				 if(part.equals("armleft"))
					 rotY-=20;
				 if(part.equals("armright"))
					 rotY+=20;
			 }
		 }
		 
		 
		 // posX to posZ, rotation and angleX to angleZ are never changed in this method, so only
		 // the middle call carries values computed here.
		 rotate(posX, posY, posZ, rotation);
		 rotate(rotX, rotY, rotZ);
		 translate(angleX, angleY, angleZ);
	}
	
}
