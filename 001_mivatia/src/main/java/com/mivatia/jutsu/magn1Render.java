package com.mivatia.jutsu;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class magn1Render extends Render {

	private final ModelBase modelo;

	public magn1Render() {
		this(new magn1Model(0.1F));
	}

	/** Para magn2Render e magn3Render, que so trocam o modelo. */
	protected magn1Render(ModelBase modelo) {
		this.modelo = modelo;
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		GL11.glPushMatrix();
		// mesma orientacao que o RenderLiving da aos modelos OBJ
		GL11.glTranslated(x, y, z);
		GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
		GL11.glScalef(-1.0F, -1.0F, 1.0F);
		GL11.glTranslatef(0.0F, -1.5F, 0.0F);
		this.modelo.func_78088_a(entity, 0.0F, 0.0F, entity.field_70173_aa + partialTicks, 0.0F, 0.0F, 0.0625F);
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity) {
		return null; // sem textura
	}
}
