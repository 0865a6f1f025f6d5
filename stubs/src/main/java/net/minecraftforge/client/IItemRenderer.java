// Stand-in for Forge's net.minecraftforge.client.IItemRenderer: only the members the mods call.
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer {
    enum ItemRenderType {
        ENTITY, EQUIPPED, EQUIPPED_FIRST_PERSON
    }

    enum ItemRendererHelper {
        /**
         * In Forge, ENTITY_BOBBING comes second, after ENTITY_ROTATION.
         */
        ENTITY_BOBBING
    }

    boolean handleRenderType(ItemStack item, ItemRenderType type);

    boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper);

    void renderItem(ItemRenderType type, ItemStack item, Object... data);
}
