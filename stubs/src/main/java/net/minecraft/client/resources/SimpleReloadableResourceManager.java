// Stand-in for Minecraft 1.7.10's net.minecraft.client.resources.SimpleReloadableResourceManager: only the members the mods call.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * Reads {@code assets/<domain>/<path>}: first from the packs (the last added wins),
 * then from the classpath.
 */
public class SimpleReloadableResourceManager implements IResourceManager {
    private final List<IResourcePack> packs;

    /**
     * Minecraft's constructor takes a metadata serializer and gets its packs when resources
     * reload.
     */
    public SimpleReloadableResourceManager(List<IResourcePack> packs) {
        this.packs = packs;
    }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        String domain = location.func_110624_b();
        for (int i = packs.size() - 1; i >= 0; i--) {
            IResourcePack pack = packs.get(i);
            if (pack.func_110587_b().contains(domain) && pack.func_110589_b(location)) {
                return resource(pack.func_110590_a(location));
            }
        }
        // Falls back to the classpath for any domain; Minecraft's manager throws
        // FileNotFoundException when no loaded pack holds the resource.
        String path = "assets/" + domain + "/" + location.func_110623_a();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = SimpleReloadableResourceManager.class.getClassLoader();
        InputStream in = loader.getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(location.toString());
        return resource(in);
    }

    private static IResource resource(final InputStream in) {
        return new IResource() {
            @Override
            public InputStream func_110527_b() {
                return in;
            }
        };
    }
}
