// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityList: only the members the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.World;

/** The entity registry: name, class and id of each entity type, and the spawn eggs. */
public class EntityList {
    private static final Map<String, Class<? extends Entity>> nameToClass = new HashMap<String, Class<? extends Entity>>();
    private static final Map<Class<? extends Entity>, String> classToName = new HashMap<Class<? extends Entity>, String>();
    private static final Map<Integer, Class<? extends Entity>> idToClass = new HashMap<Integer, Class<? extends Entity>>();

    /** entityEggs: spawn egg colours by entity id */
    public static Map<Integer, EntityEggInfo> field_75627_a = new LinkedHashMap<Integer, EntityEggInfo>();

    /** Stand-in helper (FML's EntityRegistry registers through it): adds a name, class and id. */
    public static void addMapping(Class<? extends Entity> entityClass, String name, int id) {
        nameToClass.put(name, entityClass);
        classToName.put(entityClass, name);
        idToClass.put(id, entityClass);
    }

    /** createEntityByName: a new entity of the named type, made with its (World) constructor, or null. */
    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> c = nameToClass.get(name);
        if (c == null) {
            return null;
        }
        try {
            return c.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** getEntityString: the registered name of the entity's type, or null. */
    public static String func_75621_b(Entity entity) {
        return classToName.get(entity.getClass());
    }

    /** The colours of a spawn egg. */
    public static class EntityEggInfo {
        /** spawnedID */
        public final int field_75613_a;
        /** primaryColor */
        public final int field_75611_b;
        /** secondaryColor */
        public final int field_75612_c;

        public EntityEggInfo(int id, int primaryColor, int secondaryColor) {
            this.field_75613_a = id;
            this.field_75611_b = primaryColor;
            this.field_75612_c = secondaryColor;
        }
    }
}
