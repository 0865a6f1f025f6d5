package com.mivatia.mob.dinossauro;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderdinossauroMob extends RenderLiving
{
    /** Seta a textura do mob, que se encontra em "Recursos do Minecraft" (Minecraft Resources)*/
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/dinossauro.png");
    private static final String __OBFID = "CL_00000984";

    public RenderdinossauroMob(ModelBase mainModel, float shadowSize)
    {
        super(mainModel, shadowSize);
    }

    
    /**
     * Every dinossauro shares the one texture crow:textures/dinossauro.png, so all instances look
     * alike.
     */
    protected ResourceLocation getEntityTexture(EntitydinossauroMob entity) {
            return mobTextures; // Seta a textura do mob lindamente!
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
            // The cast throws ClassCastException if this renderer is handed any entity other than
            // an EntitydinossauroMob.
            return this.getEntityTexture((EntitydinossauroMob) entity);
    }
}
