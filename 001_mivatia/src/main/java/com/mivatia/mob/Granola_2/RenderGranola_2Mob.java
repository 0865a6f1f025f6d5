/*
 * Renders a living entity with the model it is given, always binding the Granola_2 texture.
 */
package com.mivatia.mob.Granola_2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderGranola_2Mob extends RenderLiving
{
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/Granola_2.png");
    private static final String obfId = "CL_00000984";

    
    protected ResourceLocation getEntityTexture(EntityGranola_2Mob entity)
    {
    		 return mobTextures;
    	
    }
    
    public RenderGranola_2Mob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity par1Entity)
    {
        // The cast means any entity other than EntityGranola_2Mob reaching this renderer throws
        // ClassCastException.
        return this.getEntityTexture((EntityGranola_2Mob)par1Entity);
    }
}
