/*
 * Animates the cellquaseperfeito OBJ model one named part at a time. Its constructor loads the
 * model via AssetManager, uses the group objects as parts and fixes each part's pivot. animatePart
 * first runs the parent's animation, then layers mouth, tail, limb and attack rotations on the
 * matching part.
 */
package com.mivatia.mob.cellquaseperfeito;

import com.mivatia.api.entity.EntityCreatureBase;
import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class cellquaseperfeito extends ModelObjAnimavel
{
  
  float maxLeg;
  
  public cellquaseperfeito(float size)
  {
    this.maxLeg = 0;
    
    // The cast relies on AssetManager returning a WavefrontObject for this key and path.
    this.model = (WavefrontObject)AssetManager.getObjModel("cellquaseperfeito", "crow:models/" + "cellquaseperfeito" + ".obj");
    this.parts = this.model.groupObjects;
    
    setPartCenter("head", 0f, 2.92f, 0f);

    setPartCenter("mouth", 0f, 3.53f, 0.7f);
    setPartCenter("body", 0f, 3.0f, 0.3f);
    
    // Arms pivot at ±0.71 on X and legs at ±0.26, mirrored left to right.
    setPartCenter("armleft", 0.71f, 2.48f, 0f);
    setPartCenter("armright", -0.71f, 2.48f, 0f);
    
    setPartCenter("legleft", 0.26f, 1.59f, 0.05f);
    setPartCenter("legright", -0.26f, 1.59f, 0.05f);
    
    setPartCenter("tail", 0f, 2.26f, 0.27f);
    
    this.trophyScale = 0.8f;
    this.trophyOffset = new float[] { 0.0f, -0.2f, 0.0f };
  }
  
  public void animatePart(String part, EntityLiving ent, float time, float distance, float loop, float lookY, float lookX, float scale)
  {
    super.animatePart(part, ent, time, distance, loop, lookY, lookX, scale);
    
    float PI = 3.1415927F;
    
    float xTrans = 0.0F;
    float yTrans = 0.0F;
    float zTrans = 0.0F;
    
    float xCent = 0.0F;
    float yCent = 0.0F;
    float zCent = 0.0F;
    
    float xRot = 0.0F;
    float yRot = 0.0F;
    float zRot = 0.0F;
    
    float xTemp = 0.0F;
    float yTemp = 0.0F;
    float zTemp = 0.0F;
    
    // the mouth follows the head's look rotation around the head pivot
    if (part.equals("mouth"))
    {
      centerPartToPart("mouth", "head");
      if (!this.lockHeadX) {
        // Dividing by 57.295776 and converting back with toDegrees leaves roughly lookX: lookX 30
        // becomes 0.5236, then 30 degrees.
        rotate((float)Math.toDegrees(lookX / 57.295776F), 0.0f, 0.0f);
      }
      if (!this.lockHeadY) {
        rotate(0.0f, (float)Math.toDegrees(lookY / 57.295776F), 0.0f);
      }
      uncenterPartToPart("mouth", "head");
    }
    if (part.equals("mouth")) {
      // The wave value is multiplied by 0.1 and shifted by -0.1 before negation, so one unit of it
      // equals 0.1 radian, about 5.73 degrees.
      rotate((float)-Math.toDegrees(MathHelper.func_76134_b(loop * 0.1F) * 0.1F - 0.1f), 0.0f, 0.0f);
    }
    float tailSpreadZ = 0.09F;
    float tailSpreadY = 0.07F;
    float tailSpreadX = 0.07F;
    float tailDefaultZ = 0.075F;
    float tailDefaultY = 0.07F;
    float tailDefaultX = 0.055F;
    if (part.equals("tail"))
    {
      // Z and Y carry a constant offset equal to their amplitude (0.075 rad ≈ 4.30°, 0.07 rad ≈
      // 4.01°); X has none and swings about zero by 0.055 rad ≈ 3.15°.
      zRot += (float)-Math.toDegrees(MathHelper.func_76134_b(loop * tailSpreadZ) * tailDefaultZ + tailDefaultZ);
      yRot += (float)Math.toDegrees(MathHelper.func_76134_b(loop * tailSpreadY) * tailDefaultY + tailDefaultY);
      xRot += (float)-Math.toDegrees(MathHelper.func_76126_a(loop * tailSpreadX) * tailDefaultX);
    }
    float rightLegSpeed = 0.6F;
    float rightLegIntensity = 1.0F;
    float leftLegSpeed = 0.6F;
    float leftLegIntensity = 1.0F;
    
    float frontArmSpeed = 0.6F;
    float frontArmIntensity = 1.0F;
    float backArmSpeed = 0.6F;
    float backArmIntensity = 1.0F;
    if (part.equals("armleft")) {
      // Each limb's swing is scaled by distance, so at distance 0 no walking rotation is added.
      xRot += (float)Math.toDegrees(MathHelper.func_76126_a(time * frontArmSpeed) * frontArmIntensity * distance);
    }
    if (part.equals("armright")) {
      // This is identical to armleft apart from the PI added in the argument, which shifts the
      // right arm's phase.
      xRot += (float)Math.toDegrees(MathHelper.func_76126_a(time * backArmSpeed + PI) * backArmIntensity * distance);
    }
    if (part.equals("legleft")) {
      xRot += (float)Math.toDegrees(MathHelper.func_76134_b(time * leftLegSpeed + PI) * leftLegIntensity * distance);
    }
    if (part.equals("legright")) {
      xRot += (float)Math.toDegrees(MathHelper.func_76134_b(time * rightLegSpeed) * rightLegIntensity * distance);
    }
    if ((ent instanceof EntityCreatureBase))
    {
      EntityCreatureBase monster = (EntityCreatureBase)ent;
      if (monster.justAttacked())
      {
        if (part.equals("armleft")) {
          // This rotation is applied directly, ahead of the accumulated xRot issued at the end.
          rotate(-75.0F, 0.0F, 0.0F);
        }
        if (part.equals("armright")) {
          rotate(-75.0F, 0.0F, 0.0F);
        }
      }
    }
    rotate(xTemp, yTemp, zTemp, 0.0F);
    // Only the tail and limb branches set these, so other parts receive zero rotation here.
    rotate(xRot, yRot, zRot);
    translate(xTrans, yTrans, zTrans);
  }
}
