/*
 * Loads the kamikaze1 Wavefront OBJ model through AssetManager by name and resource path, and
 * keeps its group objects as parts.
 */
package com.mivatia.jutsu;

import com.mivatia.mob.AssetManager;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class magn1Model extends ModelCustomObjWF {

	float maxLeg = 0f;

	public magn1Model(float tickRate) {

		model = (WavefrontObject)AssetManager.getObjModel("kamikaze1", "crow:models/kamikaze1.obj");
		parts = model.groupObjects;
	}
}
