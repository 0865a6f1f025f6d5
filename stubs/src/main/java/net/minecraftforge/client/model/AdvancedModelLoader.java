// Stand-in for Forge's net.minecraftforge.client.model.AdvancedModelLoader: only the members the mods call.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.WavefrontObject;

public class AdvancedModelLoader {
    /** Reads a Wavefront .obj through the client's resource manager; fails with a RuntimeException if absent. */
    public static IModelCustom loadModel(ResourceLocation resource) {
        return new WavefrontObject(resource);
    }
}
