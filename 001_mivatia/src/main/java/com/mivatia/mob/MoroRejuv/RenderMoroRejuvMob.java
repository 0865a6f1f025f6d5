/*
 * Gives every instance the same texture, crow:textures/mororejuv.png. The constructor passes its
 * model and float straight to RenderLiving.
 */
package com.mivatia.mob.MoroRejuv;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderMoroRejuvMob extends RenderLiving {

	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/mororejuv.png");
	private static final String __OBFID = "CL_00000984";

	public RenderMoroRejuvMob(ModelBase p_i1262_1_, float p_i1262_2_) {
		super(p_i1262_1_, p_i1262_2_);
	}

	protected ResourceLocation getEntityTexture(EntityMoroRejuvMob entity) {
		return mobTextures;
	}

	protected ResourceLocation func_110775_a(Entity entity) {
		// A non-null entity of another class makes this cast throw ClassCastException, so this
		// renderer fits only EntityMoroRejuvMob.
		return this.getEntityTexture((EntityMoroRejuvMob) entity);
	}
}
