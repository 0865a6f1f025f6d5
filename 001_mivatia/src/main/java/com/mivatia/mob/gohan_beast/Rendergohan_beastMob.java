/*
 * Draws the gohan_beast mob with one static texture, so every instance looks the same whatever its
 * state.
 */
package com.mivatia.mob.gohan_beast;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergohan_beastMob extends RenderLiving {
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gohan_beast.png");
	private static final String __OBFID = "CL_00000984";

	public Rendergohan_beastMob(ModelBase par1ModelBase, float par2) {
		super(par1ModelBase, par2);
	}

	protected ResourceLocation getEntityTexture(Entitygohan_beastMob entity) {
		return mobTextures;
	}

	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException if this renderer is ever handed an entity of another
		// class.
		return getEntityTexture((Entitygohan_beastMob) entity);
	}
}
