/*
 * Draws EntitycellmaxNEWMob with the model and shadow size it is given, always using the one
 * texture path that the entity also sets as its display texture.
 */
package com.mivatia.mob.cellmaxNEW;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RendercellmaxNEWMob extends RenderLiving {
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/cellmax.png");
    private static final String __OBFID = "CL_00000984";


    public RendercellmaxNEWMob(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }


    protected ResourceLocation getEntityTexture(EntitycellmaxNEWMob entity)
    {
        return mobTextures;
    }


    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast throws ClassCastException for any other entity type.
        return this.getEntityTexture((EntitycellmaxNEWMob)entity);
    }
}
