// Stand-in for FML's cpw.mods.fml.client.registry.RenderingRegistry: only the members the mods call.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<?>, Render> RENDERERS = new HashMap<Class<?>, Render>();

    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        RENDERERS.put(entityClass, renderer);
        renderer.field_76990_c = RenderManager.field_78727_a;
    }

    /** Stand-in helper: the renderer for the class or its nearest registered superclass (null if none). */
    public static Render getRenderer(Class<?> entityClass) {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Render r = RENDERERS.get(c);
            if (r != null) return r;
        }
        return null;
    }
}
