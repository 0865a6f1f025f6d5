/*
 * Fills the fields of ModelCustomObjPart through setters that each return this, so a part can be
 * configured in one chained expression. setModel prefixes the path with the crow domain. It copies
 * the OBJ group list only when the asset manager returns a model; otherwise parts stays as it was,
 * and while it is null rendering draws nothing.
 */
package com.mivatia.modelsParts;

import com.mivatia.mob.AssetManager;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

//Classe que gera os templates de partes de modelo
@SideOnly(Side.CLIENT)
public class CrowPartGen extends ModelCustomObjPart {
	public CrowPartGen(ModelBase mainModel) {
		super(mainModel);
	}

	public CrowPartGen setModel(String model, String path) {
		this.model = (WavefrontObject) AssetManager.getObjModel(model, "crow:" + path);
		if (this.model != null) this.parts = this.model.groupObjects;
		return this;
	}

	public CrowPartGen setTexture(String domain, String tex) {
		this.texture = new ResourceLocation(domain, tex);
		return this;
	}

	public CrowPartGen setScale(float scale) {
		this.modelScale = scale;
		return this;
	}

	public CrowPartGen setOffset(float x, float y, float z) {
		// Offset and rotation are stored as fresh three-element arrays, which is the length the
		// render method requires before applying them.
		this.modelOffset = new float[] { x, y, z };
		return this;
	}

	public CrowPartGen setRot(float x, float y, float z) {
		this.modelRot = new float[] { x, y, z };
		return this;
	}

	public CrowPartGen setBodyPartString(String parteDoCorpo) {
		this.bodyPart = parteDoCorpo;
		return this;
	}

	/**
	 * Any alpha below 1 switches rendering to the blended path, which uses a different translation
	 * and scale.
	 */
	public CrowPartGen setAlpha(float alpha) {
		this.alpha = alpha;
		return this;
	}
	
	public CrowPartGen setGlow(boolean brilho) {
		this.glow = brilho;
		return this;
	}
}
