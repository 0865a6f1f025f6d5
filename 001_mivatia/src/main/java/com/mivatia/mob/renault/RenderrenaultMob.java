/*
 * Renders the renault entity with the supplied model and always binds the same texture from the
 * crow domain. The framework's texture hook casts the entity and delegates to the typed overload.
 */
package com.mivatia.mob.renault;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderrenaultMob extends RenderLiving {
	public RenderrenaultMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}

	private static final ResourceLocation mobTextures = new ResourceLocation(
			"crow:textures/renault.png");

	protected ResourceLocation getEntityTexture(EntityrenaultMob entity) {
		return mobTextures;
	}

	private static final String __OBFID = "CL_00000984";

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException if this renderer is registered for a different entity
		// class.
		return this.getEntityTexture((EntityrenaultMob) entity);
	}
}
