// Stand-in for net.minecraft.block.material.Material: only the members the mods call.
package net.minecraft.block.material;

public class Material {
    /** air */
    public static final Material field_151579_a = new Material();
}
