// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.AttributeModifier: only the members the mods call.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** A named change to an attribute (operation 0 adds the amount). */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;

    /**
     * Unlike the game, no name or operation checks.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }
}
