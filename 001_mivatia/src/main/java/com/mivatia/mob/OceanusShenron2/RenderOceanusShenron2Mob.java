/*
 * Renders EntityOceanusShenron2Mob with the model and shadow size it is given, and returns one
 * fixed texture for every entity.
 */
package com.mivatia.mob.OceanusShenron2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderOceanusShenron2Mob extends RenderLiving {
    /**
     * Created once and shared by every render, since getEntityTexture ignores its argument.
     */
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/oceanus_male.png");
    private static final String __OBFID = "CL_00000984";

    public RenderOceanusShenron2Mob(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    protected ResourceLocation getEntityTexture(EntityOceanusShenron2Mob entity) {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity) {
        // The cast requires an EntityOceanusShenron2Mob; any other entity type throws
        // ClassCastException here.
        return getEntityTexture((EntityOceanusShenron2Mob) entity);
    }
}
