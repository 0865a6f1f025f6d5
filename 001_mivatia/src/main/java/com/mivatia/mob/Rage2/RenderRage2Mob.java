/*
 * Renders EntityRage2Mob through RenderLiving, using the ModelBase and float given to the
 * constructor, and always returns the same static texture.
 */
package com.mivatia.mob.Rage2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderRage2Mob extends RenderLiving
{
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/rageDragon_Form2.png");
	private static final String __OBFID = "CL_00000984";

	public RenderRage2Mob(ModelBase mb, float sh) {
		super(mb, sh);
	}
	
	protected ResourceLocation getEntityTexture(EntityRage2Mob entity)
	{
		return mobTextures;
	}
	
	protected ResourceLocation func_110775_a(Entity entity){
		// The cast has no check, so any entity that is not an EntityRage2Mob throws
		// ClassCastException here.
		return this.getEntityTexture((EntityRage2Mob) entity);
	}
	
}
