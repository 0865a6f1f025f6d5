/*
 * Keeps each player's model-part array in a concurrent in-memory map keyed by func_145782_y, and
 * mirrors it into a "ModelParts" compound in the player's entity data. setModelParts writes both
 * places. getModelParts answers from the map when it can; otherwise it rebuilds the array from the
 * compound and caches it. removePlayer and clearAll empty only the map, so the compound stays as
 * the fallback.
 */
package com.mivatia.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

public class ServerModelPartsStorage {

	private static final Map<Integer, int[]> modelPartsMap = new ConcurrentHashMap<>();

	public static void setModelParts(EntityPlayerMP player, int[] parts) {
		modelPartsMap.put(player.func_145782_y(), parts);
		NBTTagCompound tag = player.getEntityData();
		NBTTagCompound modelTag = new NBTTagCompound();
		for (int i = 0; i < parts.length; i++) {
			modelTag.func_74768_a("part" + i, parts[i]);
		}
		modelTag.func_74768_a("count", parts.length);
		tag.func_74782_a("ModelParts", modelTag);
	}

	public static int[] getModelParts(EntityPlayerMP player) {
		if (modelPartsMap.containsKey(player.func_145782_y()))
			return modelPartsMap.get(player.func_145782_y());

		NBTTagCompound tag = player.getEntityData();
		if (tag.func_74764_b("ModelParts")) {
			NBTBase base = tag.func_74781_a("ModelParts");
			if (base instanceof NBTTagCompound) {
				NBTTagCompound modelTag = (NBTTagCompound) base;
				// The array is sized from "count", so a count of three reads back "part0" to
				// "part2"; a missing count gives 0 and an empty array.
				int count = modelTag.func_74762_e("count");
				int[] parts = new int[count];
				for (int i = 0; i < count; i++) {
					parts[i] = modelTag.func_74762_e("part" + i);
				}
				modelPartsMap.put(player.func_145782_y(), parts);
				return parts;
			} else {
				// A ModelParts entry of another NBT type is removed, so later calls skip it.
				tag.func_82580_o("ModelParts");
				return new int[0];
			}
		}
		return new int[0];
	}

	public static void removePlayer(EntityPlayerMP player) {
		modelPartsMap.remove(player.func_145782_y());
	}

	public static void clearAll() {
		modelPartsMap.clear();
	}
}
