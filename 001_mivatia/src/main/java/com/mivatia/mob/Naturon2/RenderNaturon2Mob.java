/*
 * Renderer that draws the given model with one fixed texture for every EntityNaturon2Mob.
 */
package com.mivatia.mob.Naturon2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderNaturon2Mob extends RenderLiving {

    /**
     * Built once and shared by every render call.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/naturon_form2.png");
    private static final String __OBFID = "CL_00000984";

    public RenderNaturon2Mob(ModelBase model, float shadowSize)
    {
        super(model, shadowSize);
    }

    protected ResourceLocation getEntityTexture(EntityNaturon2Mob entity)
    {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // Callers must pass an EntityNaturon2Mob, since any other entity makes this cast throw
        // ClassCastException.
        return this.getEntityTexture((EntityNaturon2Mob)entity);
    }
}
