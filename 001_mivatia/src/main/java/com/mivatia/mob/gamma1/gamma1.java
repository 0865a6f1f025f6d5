/*
 * Builds the gamma1 model from a Wavefront OBJ asset and poses its parts. The constructor loads
 * the mesh, uses its groups as parts and sets pivots for head, mouth, body, arms, legs and tail.
 * animatePart first makes the mouth follow the head's turn and gives it its own motion. It then
 * sums a tail sway, arm and leg swings and an attack pose before applying them.
 */
package com.mivatia.mob.gamma1;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class gamma1 extends ModelObjAnimavel {
    float maxLeg = 0;
    public gamma1(float shadowsize)
    {
    	model = (WavefrontObject) AssetManager.getObjModel("gamma1", "crow:models/gamma1.obj");
        
        parts = model.groupObjects;
        
        // Each center is written as a sum of two offsets. For example, the head works out to (0,
        // 1.41, 0) and the mouth to (0, 3.53, 0.7).
        setPartCenter("head", 		0,0.14f+1.27f,0);
        setPartCenter("mouth", 		0,0.14f+3.39f,0+0.7f);
        setPartCenter("body", 		0,1.35f+0.06f,0);
        setPartCenter("armleft", 	0.54f+-0.21f,1.13f+0.12f,0);
        setPartCenter("armright",	-0.33f,1.13f+0.12f,0);
        setPartCenter("legleft", 	0.5f+-0.38f,-0.27f+1.08f,0);
        setPartCenter("legright", 	-0.12f,-0.27f+1.08f,0);
        setPartCenter("tail",		0,0.5f+1.5f,-0.3f);

        // Set trophy positions
        trophyScale=0.8f;
        trophyOffset=new float[]{0,-0.2f,0};
    }
    
    @Override
    public void animatePart(String partName, EntityLiving entity, float loop, float distance, float animTime, float yaw, float pitch, float scale) {
        super.animatePart(partName, entity, loop, distance, animTime, yaw, pitch, scale);
        final float PI = (float) Math.PI;
        
        // a couple variables for convenience and understanding.
        float
                xPos=0,
                yPos=0,
                zPos=0,
                xDis=0,
                yDis=0,
                zDis=0,
                rota=0,
                rotx=0,
                roty=0,
                rotz=0;

        
        // Mouth animation
        
        if(partName.equals("mouth")){
            // The mouth is moved onto the head's center before turning and moved back afterwards,
            // so it turns with the head. Dividing by 57.2957795 and then applying Math.toDegrees
            // leaves pitch and yaw at their original values.
            centerPartToPart("mouth","head");
            if(!lockHeadX) rotate((float) Math.toDegrees(pitch/57.2957795f),0,0);
            if(!lockHeadY) rotate(0,(float) Math.toDegrees(yaw  /57.2957795f),0);
            uncenterPartToPart("mouth","head");
        }
        // This runs after uncenterPartToPart and depends only on animTime, so the mouth moves even
        // when the mob stands still.
        if(partName.equals("mouth")) rotate((float) -Math.toDegrees(MathHelper.func_76134_b(animTime*0.1f)*0.1f-0.1f),0,0);
        
        
        // Animation/movement specific variable setup
        float
                animationScaleZ =0.09f,
                animationScaleY =0.07f,
                animationScaleX =0.07f,
                animationDistanceZ	=0.075f,
                animationDistanceY	=0.07f,
                animationDistanceX	=0.055f,
                inSpeed=0.6f;

        // idle animation
        if(partName.equals("tail")){
            // The tail sway also runs on animTime: the scale values set each axis's rate and the
            // distance values its size. Z and Y add their distance as an offset; for Z that is
            // 0.075 rad, about 4.3 degrees.
            rotz-=(float) Math.toDegrees(MathHelper.func_76134_b(animTime*animationScaleZ)*animationDistanceZ+animationDistanceZ);
            roty+=(float) Math.toDegrees(MathHelper.func_76134_b(animTime*animationScaleY)*animationDistanceY+animationDistanceY);
            rotx-=(float) Math.toDegrees(MathHelper.func_76126_a(animTime*animationScaleX)*animationDistanceX);
        }

        // Movement
        if(partName.equals("armleft"))
        	rotx += (float) Math.toDegrees(MathHelper.func_76126_a(loop*inSpeed)*1f*distance);
        // Each side is paired with a PI phase shift so the two limbs swing opposite each other.
        // Legs swing at 1.4 times distance and arms at 1 times.
        if(partName.equals("armright"))
        	rotx += (float) Math.toDegrees(MathHelper.func_76126_a(loop*inSpeed+PI)*1f*distance);
        if(partName.equals("legleft"))
        	rotx += (float) Math.toDegrees(MathHelper.func_76134_b(loop*inSpeed+PI)*1.4F*distance);
    	if(partName.equals("legright"))
    		rotx += (float) Math.toDegrees(MathHelper.func_76134_b(loop*inSpeed)*1.4F*distance);

        // Attacking
        if(entity instanceof EntityCreatureBase && ((EntityCreatureBase) entity).justAttacked())
        {
            // The arms get a fixed -75 only when the entity is an EntityCreatureBase whose
            // justAttacked() is true.
            if(partName.equals("armleft"))
                rotate(-75,0,0);
            if(partName.equals("armright"))
                rotate(-75,0,0);
        }
        rotate(0,0,0,rota);
        
        
        // Apply the animations.
        rotate(rotx,roty,rotz);
        translate(xPos,yPos,zPos);
    }
}
