/*
 * Animatable model whose mesh is the OBJ at crow:models/naveBulma.obj, fetched from AssetManager
 * by name; the model's group objects become its parts.
 */
package com.mivatia.mob.naveBulma;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class naveBulma extends ModelObjAnimavel
{

	public naveBulma(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("naveBulma", "crow:models/naveBulma.obj");
		this.parts = this.model.groupObjects;
	}
}
