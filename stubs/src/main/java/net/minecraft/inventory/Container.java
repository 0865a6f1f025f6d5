// Stand-in for Minecraft 1.7.10's net.minecraft.inventory.Container: only the members the mods call.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Slots over inventories. slotClick does the plain moves a player makes: click (mode 0) picks
 * up a slot's stack or puts down / swaps the held one; shift-click (mode 1) calls
 * transferStackInSlot. The held stack is kept in the container.
 */
public abstract class Container {
    /** inventorySlots */
    public List field_75151_b = new ArrayList();
    private ItemStack held;

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** transferStackInSlot (shift-click); null when nothing moved */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    /** onContainerClosed: a held stack goes back into the first free slot that takes it */
    public void func_75134_a(EntityPlayer player) {
        if (held == null) return;
        for (Object o : field_75151_b) {
            Slot s = (Slot) o;
            if (!s.func_75216_d() && s.func_75214_a(held)) {
                s.func_75215_d(held);
                break;
            }
        }
        held = null;
    }

    /** detectAndSendChanges: the stand-in has no client copy to update */
    public void func_75142_b() {
    }

    /** slotClick: mode 0 pick/put/swap, mode 1 shift-click; returns the slot's stack before the click */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        if (index < 0 || index >= field_75151_b.size()) return null;
        Slot slot = func_75139_a(index);
        ItemStack before = slot.func_75211_c() == null ? null : slot.func_75211_c().func_77946_l();
        if (mode == 1) {
            while (func_82846_b(player, index) != null && slot.func_75216_d()) {
            }
            return before;
        }
        ItemStack inSlot = slot.func_75211_c();
        if (held == null) {
            if (inSlot != null) {
                held = slot.func_75209_a(inSlot.field_77994_a);
                slot.func_82870_a(player, held);
            }
        } else if (slot.func_75214_a(held)) {
            if (inSlot == null) {
                int n = Math.min(held.field_77994_a, slot.func_75219_a());
                slot.func_75215_d(held.func_77979_a(n));
                if (held.field_77994_a <= 0) held = null;
            } else if (held.field_77994_a <= slot.func_75219_a()) {
                ItemStack taken = slot.func_75209_a(inSlot.field_77994_a);
                slot.func_75215_d(held);
                held = taken;
            }
        }
        return before;
    }

    /** mergeItemStack: moves the stack into the slots start..end-1 (backwards when reverse) */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int k = 0; k < end - start && stack.field_77994_a > 0; k++) {
                Slot slot = func_75139_a(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.func_75211_c();
                int limit = Math.min(slot.func_75219_a(), stack.func_77973_b().func_77639_j());
                if (pass == 0 && there != null && there.func_77973_b() == stack.func_77973_b()
                        && sameTag(there, stack) && there.field_77994_a < limit) {
                    int n = Math.min(limit - there.field_77994_a, stack.field_77994_a);
                    there.field_77994_a += n;
                    stack.field_77994_a -= n;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && there == null && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(limit, stack.field_77994_a)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    private static boolean sameTag(ItemStack a, ItemStack b) {
        return a.func_77978_p() == null ? b.func_77978_p() == null : a.func_77978_p().equals(b.func_77978_p());
    }
}
