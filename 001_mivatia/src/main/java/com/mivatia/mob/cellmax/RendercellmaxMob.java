/*
 * Renders EntitycellmaxMob with the constructor's model and one fixed texture; func_110775_a casts
 * the entity and defers to getEntityTexture.
 */
package com.mivatia.mob.cellmax;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RendercellmaxMob extends RenderLiving
{
  /**
   * Built once, so every instance shares crow:textures/cellmax.png.
   */
  private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/" + "cellmax" + ".png");
  private static final String __OBFID = "CL_00000984";
  
  public RendercellmaxMob(ModelBase par1ModelBase, float par2)
  {
    super(par1ModelBase, par2);
  }
  
  protected ResourceLocation getEntityTexture(EntitycellmaxMob par1EntityCow)
  {
    return mobTextures;
  }
  
  protected ResourceLocation func_110775_a(Entity entity)
  {
    // Passing any other entity type throws ClassCastException here.
    return this.getEntityTexture((EntitycellmaxMob)entity);
  }
}
