// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemTool: only the members the mods call.
package net.minecraft.item;

import java.util.Set;

public class ItemTool extends net.minecraft.item.Item {
    protected final Item.ToolMaterial toolMaterial;

    public ItemTool(float baseDamage, Item.ToolMaterial material, Set effectiveBlocks) {
        this.toolMaterial = material;
        func_77625_d(1);
        func_77656_e(material.maxUses);
    }
}
