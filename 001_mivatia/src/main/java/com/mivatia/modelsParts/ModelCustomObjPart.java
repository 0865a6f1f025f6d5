/*
 * Draws selected groups of a Wavefront OBJ model as a model part, with settable texture, rotation,
 * scale, offset, transparency and unlit glow. Configuration lives in public fields, set directly
 * or through setters, and the render method reads them on every call. Each group is drawn inside
 * its own pushed matrix, so transforms do not accumulate from one group to the next.
 */
package com.mivatia.modelsParts;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.GroupObject;
import net.minecraftforge.client.model.obj.WavefrontObject;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public abstract class ModelCustomObjPart extends ModelRenderer {
	public WavefrontObject model;
	public List<GroupObject> parts;
	/**
	 * An empty array draws every group; otherwise only groups whose names are listed are drawn.
	 */
	public String[] renderOnly = new String[0];
	/**
	 * These start empty, and the renderer applies offset and rotation only when an array has at
	 * least three entries.
	 */
	public float[] modelOffset = new float[0];
	public float[] modelRot = new float[0];
	public float modelScale = 1.0F;
	public ResourceLocation texture;
	public String bodyPart;
	public float alpha = 1.0F;
	public boolean glow = false;

	public ModelCustomObjPart(ModelBase mainModel) {
		super(mainModel);
		this.bodyPart = "none";
	}

	@Override
	public void func_78785_a(float size) {
		if (this.field_78807_k || !this.field_78806_j) return;
		// Nothing is drawn until both the group list and a texture are set.
		if ((parts == null) || texture == null) return;
		float s = size;
		for (GroupObject group : parts) {
			// Skips null or unnamed groups and, when renderOnly is non-empty, any group not named
			// in it. For example, renderOnly {"head"} draws just the head group.
			if ((group == null) || (group.name == null) ||
					!((renderOnly.length <= 0) || (Arrays.asList(renderOnly).contains(group.name)))) continue;
			GL11.glPushMatrix();
			try {
				if (glow) {
					// Saving the lighting bit lets the pop below restore lighting after it is
					// disabled for the glow effect.
					GL11.glPushAttrib(GL11.GL_LIGHTING_BIT);
					GL11.glDisable(GL11.GL_LIGHTING);
				}
				// Translucent path: uses alpha as the colour's alpha, shifts down by 1.65, applies
				// modelRot, then scales by 16·size. There is no 180° flip on this path.
				if (alpha < 1.0F) {
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(770, 771);
					GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
					GL11.glTranslatef(0.0F, -1.65F, 0.0F);
					if (modelRot.length >= 3) {
						GL11.glRotatef(modelRot[0], 1.0F, 0.0F, 0.0F);
						GL11.glRotatef(modelRot[1], 0.0F, 1.0F, 0.0F);
						GL11.glRotatef(modelRot[2], 0.0F, 0.0F, 1.0F);
					}
					GL11.glScalef(s * 16.0F, s * 16.0F, s * 16.0F);
				} else {
					// Opaque path: resets the colour to white, flips 180° about X, applies
					// modelRot, shifts by −1.5 and scales by size alone. Here rotation comes
					// before translation, the reverse of the translucent path.
					GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
					if (modelRot.length >= 3) {
						GL11.glRotatef(modelRot[0], 1.0F, 0.0F, 0.0F);
						GL11.glRotatef(modelRot[1], 0.0F, 1.0F, 0.0F);
						GL11.glRotatef(modelRot[2], 0.0F, 0.0F, 1.0F);
					}
					GL11.glTranslatef(0.0F, -1.5F, 0.0F);
					GL11.glScalef(s, s, s);
				}
				// Scale and offset follow the path-specific transform, so the offset is measured
				// in the already scaled space.
				if (modelScale != 1.0F) GL11.glScalef(modelScale, modelScale, modelScale);
				if (modelOffset.length >= 3) GL11.glTranslatef(modelOffset[0], modelOffset[1], modelOffset[2]);
				Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
				group.render();
				// The attribute is popped only when glow pushed it, which keeps the attribute
				// stack balanced.
				if (glow) GL11.glPopAttrib();
				
			} finally {
				// The finally block pops the matrix even if binding or drawing throws.
				GL11.glPopMatrix();
			}
		}
	}

	public void setRenderOnly(String[] partsList) {
		// Keeps the caller's array itself, so later edits to that array change which groups
		// render.
		this.renderOnly = partsList;
	}

	public void setModelOffset(float offsX, float offsY, float offsZ) {
		this.modelOffset = new float[] { offsX, offsY, offsZ };
	}

	public void setModelScale(float scale) {
		this.modelScale = scale;
	}
	
	public void setBodyPart(String part){
		this.bodyPart = part;
	}
}
