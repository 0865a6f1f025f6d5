/*
 * Keeps a client-side, process-wide map from entity ID to an array of part numbers. A set replaces
 * the stored array by reference, and a lookup for an unknown ID returns an empty array.
 */
package com.mivatia.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;

@SideOnly(Side.CLIENT)
public class ClientModelPartsStorage {
    private static final Map<Integer, int[]> partsMap = new ConcurrentHashMap<>();

    public static void setModelParts(EntityPlayer player, int[] parts) {
        partsMap.put(player.func_145782_y(), parts);
    }

    public static int[] getModelParts(EntityPlayer player) {
        // Each miss allocates a new empty array, so callers never get null.
        return partsMap.getOrDefault(player.func_145782_y(), new int[0]);
    }
}
