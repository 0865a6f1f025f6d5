// Stand-in for FML's cpw.mods.fml.common.registry.EntityRegistry: only the members the mods call.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {
    private static int nextGlobalId = 300;
    private static final Set<Class<?>> GLOBAL = new HashSet<Class<?>>();

    /** A fresh global entity id (counting up from 300). */
    public static int findGlobalUniqueEntityId() {
        return nextGlobalId++;
    }

    public static void registerGlobalEntityID(Class<? extends Entity> entityClass, String entityName, int id) {
        GLOBAL.add(entityClass);
        EntityList.addMapping(entityClass, entityName, id);
    }

    /** Maps "<modid>.<name>" unless the class already has a global name; tracking values are not used. */
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (GLOBAL.contains(entityClass)) return;
        Mod annotation = mod == null ? null : mod.getClass().getAnnotation(Mod.class);
        String modId = annotation != null ? annotation.modid() : Loader.getCurrentModId();
        EntityList.addMapping(entityClass, modId + "." + entityName, id);
    }
}
