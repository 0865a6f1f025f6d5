/*
 * Requests the same key and OBJ path as CarroVermelho from AssetManager, then uses that model's
 * group objects as its parts.
 */
package com.mivatia.mob.Carros;

import com.mivatia.mob.AssetManager;
import com.mivatia.mob.ModelObjAnimavel;

import net.minecraftforge.client.model.obj.WavefrontObject;

public class CarroVermelhoM extends ModelObjAnimavel
{

	public CarroVermelhoM(float shadowSize)
	{
		this.model = (WavefrontObject) AssetManager.getObjModel("CarroVermelho", "crow:models/CarroVermelho.obj");
		this.parts = this.model.groupObjects;
		
	}
}
