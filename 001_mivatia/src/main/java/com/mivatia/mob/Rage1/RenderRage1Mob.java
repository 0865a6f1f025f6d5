/*
 * Renders EntityRage1Mob through RenderLiving, using the ModelBase and float given to the
 * constructor, and always supplies the same static texture.
 */
package com.mivatia.mob.Rage1;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderRage1Mob extends RenderLiving
{
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/ragedragon_1.png");
	private static final String __OBFID = "CL_00000984";

	public RenderRage1Mob(ModelBase mb, float sh) {
		super(mb, sh);
	}
	
	protected ResourceLocation getEntityTexture(EntityRage1Mob entity)
	{
		return mobTextures;
	}
	
	protected ResourceLocation func_110775_a(Entity entity){
		// The cast has no check, so any entity that is not an EntityRage1Mob throws
		// ClassCastException here.
		return this.getEntityTexture((EntityRage1Mob) entity);
	}
	
}
