/*
 * Draws the entity with the model it is given and one fixed texture, which is the same for every
 * instance.
 */
package com.mivatia.mob.hirudegarn_form2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Renderhirudegarn_form2Mob extends RenderLiving {
	
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/hirudegarn_form2.png");
	private static final String __OBFID = "CL_00000984";

	public Renderhirudegarn_form2Mob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}

	protected ResourceLocation getEntityTexture(Entityhirudegarn_form2Mob entity) {
		return mobTextures;
    }

	/**
	 * The entity is cast before delegating, so this renderer must be bound only to
	 * Entityhirudegarn_form2Mob; any other entity throws ClassCastException.
	 */
	protected ResourceLocation func_110775_a(Entity entity) {
		return getEntityTexture((Entityhirudegarn_form2Mob) entity);
	}

}
