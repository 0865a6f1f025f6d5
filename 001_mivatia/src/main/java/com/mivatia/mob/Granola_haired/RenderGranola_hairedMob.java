/*
 * Gives the living-entity renderer its texture: the same fixed texture is returned for every
 * entity.
 */
package com.mivatia.mob.Granola_haired;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderGranola_hairedMob extends RenderLiving
    {
    /**
     * Built once and shared by every render of this mob.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation(
            "crow:textures/Granola_haired.png");
    private static final String __OBFID = "CL_00000984";

    public RenderGranola_hairedMob(ModelBase model, float shadowSize)
        {
        super(model, shadowSize);
        }

    /**
     * Returns the location of an entity's texture.
     */
    protected ResourceLocation getEntityTexture(EntityGranola_hairedMob entity)
        {
        return mobTextures;
        }

    protected ResourceLocation func_110775_a(Entity entity)
        {
        // Callers must pass an EntityGranola_hairedMob; any other entity type makes this cast
        // throw ClassCastException.
        return getEntityTexture((EntityGranola_hairedMob) entity);
        }
    }
