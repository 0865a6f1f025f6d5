/*
 * Keeps the set of cosmetic ids each server player has unlocked, held in memory per entity id and
 * mirrored into a sub-compound of the player's entity data. Reads go through getUnlocked, which
 * returns the cached set or loads it from the tag and caches it. unlock and revoke change that
 * same set, put it back and rewrite the whole tag. Default cosmetics from the registry count as
 * accessible without ever being stored, and removeFromCache forces the next read to reload from
 * the tag.
 */
package com.mivatia.cosmetic;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class PlayerUnlockedCosmetics {

    /**
     * Keyed by entity id; ConcurrentHashMap lets lookups and puts come from different threads, but
     * the sets inside are plain HashSets.
     */
    private static final Map<Integer, Set<Integer>> cache = new ConcurrentHashMap<Integer, Set<Integer>>();

    public static boolean hasAccess(EntityPlayerMP player, int cosmeticId) {
        if (CosmeticRegistry.isDefault(cosmeticId)) return true;
        Set<Integer> unlocked = getUnlocked(player);
        return unlocked.contains(Integer.valueOf(cosmeticId));
    }

    /**
     * Returns the cached set itself, not a copy, so a caller that changes it changes the cache.
     */
    public static Set<Integer> getUnlocked(EntityPlayerMP player) {
        Integer key = Integer.valueOf(player.func_145782_y());
        Set<Integer> cached = cache.get(key);
        if (cached != null) return cached;

        return loadFromNbt(player);
    }

    public static Set<Integer> getAllAccessible(EntityPlayerMP player) {
        Set<Integer> result = new HashSet<Integer>(CosmeticRegistry.getDefaultIds());
        result.addAll(getUnlocked(player));
        return result;
    }

    public static void unlock(EntityPlayerMP player, int cosmeticId) {
        Set<Integer> set = getUnlocked(player);
        set.add(Integer.valueOf(cosmeticId));
        cache.put(Integer.valueOf(player.func_145782_y()), set);
        saveToNbt(player, set);
    }

    public static void revoke(EntityPlayerMP player, int cosmeticId) {
        Set<Integer> set = getUnlocked(player);
        set.remove(Integer.valueOf(cosmeticId));
        cache.put(Integer.valueOf(player.func_145782_y()), set);
        saveToNbt(player, set);
    }

    public static void removeFromCache(EntityPlayerMP player) {
        cache.remove(Integer.valueOf(player.func_145782_y()));
    }

    private static Set<Integer> loadFromNbt(EntityPlayerMP player) {
        Set<Integer> set = new HashSet<Integer>();
        NBTTagCompound tag = player.getEntityData();
        // With no sub-compound the set stays empty, and that empty set is still cached.
        if (tag.func_74764_b("CrowUnlockedCosmetics")) {
            NBTTagCompound sub = tag.func_74775_l("CrowUnlockedCosmetics");
            int count = sub.func_74762_e("count");
            for (int i = 0; i < count; i++) {
                set.add(Integer.valueOf(sub.func_74762_e("id" + i)));
            }
        }
        cache.put(Integer.valueOf(player.func_145782_y()), set);
        return set;
    }

    private static void saveToNbt(EntityPlayerMP player, Set<Integer> set) {
        NBTTagCompound sub = new NBTTagCompound();
        int i = 0;
        for (Iterator<Integer> iterator = set.iterator(); iterator.hasNext();) {
            int id = iterator.next().intValue();
            // Ids are written as id0, id1, … in the set's iteration order, so the set {3, 7}
            // becomes two keys plus count = 2.
            sub.func_74768_a("id" + i++, id);
        }
        sub.func_74768_a("count", set.size());
        // Replacing the sub-compound as a whole means a revoked id leaves no stale key behind.
        player.getEntityData().func_74782_a("CrowUnlockedCosmetics", sub);
    }
}
