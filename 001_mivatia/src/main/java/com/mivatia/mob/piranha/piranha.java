/*
 * Animatable model whose mesh is the OBJ at crow:models/piranha.obj, fetched from AssetManager by
 * name; its group objects become the parts.
 */
package com.mivatia.mob.piranha;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class piranha extends ModelObjAnimavel
{

	public piranha(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("piranha", "crow:models/piranha.obj");
		this.parts = this.model.groupObjects;
	}
}
