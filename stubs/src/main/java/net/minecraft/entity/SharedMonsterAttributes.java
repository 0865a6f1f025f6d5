// Stand-in for Minecraft 1.7.10's net.minecraft.entity.SharedMonsterAttributes: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

/** The common mob attributes. */
public class SharedMonsterAttributes {
    /** maxHealth */
    public static final IAttribute field_111267_a = attribute("generic.maxHealth", 20.0D);
    /** followRange */
    public static final IAttribute field_111265_b = attribute("generic.followRange", 32.0D);
    /** knockbackResistance */
    public static final IAttribute field_111266_c = attribute("generic.knockbackResistance", 0.0D);
    /** movementSpeed */
    public static final IAttribute field_111263_d = attribute("generic.movementSpeed", 0.7D);
    /** attackDamage */
    public static final IAttribute field_111264_e = attribute("generic.attackDamage", 2.0D);

    private static IAttribute attribute(final String name, final double defaultValue) {
        // This stub's attribute keeps only a name and default, unlike the game's RangedAttribute,
        // which also has a minimum and maximum to clamp values.
        return new IAttribute() {
            public String func_111108_a() {
                return name;
            }

            public double func_111110_b() {
                return defaultValue;
            }
        };
    }
}
