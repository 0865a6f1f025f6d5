/*
 * Draws the mob with the model and shadow size handed to the constructor, and one static texture
 * shared by every instance. func_110775_a casts the entity to the mob class and forwards it to the
 * typed getEntityTexture, which ignores its argument and returns the constant.
 */
package com.mivatia.mob.VegetaOozaru2;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderVegetaOozaru2Mob extends RenderLiving
{
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/vegetaoozaru2.png"); /*Textura*/
	private static final String __OBFID = "CL_00000984";

	public RenderVegetaOozaru2Mob(ModelBase model, float shadowSize) /*Modelo*/
	{
		super(model, shadowSize);
	}

	protected ResourceLocation getEntityTexture(EntityVegetaOozaru2Mob entity)
	{
		return mobTextures;
	}

	/*Repassa para a versão tipada de getEntityTexture*/
	protected ResourceLocation func_110775_a(Entity entity)
	{
		// Any entity that is not an EntityVegetaOozaru2Mob makes this cast throw
		// ClassCastException.
		return this.getEntityTexture((EntityVegetaOozaru2Mob)entity);
	}
}
