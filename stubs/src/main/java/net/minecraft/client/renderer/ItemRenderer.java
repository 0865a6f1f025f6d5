// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.ItemRenderer: only the members the mods call.
package net.minecraft.client.renderer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * renderItem draws nothing here; the game renders the stack.
 */
public class ItemRenderer {
    /** renderItem */
    public void func_78443_a(EntityLivingBase entity, ItemStack stack, int pass) {}
}
