/*
 * Renders EntityVegetaOozaru1Mob with the model given to the constructor and one fixed texture for
 * every instance.
 */
package com.mivatia.mob.VegetaOozaru1;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderVegetaOozaru1Mob extends RenderLiving
{
	private static final String obfId = "CL_00000984";
	
    /** The mob's texture. */
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/vegetaoozaru1.png");

    public RenderVegetaOozaru1Mob(ModelBase modelBase, float shadowSize)
    {
        super(modelBase, shadowSize);
    }

    /**
     * Returns the location of the entity's texture.
     */
    protected ResourceLocation getEntityTexture(EntityVegetaOozaru1Mob entity)
    {
        return mobTextures;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast expects only EntityVegetaOozaru1Mob instances to reach this renderer; any other
        // Entity type throws ClassCastException here.
        return this.getEntityTexture((EntityVegetaOozaru1Mob) entity);
    }
}
