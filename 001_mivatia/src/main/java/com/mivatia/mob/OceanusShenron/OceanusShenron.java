/*
 * Animated OBJ model for the OceanusShenron mob. It loads a mesh, sets a center for each named
 * group, and for each rendered part adds three rotation layers into rotX, rotY and rotZ: an idle
 * sway from f2, a walk swing from f scaled by f1, and a fixed pose while the entity has just
 * attacked. A single rotate call at the end applies the summed angles, so the layers do not depend
 * on each other's order.
 */
package com.mivatia.mob.OceanusShenron;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class OceanusShenron extends ModelObjAnimavel {

    float maxLeg = 0;

    public OceanusShenron(float shadowSize) {
        // The mesh is loaded through AssetManager under its own key and cast to WavefrontObject;
        // parts is that mesh's groupObjects.
        this.model = (WavefrontObject) AssetManager.getObjModel("OceanusShenron","crow:models/oceandragon.obj");
        this.parts = model.groupObjects; //Pegar as partes do objeto;

        // head and body share a center; armleft sits at +0.3 and armright at -0.3 on X, and the
        // legs mirror at ±0.1.
        this.setPartCenter("head",0F,1.2F,0F);
        this.setPartCenter("body",0F,1.2F,0F);
        this.setPartCenter("armleft",0.3F,1.08F,0);
        this.setPartCenter("armright",-0.3F,1.08F,0);
        this.setPartCenter("legleft",0.1F,0.3F,0F);
        this.setPartCenter("legright",-0.1F,0.3F,0F);

        trophyScale = 0.8f;
        trophyOffset = new float[]{0, -0.2F, 0};
    }

    @Override
    public void animatePart(String part, EntityLiving entity, float f, float f1, float f2, float f3, float f4, float scaling) {
        super.animatePart(part,entity,f,f1,f2,f3,f4,scaling);

        float pi = (float) Math.PI;

        float posX = 0, posY = 0, posZ = 0, angleX = 0, angleY = 0, angleZ = 0, rotation = 0;
        float rotX = 0, rotY = 0, rotZ = 0;

        if(part.equals("armleft")){
            // The Z sway adds a 0.05 rad bias before the degree conversion. A helper result of 0
            // gives the left arm -2.86°, 1 gives 0.1 rad or -5.73°, and -1 gives 0. The right arm
            // takes the same values with the opposite sign.
            rotZ -= Math.toDegrees(((MathHelper.func_76126_a(f2 * 0.09f) * 0.05f)+0.05f)); //sobe,
            rotX -= Math.toDegrees((MathHelper.func_76134_b(f2 * 0.067f) * 0.05f)); //curva
        }

        if(part.equals("armright")){
            rotZ += Math.toDegrees(((MathHelper.func_76126_a(f2 * 0.09f) * 0.05f)+0.05f));
            rotX += Math.toDegrees((MathHelper.func_76134_b(f2 * 0.067f) * 0.05f)); //curva
        }

        // The walk layer applies only when entity is null, field_70122_E is true or func_70090_H()
        // returns true; in any other state limbs get only the idle and attack terms.
        if(entity == null || entity.field_70122_E || entity.func_70090_H()) {

            float walkSwing = 0.6f;
            // Each term scales with f1, so f1 = 0 stops the swing. Right arm and left leg carry
            // the pi shift. For example, f1 = 1 with a helper result of 1 gives an arm about 57.3°
            // and a leg 1.4 rad, about 80.2°.
            if(part.equals("armleft"))  rotX += Math.toDegrees(MathHelper.func_76126_a(f * walkSwing) * 1f * f1); //Caminando le
            if(part.equals("armright"))  rotX += Math.toDegrees(MathHelper.func_76126_a(f * walkSwing + pi) * 1f * f1); //Caminando ri
            if(part.equals("legleft"))  rotX += Math.toDegrees(MathHelper.func_76134_b(f * walkSwing + pi) * 1.4f * f1); //Caminando le
            if(part.equals("legright"))  rotX += Math.toDegrees(MathHelper.func_76134_b(f * walkSwing) * 1.4f * f1); //Caminando ri
        }

        if(entity instanceof EntityCreatureBase) {
            // justAttacked() adds -65° on X to both arms, plus 20° on Y in opposite directions, on
            // top of the other layers.
            if (((EntityCreatureBase) entity).justAttacked()) {
                if (part.equals("armleft") || part.equals("armright")) rotX -= 65;
                if (part.equals("armleft")) rotY -= 20;
                if (part.equals("armright")) rotY += 20;
            }
        }

        rotate(0, 0, 0, 0);
        // head, body and any other part name not matched above arrive here with zero angles.
        rotate(rotX,rotY,rotZ);
        translate(0,0,0);
    }
}
