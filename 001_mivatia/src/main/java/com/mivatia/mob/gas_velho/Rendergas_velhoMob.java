/*
 * Renders the mob with a single texture shared by every instance, reached through a typed helper.
 */
package com.mivatia.mob.gas_velho;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergas_velhoMob extends RenderLiving {

    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gas_velho.png");
    private static final String __OBFID = "CL_00000984";


    public Rendergas_velhoMob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }


    protected ResourceLocation getEntityTexture(Entitygas_velhoMob entitygas_velhoMob){
        return mobTextures;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity par1Entity)
    {
        // Any entity that is not an Entitygas_velhoMob makes this cast throw ClassCastException,
        // so the renderer serves only that class.
        return this.getEntityTexture((Entitygas_velhoMob)par1Entity);
    }
}
