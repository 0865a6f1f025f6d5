/*
 * Draws the hirudegarn_form1 mob with a single static texture that is shared by every instance.
 */
package com.mivatia.mob.hirudegarn_form1;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Renderhirudegarn_form1Mob extends RenderLiving {
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/hirudegarn_form1.png");
	private static final String __OBFID = "CL_00000984";

	public Renderhirudegarn_form1Mob(ModelBase par1ModelBase, float par2) {
		super(par1ModelBase, par2);
	}

	protected ResourceLocation getEntityTexture(Entityhirudegarn_form1Mob entity) {
		return mobTextures;
	}

	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast throws ClassCastException if an entity of any other class reaches this
		// renderer.
		return getEntityTexture((Entityhirudegarn_form1Mob) entity);
	}
}
