// Stand-in for Minecraft 1.7.10's net.minecraft.util.RegistryNamespaced: only the members the mods call.
package net.minecraft.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Objects by "domain:name" and by int id. Names without a domain are read as "minecraft:name". */
public class RegistryNamespaced {
    private final Map<String, Object> byName = new LinkedHashMap<String, Object>();
    private final Map<Object, String> names = new HashMap<Object, String>();
    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final Map<Object, Integer> ids = new HashMap<Object, Integer>();
    private int nextId;

    public RegistryNamespaced(int firstId) {
        this.nextId = firstId;
    }

    private static String full(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }

    /** getObject */
    public Object func_82594_a(String name) {
        return name == null ? null : byName.get(full(name));
    }

    /** putObject: registers under the name with the next free id */
    public void func_82595_a(String name, Object obj) {
        String n = full(name);
        byName.put(n, obj);
        names.put(obj, n);
        if (!ids.containsKey(obj)) {
            while (byId.containsKey(nextId)) nextId++;
            byId.put(nextId, obj);
            ids.put(obj, nextId++);
        }
    }

    /** getNameForObject */
    public String func_148750_c(Object obj) {
        return names.get(obj);
    }

    /** getIDForObject: -1 when not registered */
    public int func_148757_b(Object obj) {
        Integer id = ids.get(obj);
        return id == null ? -1 : id;
    }

    /** getObjectById */
    public Object func_148754_a(int id) {
        return byId.get(id);
    }
}
