/*
 * Renders EntityNuovaMob with the model and shadow size it is given, and returns one fixed texture
 * for every entity.
 */
package com.mivatia.mob.Nuova;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderNuovaMob extends RenderLiving
{
    /**
     * Built once and shared by all renders, since getEntityTexture ignores its argument.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/nuovashenron.png");
    private static final String __OBFID = "CL_00000984";

    public RenderNuovaMob(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }

    protected ResourceLocation getEntityTexture(EntityNuovaMob entity)
    {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The cast means any entity that is not an EntityNuovaMob throws ClassCastException here.
        return getEntityTexture((EntityNuovaMob) entity);
    }
}
