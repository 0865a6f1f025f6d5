package com.mivatia.mob.gamma1;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergamma1Mob extends RenderLiving
{
    /** Seta a textura do mob, que se encontra em "Recursos do Minecraft" (Minecraft Resources)*/
    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gamma1.png");
    private static final String __OBFID = "CL_00000984";

    public Rendergamma1Mob(ModelBase mainModel, float shadowSize)
    {
        super(mainModel, shadowSize);
    }

    
    /**
     * Every gamma1 shares the one texture crow:textures/gamma1.png, so all instances look alike.
     */
    protected ResourceLocation getEntityTexture(Entitygamma1Mob entity) {
            return mobTextures; // Seta a textura do mob lindamente!
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
            // The cast throws ClassCastException if this renderer is handed any entity other than
            // an Entitygamma1Mob.
            return this.getEntityTexture((Entitygamma1Mob) entity);
    }
}
