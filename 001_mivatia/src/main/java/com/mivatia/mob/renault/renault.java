/*
 * Animatable model whose mesh is the OBJ at crow:models/renault.obj, fetched from AssetManager by
 * name; its group objects become the parts.
 */
package com.mivatia.mob.renault;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class renault extends ModelObjAnimavel
{

	public renault(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("renault", "crow:models/renault.obj");
		this.parts = this.model.groupObjects;
	}
}
