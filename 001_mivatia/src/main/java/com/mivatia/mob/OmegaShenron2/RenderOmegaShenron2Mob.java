/*
 * Renderer for EntityOmegaShenron2Mob that hands the model and float to RenderLiving and gives
 * every mob the one texture below.
 */
package com.mivatia.mob.OmegaShenron2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderOmegaShenron2Mob extends RenderLiving{

    /** The mobs resources location. */
	private static final ResourceLocation mobTextures=new ResourceLocation("crow:textures/omegashenron2.png");
	
	private static final String __OBFID = "CL_00000984";

    public RenderOmegaShenron2Mob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }
    
    protected ResourceLocation getEntityTexture(EntityOmegaShenron2Mob par1EntityOmegaShenron2Mob)
    {
        // The argument is not read; all instances share this one ResourceLocation.
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast throws ClassCastException if this renderer is given any entity that is not an
        // EntityOmegaShenron2Mob.
        return this.getEntityTexture((EntityOmegaShenron2Mob)entity);
    }
}
