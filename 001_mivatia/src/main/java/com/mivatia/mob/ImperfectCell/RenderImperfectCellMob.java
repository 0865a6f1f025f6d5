/*
 * Renderer that returns one fixed texture for the imperfect cell mob, sending the base texture
 * lookup through a typed overload.
 */
package com.mivatia.mob.ImperfectCell;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderImperfectCellMob extends RenderLiving {
	/** Textura do mob */
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/imperfectcell.png");

	private static final String __OBFID = "CL_00000984";

	public RenderImperfectCellMob(ModelBase model, float shadow) {
		super(model, shadow);
	}

	protected ResourceLocation getEntityTexture(EntityImperfectCellMob entity) {
		return mobTextures;
	}

	@Override
	protected ResourceLocation func_110775_a(Entity p_110775_1_) {
		// Because of this cast, the renderer may only be given EntityImperfectCellMob instances;
		// any other entity throws ClassCastException.
		return this.getEntityTexture((EntityImperfectCellMob) p_110775_1_);
	}

}
