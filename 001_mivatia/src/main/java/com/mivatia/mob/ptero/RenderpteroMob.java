/*
 * Renders the ptero entity with whatever model is passed in, and binds one texture from the crow
 * domain for every instance. The framework's texture hook casts the entity and hands it to the
 * typed overload.
 */
package com.mivatia.mob.ptero;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderpteroMob extends RenderLiving {
	public RenderpteroMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}

	private static final ResourceLocation mobTextures = new ResourceLocation(
			"crow:textures/ptero.png");

	protected ResourceLocation getEntityTexture(EntitypteroMob entity) {
		return mobTextures;
	}

	private static final String __OBFID = "CL_00000984";

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException if this renderer is ever used for another entity
		// type.
		return this.getEntityTexture((EntitypteroMob) entity);
	}
}
