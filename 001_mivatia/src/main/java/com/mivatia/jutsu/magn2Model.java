/*
 * Loads the kamikaze2 Wavefront OBJ model through AssetManager by name and resource path, and
 * keeps its group objects as parts.
 */
package com.mivatia.jutsu;

import com.mivatia.mob.AssetManager;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class magn2Model extends ModelCustomObjWF {

	float maxLeg = 0f;

	public magn2Model(float tickRate) {

		model = (WavefrontObject)AssetManager.getObjModel("kamikaze2", "crow:models/kamikaze2.obj");
		parts = model.groupObjects;
	}
}
