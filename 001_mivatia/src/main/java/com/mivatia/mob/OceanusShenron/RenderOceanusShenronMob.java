/*
 * Renders EntityOceanusShenronMob with the given model and shadow size, using one fixed texture
 * for every entity.
 */
package com.mivatia.mob.OceanusShenron;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderOceanusShenronMob extends RenderLiving {
    /**
     * A single static location shared by every render, because getEntityTexture never looks at its
     * entity.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/oceanusfemale.png");
    private static final String __OBFID = "CL_00000984";

    public RenderOceanusShenronMob(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    protected ResourceLocation getEntityTexture(EntityOceanusShenronMob entity) {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity) {
        // The cast requires an EntityOceanusShenronMob; any other entity type throws
        // ClassCastException before the texture is returned.
        return getEntityTexture((EntityOceanusShenronMob) entity);
    }
}
