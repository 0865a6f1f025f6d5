/*
 * Client handler that passes the purchase result, balance and message straight to
 * GuiShop.applyResult, without a Runnable, and returns no reply.
 */
package com.mivatia.network;

import com.mivatia.client.GuiShop;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class PacketShopBalanceHandler implements IMessageHandler<PacketShopBalance, IMessage> {

    @Override
    public IMessage onMessage(final PacketShopBalance msg, MessageContext ctx) {
        // Client-only: atualiza o saldo/feedback no GUI da loja aberto.
        GuiShop.applyResult(msg.success, msg.balance, msg.message);
        return null;
    }
}
