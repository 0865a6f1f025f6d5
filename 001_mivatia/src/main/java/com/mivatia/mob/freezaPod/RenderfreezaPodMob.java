package com.mivatia.mob.freezaPod;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderfreezaPodMob extends RenderLiving
{
    /** Seta a textura do mob, que se encontra em "Recursos do Minecraft" (Minecraft Resources)*/
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/freezaPod.png");
    private static final String __OBFID = "CL_00000984";

    public RenderfreezaPodMob(ModelBase mainModel, float shadowSize)
    {
        super(mainModel, shadowSize);
    }

    
    /**
     * Every freezaPod shares the one texture crow:textures/freezaPod.png, so all instances look
     * alike.
     */
    protected ResourceLocation getEntityTexture(EntityfreezaPodMob entity) {
            return mobTextures; // Seta a textura do mob lindamente!
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
            // The cast throws ClassCastException if this renderer is handed any entity other than
            // an EntityfreezaPodMob.
            return this.getEntityTexture((EntityfreezaPodMob) entity);
    }
}
