/*
 * Renderer for EntityQuadroMob that hands the model and float to RenderLiving and gives every mob
 * the one texture below.
 */
package com.mivatia.mob.Quadro;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderQuadroMob extends RenderLiving{

    /** The mobs resources location. */
	private static final ResourceLocation mobTextures=new ResourceLocation("crow:textures/quadro.png");
	
	private static final String __OBFID = "CL_00000984";

    public RenderQuadroMob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }
    
    protected ResourceLocation getEntityTexture(EntityQuadroMob par1EntityQuadroMob)
    {
        // The argument is not read; all instances share this one ResourceLocation.
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast throws ClassCastException if this renderer is given any entity that is not an
        // EntityQuadroMob.
        return this.getEntityTexture((EntityQuadroMob)entity);
    }
}
