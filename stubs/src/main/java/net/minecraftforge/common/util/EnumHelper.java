// Stand-in for Forge's net.minecraftforge.common.util.EnumHelper: only the members the mods call.
package net.minecraftforge.common.util;

import net.minecraft.item.Item;

public class EnumHelper {
    /** A new tool material (the stand-in's ToolMaterial is a plain class). */
    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        return new Item.ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
