/*
 * Animatable model whose mesh is the OBJ at crow:models/carroFazenda.obj, fetched from
 * AssetManager by name; the model's group objects become its parts.
 */
package com.mivatia.mob.carroFazenda;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class carroFazenda extends ModelObjAnimavel
{

	public carroFazenda(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("carroFazenda", "crow:models/carroFazenda.obj");
		this.parts = this.model.groupObjects;
	}
}
