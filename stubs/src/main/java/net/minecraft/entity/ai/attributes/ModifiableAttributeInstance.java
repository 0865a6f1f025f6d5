// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.ModifiableAttributeInstance: only the members the mods call.
package net.minecraft.entity.ai.attributes;

/** An attribute value: the base value, starting at the attribute's default (modifiers are not applied). */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private double base;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.base = attribute.func_111110_b();
    }

    public void func_111128_a(double value) {
        base = value;
    }

    public double func_111126_e() {
        return base;
    }
}
