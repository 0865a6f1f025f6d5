/*
 * Animatable model whose mesh is the OBJ at crow:models/namekShip.obj, fetched from AssetManager
 * by name; the model's group objects become its parts.
 */
package com.mivatia.mob.namekShip;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class namekShip extends ModelObjAnimavel
{

	public namekShip(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("namekShip", "crow:models/namekShip.obj");
		this.parts = this.model.groupObjects;
	}
}
