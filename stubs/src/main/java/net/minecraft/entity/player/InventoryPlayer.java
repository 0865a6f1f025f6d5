// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.InventoryPlayer: only the members the mods call.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** A player's inventory: slots 0-35 main (0-8 the hotbar), 36-39 armor. */
public class InventoryPlayer implements net.minecraft.inventory.IInventory {
    /** mainInventory */
    public ItemStack[] field_70462_a = new ItemStack[36];
    /** armorInventory */
    public ItemStack[] field_70460_b = new ItemStack[4];
    /** currentItem: the selected hotbar slot */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /**
     * addItemStackToInventory: puts the stack in the first empty main slot and empties the
     * given stack (size 0); false, stack unchanged, when no slot is free. Stacks are not merged.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) {
            return false;
        }
        for (int i = 0; i < field_70462_a.length; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77946_l();
                stack.field_77994_a = 0;
                return true;
            }
        }
        return false;
    }

    private ItemStack[] array(int slot) {
        return slot < field_70462_a.length ? field_70462_a : field_70460_b;
    }

    private int index(int slot) {
        return slot < field_70462_a.length ? slot : slot - field_70462_a.length;
    }

    /** getSizeInventory */
    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int slot) {
        return array(slot)[index(slot)];
    }

    /** decrStackSize */
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack[] a = array(slot);
        int i = index(slot);
        if (a[i] == null) {
            return null;
        }
        if (a[i].field_77994_a <= amount) {
            ItemStack s = a[i];
            a[i] = null;
            return s;
        }
        ItemStack part = a[i].func_77946_l();
        part.field_77994_a = amount;
        a[i].field_77994_a -= amount;
        return part;
    }

    /** getStackInSlotOnClosing */
    public ItemStack func_70304_b(int slot) {
        ItemStack s = func_70301_a(slot);
        array(slot)[index(slot)] = null;
        return s;
    }

    /** setInventorySlotContents */
    public void func_70299_a(int slot, ItemStack stack) {
        array(slot)[index(slot)] = stack;
    }

    /** getInventoryName */
    public String func_145825_b() {
        return "container.inventory";
    }

    /** hasCustomInventoryName */
    public boolean func_145818_k_() {
        return false;
    }

    /** getInventoryStackLimit */
    public int func_70297_j_() {
        return 64;
    }

    /** markDirty */
    public void func_70296_d() {
    }

    /** isUseableByPlayer */
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    /** openInventory */
    public void func_70295_k_() {
    }

    /** closeInventory */
    public void func_70305_f() {
    }

    /** isItemValidForSlot */
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
