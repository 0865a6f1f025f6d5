/*
 * Carries six accessory slots in one message, filled from the inventory when built for sending and
 * rebuilt from the buffer on receipt.
 */
package com.mivatia.network;

import com.mivatia.inventory.AccessoryInventory;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;

public class PacketSyncAccessories implements IMessage {

    private ItemStack[] stacks;

    public PacketSyncAccessories() {}

    public PacketSyncAccessories(AccessoryInventory inv) {
        stacks = new ItemStack[6];
        // Takes slots 0 to 5 in order; the reader expects exactly six entries.
        for (int i = 0; i < 6; i++) stacks[i] = inv.func_70301_a(i);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // each slot is written as a presence flag, followed by the stack if present
        for (ItemStack stack : stacks) {
            buf.writeBoolean(stack != null);
            if (stack != null) ByteBufUtils.writeItemStack(buf, stack);
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A false flag leaves its slot null: for example, flags true then false read one stack
        // into index 0 and leave index 1 null.
        stacks = new ItemStack[6];
        for (int i = 0; i < 6; i++) {
            if (buf.readBoolean()) {
                stacks[i] = ByteBufUtils.readItemStack(buf);
            }
        }
    }

    public ItemStack[] getStacks() { return stacks; }
}
