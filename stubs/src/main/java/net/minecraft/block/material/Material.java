// Stand-in for Minecraft 1.7.10's net.minecraft.block.material.Material: only the members the mods call.
package net.minecraft.block.material;

public class Material {
    /** air */
    public static final Material field_151579_a = new Material();
}
