/*
 * Gives the living-entity renderer its texture: the same fixed texture is returned for every
 * entity.
 */
package com.mivatia.mob.Haze;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderHazeMob extends RenderLiving
    {
    /**
     * Built once and shared by every render of this mob.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation(
            "crow:textures/newHazeDragon.png");
    private static final String __OBFID = "CL_00000984";

    public RenderHazeMob(ModelBase model, float shadowSize)
        {
        super(model, shadowSize);
        }

    /**
     * Returns the location of an entity's texture.
     */
    protected ResourceLocation getEntityTexture(EntityHazeMob entity)
        {
        return mobTextures;
        }

    protected ResourceLocation func_110775_a(Entity entity)
        {
        // Callers must pass an EntityHazeMob; any other entity type makes this cast throw
        // ClassCastException.
        return getEntityTexture((EntityHazeMob) entity);
        }
    }
