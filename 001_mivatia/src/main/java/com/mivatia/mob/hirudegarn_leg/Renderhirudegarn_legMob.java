/*
 * Draws the entity with the model it is given and one fixed texture, which is the same for every
 * instance.
 */
package com.mivatia.mob.hirudegarn_leg;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Renderhirudegarn_legMob extends RenderLiving {
	
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/hirudegarn_leg.png");
	private static final String __OBFID = "CL_00000984";

	public Renderhirudegarn_legMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}

	protected ResourceLocation getEntityTexture(Entityhirudegarn_legMob entity) {
		return mobTextures;
    }

	/**
	 * The entity is cast before delegating, so this renderer must be bound only to
	 * Entityhirudegarn_legMob; any other entity throws ClassCastException.
	 */
	protected ResourceLocation func_110775_a(Entity entity) {
		return getEntityTexture((Entityhirudegarn_legMob) entity);
	}

}
