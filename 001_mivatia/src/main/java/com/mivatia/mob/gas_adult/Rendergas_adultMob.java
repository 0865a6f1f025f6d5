/*
 * Draws the gas_adult mob with one static texture. The untyped texture hook narrows its entity to
 * the mob class and delegates to the typed overload.
 */
package com.mivatia.mob.gas_adult;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergas_adultMob extends RenderLiving{
	
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gas_adult.png");
	private static final String __OBFID = "CL_00000984";

	public Rendergas_adultMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}
	
	 protected ResourceLocation getEntityTexture(Entitygas_adultMob entity)
	    {
	        return mobTextures;
	    }

	 protected ResourceLocation func_110775_a(Entity entity)
	    {
	        // If any other entity type reaches this method, the cast throws a ClassCastException.
	        return getEntityTexture((Entitygas_adultMob) entity);
	    }
	
}
