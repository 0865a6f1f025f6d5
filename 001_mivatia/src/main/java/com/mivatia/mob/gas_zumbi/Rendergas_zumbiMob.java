/*
 * Renders the gas_zumbi entity with a model and shadow size chosen by the caller, always drawing
 * the single texture at crow:textures/gas_zumbi.png.
 */
package com.mivatia.mob.gas_zumbi;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergas_zumbiMob extends RenderLiving
{

    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gas_zumbi.png");

    private static final String __OBFID = "CL_00000984";

    public Rendergas_zumbiMob(ModelBase modelbase, float shadowSize)
    {
        super(modelbase, shadowSize);
    }

    protected ResourceLocation getEntityTexture(Entitygas_zumbiMob entity)
    {
        return mobTextures;
    }

    protected ResourceLocation func_110775_a(Entity entity)
    {
        // Because of this cast, the renderer must only receive Entitygas_zumbiMob instances; any
        // other entity type throws ClassCastException here.
        return this.getEntityTexture((Entitygas_zumbiMob) entity);
    }

}
