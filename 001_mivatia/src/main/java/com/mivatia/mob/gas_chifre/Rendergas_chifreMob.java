/*
 * Supplies the client renderer for Entitygas_chifreMob, drawing every instance with one fixed
 * texture and whatever model and shadow size the caller passes in.
 */
package com.mivatia.mob.gas_chifre;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class Rendergas_chifreMob extends RenderLiving
{
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/gas_chifre.png");

	private static final String __OBFID = "CL_00000984";

	public Rendergas_chifreMob(ModelBase model, float shadow)
	{
		super(model, shadow);
	}

	protected ResourceLocation getEntityTexture(Entitygas_chifreMob entity)
	{
		return mobTextures;
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity)
	{
		// The cast throws ClassCastException if this renderer is ever handed an entity of another
		// type.
		return this.getEntityTexture((Entitygas_chifreMob) entity);
	}
}
