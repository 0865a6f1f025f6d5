/*
 * Renderer that returns one fixed texture for the Janemba mob, sending the base texture lookup
 * through a typed overload.
 */
package com.mivatia.mob.Janemba;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderJanembaMob extends RenderLiving {
	/** Textura do mob */
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/janemba_fat.png");

	private static final String __OBFID = "CL_00000984";

	public RenderJanembaMob(ModelBase model, float shadow) {
		super(model, shadow);
	}

	protected ResourceLocation getEntityTexture(EntityJanembaMob entity) {
		return mobTextures;
	}

	@Override
	protected ResourceLocation func_110775_a(Entity p_110775_1_) {
		// Because of this cast, the renderer may only be given EntityJanembaMob instances; any
		// other entity throws ClassCastException.
		return this.getEntityTexture((EntityJanembaMob) p_110775_1_);
	}

}
