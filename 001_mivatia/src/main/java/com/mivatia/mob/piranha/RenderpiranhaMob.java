/*
 * Client renderer that draws every EntitypiranhaMob with one static texture in the crow resource
 * domain. The Entity-typed hook casts and delegates to the typed getter.
 */
package com.mivatia.mob.piranha;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderpiranhaMob extends RenderLiving {
	private static final ResourceLocation mobTextures = new ResourceLocation("crow:textures/piranha.png");
	private static final String __OBFID = "CL_00000984";

	public RenderpiranhaMob(ModelBase model, float shadowSize) {
		super(model, shadowSize);
	}
	
	protected ResourceLocation getEntityTexture(EntitypiranhaMob entity)
    {
        return mobTextures;
    }

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		// The cast requires an EntitypiranhaMob; any other entity type throws ClassCastException
		// here.
		return this.getEntityTexture((EntitypiranhaMob) entity);
	}
}
