/*
 * Animatable model whose mesh is the OBJ at crow:models/timeMachine.obj, fetched from AssetManager
 * by name; the model's group objects become its parts.
 */
package com.mivatia.mob.timeMachine;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class timeMachine extends ModelObjAnimavel
{

	public timeMachine(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("timeMachine", "crow:models/timeMachine.obj");
		this.parts = this.model.groupObjects;
	}
}
