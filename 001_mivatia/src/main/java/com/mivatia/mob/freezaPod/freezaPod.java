/*
 * Animatable model whose mesh is the OBJ at crow:models/freezaPod.obj, fetched from AssetManager
 * by name; the model's group objects become its parts.
 */
package com.mivatia.mob.freezaPod;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class freezaPod extends ModelObjAnimavel
{

	public freezaPod(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("freezaPod", "crow:models/freezaPod.obj");
		this.parts = this.model.groupObjects;
	}
}
