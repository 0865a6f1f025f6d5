// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.TextureManager: only the members the mods call.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/** Keeps the loaded textures by location; binding only remembers the last one. */
public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<ResourceLocation, ITextureObject>();
    private final Map<String, Integer> dynamicCounters = new HashMap<String, Integer>();
    private final IResourceManager resourceManager;
    /** Stand-in: the texture bound last. */
    public ResourceLocation lastBound;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
        lastBound = location;
    }

    /** loadTexture: false when the texture fails to load */
    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        try {
            texture.func_110551_a(resourceManager);
        } catch (IOException e) {
            return false;
        }
        textures.put(location, texture);
        return true;
    }

    /** getTexture */
    public ITextureObject func_110581_b(ResourceLocation location) {
        return textures.get(location);
    }

    /** getDynamicTextureLocation: registers the texture under "dynamic/<name>_<n>" */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        Integer n = dynamicCounters.get(name);
        n = n == null ? 1 : n + 1;
        dynamicCounters.put(name, n);
        ResourceLocation location = new ResourceLocation(String.format("dynamic/%s_%d", name, n));
        func_110579_a(location, texture);
        return location;
    }
}
