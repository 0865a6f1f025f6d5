/*
 * Gives the renderer one fixed texture from the crow resource domain for every EntityMoroVelhoMob
 * it draws, whatever that entity's state.
 */
package com.mivatia.mob.MoroVelho;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderMoroVelhoMob extends RenderLiving
{
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/morovelho.png");
    private static final String __OBFID = "CL_00000984";

    public RenderMoroVelhoMob(ModelBase modelSkaeleton, float par2)
    {
        super(modelSkaeleton, par2);
    }

    /**
     * Returns the texture of this mob.
     */
    protected ResourceLocation getEntityTexture(EntityMoroVelhoMob entity)
    {
        return mobTextures;
    }// getEntityTexture

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // The base renderer's texture hook takes any Entity; the cast throws ClassCastException if
        // this renderer is given another entity type.
        return getEntityTexture((EntityMoroVelhoMob) entity);
    }
}
