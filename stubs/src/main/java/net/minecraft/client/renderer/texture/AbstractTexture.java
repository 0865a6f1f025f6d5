// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.AbstractTexture: only the members the mods call.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements ITextureObject {
}
