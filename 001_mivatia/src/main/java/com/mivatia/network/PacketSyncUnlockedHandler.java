/*
 * Inside a Runnable passed to func_152344_a, replaces the client's unlocked cosmetics with the
 * received id set and background id through ClientUnlockedCosmetics.set.
 */
package com.mivatia.network;

import com.mivatia.cosmetic.ClientUnlockedCosmetics;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class PacketSyncUnlockedHandler implements IMessageHandler<PacketSyncUnlocked, IMessage> {

    @Override
    public IMessage onMessage(final PacketSyncUnlocked msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override public void run() {
                ClientUnlockedCosmetics.set(msg.getIds(), msg.getBgId());
            }
        });
        return null;
    }
}
