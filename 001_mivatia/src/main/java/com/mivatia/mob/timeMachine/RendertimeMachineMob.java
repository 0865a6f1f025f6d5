/*
 * Renders the time machine entity with the supplied model and binds a single texture from the crow
 * domain for every instance. The framework's texture hook casts the entity and forwards it to the
 * typed overload.
 */
package com.mivatia.mob.timeMachine;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RendertimeMachineMob extends RenderLiving {
	public RendertimeMachineMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}

	private static final ResourceLocation mobTextures = new ResourceLocation(
			"crow:textures/timeMachine.png");

	protected ResourceLocation getEntityTexture(EntitytimeMachineMob entity) {
		return mobTextures;
	}

	private static final String __OBFID = "CL_00000984";

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException if this renderer is ever paired with another entity
		// class.
		return this.getEntityTexture((EntitytimeMachineMob) entity);
	}
}
