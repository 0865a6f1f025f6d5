// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.IAttribute: only the members the mods call.
package net.minecraft.entity.ai.attributes;

/** A kind of attribute (max health, speed, ...). */
public interface IAttribute {
    /** getAttributeUnlocalizedName */
    String func_111108_a();

    /** getDefaultValue */
    double func_111110_b();
}
