/*
 * Renders the gaskid entity with a caller-supplied model and shadow size, and returns the one
 * texture at crow:textures/gaskid.png for every entity.
 */
package com.mivatia.mob.gaskid;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RendergaskidMob extends RenderLiving
{

    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gaskid.png");

    private static final String __OBFID = "CL_00000984";

    public RendergaskidMob(ModelBase modelbase, float shadowSize)
    {
        super(modelbase, shadowSize);
    }

    protected ResourceLocation getEntityTexture(EntitygaskidMob entity)
    {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast requires every entity sent here to be an EntitygaskidMob; any other type fails
        // with ClassCastException.
        return this.getEntityTexture((EntitygaskidMob) entity);
    }

}
