/*
 * Draws the mob with one shared texture, routing the generic texture lookup through a typed
 * helper.
 */
package com.mivatia.mob.gas_monstro;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergas_monstroMob extends RenderLiving {

    private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gas_monstro.png");
    private static final String __OBFID = "CL_00000984";


    public Rendergas_monstroMob(ModelBase par1ModelBase, float par2)
    {
        super(par1ModelBase, par2);
    }


    protected ResourceLocation getEntityTexture(Entitygas_monstroMob entitygas_monstroMob){
        return mobTextures;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity par1Entity)
    {
        // This cast throws ClassCastException for any entity that is not an Entitygas_monstroMob,
        // so the renderer is only usable for that class.
        return this.getEntityTexture((Entitygas_monstroMob)par1Entity);
    }
}
