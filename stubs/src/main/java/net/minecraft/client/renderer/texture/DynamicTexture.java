// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.DynamicTexture: only the members the mods call.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.resources.IResourceManager;

/** A texture held as ARGB pixels in memory. */
public class DynamicTexture extends AbstractTexture {
    private final int[] data;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), data, 0, image.getWidth());
    }

    public DynamicTexture(int width, int height) {
        // No GL texture is allocated here, unlike the game.
        data = new int[width * height];
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) {}

    /** updateDynamicTexture: uploads nothing */
    public void func_110564_a() {}

    /** getTextureData */
    public int[] func_110565_c() {
        return data;
    }
}
