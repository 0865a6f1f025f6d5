/*
 * Loads the kamikaze3 Wavefront OBJ model through AssetManager by name and resource path, and
 * keeps its group objects as parts.
 */
package com.mivatia.jutsu;

import com.mivatia.mob.AssetManager;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class magn3Model extends ModelCustomObjWF {

	float maxLeg = 0f;

	public magn3Model(float tickRate) {

		model = (WavefrontObject)AssetManager.getObjModel("kamikaze3", "crow:models/kamikaze3.obj");
		parts = model.groupObjects;
	}
}
