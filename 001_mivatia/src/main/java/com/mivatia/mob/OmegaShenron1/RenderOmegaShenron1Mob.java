/*
 * Renderer for EntityOmegaShenron1Mob that hands the model and float to RenderLiving and gives
 * every mob the one texture below.
 */
package com.mivatia.mob.OmegaShenron1;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderOmegaShenron1Mob extends RenderLiving{

    /** The mobs resources location. */
	private static final ResourceLocation mobTextures=new ResourceLocation("crow:textures/omegashenron1.png");
	
	private static final String __OBFID = "CL_00000984";

    public RenderOmegaShenron1Mob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }
    
    protected ResourceLocation getEntityTexture(EntityOmegaShenron1Mob par1EntityOmegaShenron1Mob)
    {
        // The argument is not read; all instances share this one ResourceLocation.
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast throws ClassCastException if this renderer is given any entity that is not an
        // EntityOmegaShenron1Mob.
        return this.getEntityTexture((EntityOmegaShenron1Mob)entity);
    }
}
