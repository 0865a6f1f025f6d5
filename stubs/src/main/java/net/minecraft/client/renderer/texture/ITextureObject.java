// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.ITextureObject: only the members the mods call.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {
    /** loadTexture */
    void func_110551_a(IResourceManager resourceManager) throws IOException;
}
