/*
 * Renders every instance with the single texture crow:textures/moromanto.png. The constructor
 * hands its model and float to RenderLiving unchanged.
 */
package com.mivatia.mob.MoroManto;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderMoroMantoMob extends RenderLiving {

	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/moromanto.png");
	private static final String __OBFID = "CL_00000984";

	public RenderMoroMantoMob(ModelBase p_i1262_1_, float p_i1262_2_) {
		super(p_i1262_1_, p_i1262_2_);
	}

	protected ResourceLocation getEntityTexture(EntityMoroMantoMob entity) {
		return mobTextures;
	}

	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException for a non-null entity that is not an
		// EntityMoroMantoMob, so register this renderer only for that class.
		return this.getEntityTexture((EntityMoroMantoMob) entity);
	}
}
