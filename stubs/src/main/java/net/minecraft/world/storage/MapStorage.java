// Stand-in for Minecraft 1.7.10's net.minecraft.world.storage.MapStorage: only the members the mods call.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldSavedData;

/** Saved data by name, kept in memory for the life of the world. */
public class MapStorage {
    private final Map<String, WorldSavedData> data = new HashMap<String, WorldSavedData>();

    /** loadData: the data stored under the name if it has the class, else null */
    public WorldSavedData func_75742_a(Class type, String name) {
        WorldSavedData d = data.get(name);
        return type.isInstance(d) ? d : null;
    }

    /** setData */
    public void func_75745_a(String name, WorldSavedData d) {
        data.put(name, d);
    }
}
