/*
 * Builds the dinossauro model from a Wavefront OBJ asset and poses its parts. The constructor
 * loads the mesh through AssetManager, uses its group objects as the part list and sets pivot
 * centers for head, body and both legs. animatePart takes a part name, lets the superclass act
 * first, then adds a leg swing and an attack pose as rotations.
 */
package com.mivatia.mob.dinossauro;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class dinossauro extends ModelObjAnimavel {
    float maxLeg = 0;
    public dinossauro(float shadowsize)
    {
    	model = (WavefrontObject) AssetManager.getObjModel("dinossauro", "crow:models/dinossauro.obj");
        parts = model.groupObjects;
        
        setPartCenter("head", 		-0.016909f, 2.06193f, 1.01977f);
        setPartCenter("body", 		-0.016909f, 2.06193f, 1.01977f);
        setPartCenter("legleft", 	0.508242f, 1.45546f, -0.329293f);
        // The two legs mirror each other on x (±0.508242) and share y and z, so their swings stay
        // symmetric.
        setPartCenter("legright",	-0.508242f, 1.45546f, -0.329293f);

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

        // Animation/movement specific variable setup
        float
                anglez_head =0.09f,
                angley_head =0.07f,
                anglex_head =0.07f,
                distz_head	=0.075f,
                disty_head	=0.07f,
                distx_head	=0.055f,
                inSpeed=0.6f;

        // Movement
        if(partName.equals("legleft"))
        	rotx += (float) Math.toDegrees(MathHelper.func_76134_b(loop*inSpeed+PI)*0.5F*distance);
    	// Both legs run the same wave on loop*inSpeed, but the left one adds PI, so they swing in
    	// opposite phase. With loop 5 and inSpeed 0.6, the right leg's argument is 3.0 and the
    	// left's is about 6.14. The result is scaled by 0.5F*distance and converted from radians
    	// to degrees.
    	if(partName.equals("legright"))
    		rotx += (float) Math.toDegrees(MathHelper.func_76134_b(loop*inSpeed)*0.5F*distance);

        // Attacking
        if(entity instanceof EntityCreatureBase && ((EntityCreatureBase) entity).justAttacked())
        {
            // Only entities of EntityCreatureBase whose justAttacked() is true get this fixed -75
            // on the first axis. It is applied before the movement rotation below.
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
