/*
 * Renders a living entity with the supplied model and a fixed Granola texture.
 */
package com.mivatia.mob.Granola;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderGranolaMob extends RenderLiving
{
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/Granola.png");
    private static final String obfId = "CL_00000984";

    
    protected ResourceLocation getEntityTexture(EntityGranolaMob entity)
    {
    		 return mobTextures;
    	
    }
    
    public RenderGranolaMob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity par1Entity)
    {
        // The texture lookup casts to EntityGranolaMob, so passing any other entity type throws
        // ClassCastException.
        return this.getEntityTexture((EntityGranolaMob)par1Entity);
    }
}
