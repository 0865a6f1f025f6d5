package com.mivatia.network;

import com.mivatia.cosmetic.CosmeticServerEventHandler;
import com.mivatia.events.StatLimitServerHandler;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Server-side handler que responde o pedido de sync completo
 * disparando AMBOS: catalogo de cosmeticos + estado de stats.
 */
public class PacketRequestInitialSyncHandler implements IMessageHandler<PacketRequestInitialSync, IMessage> {

    /**
     * Always sends the full cosmetic catalog, with no hash check, and then the stat state; a
     * request without a player gets nothing.
     */
    @Override
    public IMessage onMessage(PacketRequestInitialSync msg, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null) return null;

        // Sync catalogo de cosmeticos
        CosmeticServerEventHandler.sendAll(player);

        // Sync estado de stats
        StatLimitServerHandler.sendAll(player);

        return null;
    }
}
