/*
 * Container slot that holds at most one item and accepts only an ItemAccessory whose type matches
 * the one given at construction.
 */
package com.mivatia.inventory;

import com.mivatia.item.ItemAccessory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotAccessory extends Slot {

    private final ItemAccessory.AccessoryType type;

    public SlotAccessory(IInventory inventory, int index, int x, int y, ItemAccessory.AccessoryType type) {
        super(inventory, index, x, y);
        this.type = type;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (stack == null) return false;
        if (!(stack.func_77973_b() instanceof ItemAccessory)) return false;
        // This keeps a ring out of an amulet slot, for example; null stacks and non-accessory
        // items are refused.
        return ((ItemAccessory) stack.func_77973_b()).getAccessoryType() == type;
    }

    @Override
    public int func_75219_a() { return 1; }
}
