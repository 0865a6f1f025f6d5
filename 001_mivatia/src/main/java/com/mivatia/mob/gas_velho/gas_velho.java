/*
 * Animates the gas_velho OBJ model per named part. The constructor loads the mesh via
 * AssetManager, uses its group objects as parts, and sets pivots. These pivots are lower than
 * gas_monstro's, with arms narrower and legs wider. Each animatePart call layers part-specific
 * motion on the parent's transform: the mouth follows the head and bobs, the tail sways on three
 * axes, and the limbs swing.
 */
package com.mivatia.mob.gas_velho;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class gas_velho extends ModelObjAnimavel {

    float maxLeg=0;

    public gas_velho(float sizeAdjust) {
        // AssetManager must return a WavefrontObject here, or the cast throws before any pivot is
        // set.
        model = (WavefrontObject) AssetManager.getObjModel("gas_velho", "crow:models/gas_velho.obj");
        parts = model.groupObjects;
        this.setPartCenter("head",            0.F       ,   0.97F,    0.F);
        this.setPartCenter("mouth",           0.F       ,   3.53F,    0.7F);
        this.setPartCenter("body",            0.F       ,   0.97F,    0.F);
        this.setPartCenter("armleft",         0.14F     ,   0.84F,   0.F);
        this.setPartCenter("armright",        -0.14F    ,   0.84F,   0.F);
        this.setPartCenter("legleft",         0.4F     ,   0.48F,   0.F);
        this.setPartCenter("legright",        -0.4F    ,   0.48F,   0.F);
        this.setPartCenter("tail",            0.F    ,   2.0F,   -0.3F);
        trophyScale = 0.8F;
        trophyOffset = new float[]{0.F , -0.2F, 0.F};

    }

    @Override
    public void animatePart(String part, EntityLiving entity, float limbSwing, float limbSwingAmmount, float smoothing, float yaw, float pitch, float renderTier) {
        super.animatePart(part, entity, limbSwing, limbSwingAmmount, smoothing, yaw, pitch, renderTier);
        float PI = (float)Math.PI;
        float x = 0.F;
        float y = 0.F;
        float z = 0.F;
        float xx = 0;
        float xy = 0;
        float xz = 0;
        float angle = 0.F;
        float rotateX = 0.F;
        float rotateY = 0.F;
        float rotateZ = 0.F;

        if(part.equals("mouth")) {
            // Centring on the head lets the mouth turn with it. The division by 57.295776 and
            // toDegrees undo each other, so a yaw of 45 turns the mouth by about 45.
            this.centerPartToPart("mouth", "head");
            if(!lockHeadX)this.rotate((float)Math.toDegrees(pitch  / 57.295776F), 0.F, 0.F);
            if(!lockHeadY)this.rotate(0.F, (float)Math.toDegrees(yaw  / 57.295776F), 0.F);
            this.uncenterPartToPart("mouth", "head");
        }

        // If f is func_76134_b(smoothing * 0.1), the mouth tilts by -(f * 0.1 - 0.1) radians. That
        // is 0 at f = 1 and about 11.5 degrees at f = -1.
        if(part.equals("mouth"))this.rotate((float)-Math.toDegrees(MathHelper.func_76134_b(smoothing * 0.1F)*0.1F - 0.1F), 0.F, 0.F);
        float peso = 0.09F;   float alt = 0.07F;   float larg = 0.07F;   float fPeso = 0.075F;   float fAlt = 0.07F;   float fLarg = 0.055F;
        if(part.equals("tail")){
            // Adding fPeso shifts the sway: f = 1 gives 0.15 rad, near 8.6 degrees, while f = 0
            // still gives about 4.3 degrees.
            rotateZ -= (float)Math.toDegrees(MathHelper.func_76134_b(smoothing * peso)*fPeso + fPeso);
            rotateY += (float)Math.toDegrees(MathHelper.func_76134_b(smoothing * alt)*fAlt + fAlt);
            rotateX -= (float)Math.toDegrees(MathHelper.func_76126_a(smoothing * larg)*fLarg);
        }

        float scaleAnim = 0.6F;

        // Adding PI puts each arm, and each leg, half a cycle behind its partner. Legs swing 1.4
        // times as far as arms, and a limbSwingAmmount of 0 keeps all limbs still.
        if(part.equals("armleft"))rotateX += (float)Math.toDegrees(MathHelper.func_76126_a(limbSwing * scaleAnim) * 1.0F * limbSwingAmmount);
        if(part.equals("armright"))rotateX +=(float)Math.toDegrees(MathHelper.func_76126_a(limbSwing * scaleAnim + PI) * 1.0F * limbSwingAmmount);
        if(part.equals("legleft"))rotateX += (float)Math.toDegrees(MathHelper.func_76134_b(limbSwing * scaleAnim + PI) * 1.4F * limbSwingAmmount);
        if(part.equals("legright"))rotateX += (float)Math.toDegrees(MathHelper.func_76134_b(limbSwing * scaleAnim) * 1.4F * limbSwingAmmount);

        if(entity instanceof EntityCreatureBase){
            if(((EntityCreatureBase) entity).justAttacked()){
                if(part.equals("armleft"))rotate(-75, 0, 0);
                if(part.equals("armright"))rotate(-75, 0, 0);
            }
        }

        // The mouth and attack rotations were already applied above, ahead of these accumulated
        // angles. x, y, z and angle are still 0.
        this.rotate(x, y, z, angle);
        this.rotate(rotateX, rotateY, rotateZ);
        this.translate(x, y, z);
    }
}
