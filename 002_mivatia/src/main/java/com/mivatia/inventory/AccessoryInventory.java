/*
 * Fixed six-slot inventory for two rings, two amulets and two bracelets, where each slot is capped
 * at one item by both the setter and the stack limit. It saves its contents under an
 * "AccessorySlots" NBT list, restores them from that list, and can mirror another instance's
 * slots.
 */
package com.mivatia.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class AccessoryInventory implements IInventory {

    public static final int SLOT_RING_1    = 0;
    public static final int SLOT_RING_2    = 1;
    public static final int SLOT_AMULET_1  = 2;
    public static final int SLOT_AMULET_2  = 3;
    public static final int SLOT_BRACELET_1 = 4;
    public static final int SLOT_BRACELET_2 = 5;
    public static final int SIZE = 6;

    /**
     * Indexed by the SLOT_ constants, and null marks an empty slot; an index outside 0 to 5 throws
     * from the array access.
     */
    private final ItemStack[] stacks = new ItemStack[SIZE];

    public int func_70302_i_() { return SIZE; }

    public ItemStack func_70301_a(int slot) { return stacks[slot]; }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = stacks[slot];
        if (stack == null) return null;
        // If the count is at or below the request, the slot is emptied and the same stack object
        // is returned. Otherwise func_77979_a takes amount from the stack, and the slot is cleared
        // if nothing is left.
        if (stack.field_77994_a <= amount) {
            stacks[slot] = null;
            return stack;
        }
        ItemStack split = stack.func_77979_a(amount);
        if (stack.field_77994_a == 0) stacks[slot] = null;
        return split;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
        // The clamp changes the passed stack itself: setting a stack of 5 leaves a count of 1 in
        // the slot.
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
    }

    public String func_145825_b() { return "container.niitems.accessories"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 1; }
    public void func_70296_d() {}
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }

    public void writeToNBT(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < SIZE; i++) {
            if (stacks[i] != null) {
                NBTTagCompound slotTag = new NBTTagCompound();
                // Only occupied slots are written, each tagged with its byte index so that reading
                // can restore the gaps.
                slotTag.func_74774_a("Slot", (byte) i);
                stacks[i].func_77955_b(slotTag);
                list.func_74742_a(slotTag);
            }
        }
        tag.func_74782_a("AccessorySlots", list);
    }

    public void readFromNBT(NBTTagCompound tag) {
        // Type 10 selects compound entries, which is the kind writeToNBT stores.
        NBTTagList list = tag.func_150295_c("AccessorySlots", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slotTag = list.func_150305_b(i);
            // Masking reads the byte as 0 to 255, and entries at 6 or above are skipped. Slots not
            // listed keep their current contents.
            int slot = slotTag.func_74771_c("Slot") & 0xFF;
            if (slot < SIZE) {
                stacks[slot] = ItemStack.func_77949_a(slotTag);
            }
        }
    }

    public void copyFrom(AccessoryInventory other) {
        for (int i = 0; i < SIZE; i++) {
            stacks[i] = other.stacks[i] != null ? other.stacks[i].func_77946_l() : null;
        }
    }
}
