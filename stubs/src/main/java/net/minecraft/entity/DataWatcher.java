// Stand-in for Minecraft 1.7.10's net.minecraft.entity.DataWatcher: only the members the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

/** Per-entity watched values, kept in a plain map by id (no network sync in the stand-in). */
public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public DataWatcher(Entity owner) {
    }

    /** addObject */
    public void func_75682_a(int id, Object value) {
        if (values.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        values.put(id, value);
    }

    /** updateObject */
    public void func_75692_b(int id, Object value) {
        values.put(id, value);
    }

    /** getWatchableObjectByte */
    public byte func_75683_a(int id) {
        return number(id).byteValue();
    }

    /** getWatchableObjectShort */
    public short func_75693_b(int id) {
        return number(id).shortValue();
    }

    /** getWatchableObjectInt */
    public int func_75679_c(int id) {
        return number(id).intValue();
    }

    private Number number(int id) {
        Object v = values.get(id);
        return v instanceof Number ? (Number) v : Integer.valueOf(0);
    }
}
