// Stand-in for CustomNPCs' noppes.npcs.api.AbstractNpcAPI: only the members the mods call.
package noppes.npcs.api;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.world.World;

public abstract class AbstractNpcAPI {
    private static final AbstractNpcAPI INSTANCE = new StandIn();

    public static AbstractNpcAPI Instance() {
        return INSTANCE;
    }

    /** The API view of a world; its stored data lives in memory, one map per world. */
    public abstract IWorld getIWorld(World world);

    private static final class StandIn extends AbstractNpcAPI {
        private final Map<World, IWorld> worlds = new IdentityHashMap<World, IWorld>();

        @Override
        public synchronized IWorld getIWorld(World world) {
            IWorld w = worlds.get(world);
            if (w == null) {
                w = new StoredWorld();
                worlds.put(world, w);
            }
            return w;
        }
    }

    private static final class StoredWorld implements IWorld {
        private final Map<String, Object> data = new HashMap<String, Object>();

        public Object getStoredData(String key) {
            return data.get(key);
        }

        /**
         * Keeps any object as given; CustomNPCs' own worlds store only numbers, which are read
         * back as doubles, and strings.
         */
        public void setStoredData(String key, Object value) {
            data.put(key, value);
        }

        public boolean hasStoredData(String key) {
            return data.containsKey(key);
        }

        public void removeStoredData(String key) {
            data.remove(key);
        }
    }
}
