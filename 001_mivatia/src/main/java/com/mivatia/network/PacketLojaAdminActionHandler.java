/*
 * Serves admin requests for shop definitions on the server. After a permission check, onMessage
 * branches on the upper-cased action name and calls ShopRegistry. It answers with chat text plus
 * either a PacketLojaAdminEdit carrying one shop as JSON or a PacketLojaAdminList with all
 * summaries. The create-failure, duplicate, delete and save paths end by resending the list, so
 * the client view follows the registry after each change.
 */
package com.mivatia.network;

import com.mivatia.main.mainRegistry;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * Handler SERVER-side do CrowShop admin. Valida OP (nivel 4) antes de
 * executar LIST/EDIT/CREATE/DUPLICATE/DELETE/SAVE via ShopRegistry.
 */
public class PacketLojaAdminActionHandler implements IMessageHandler<PacketLojaAdminAction, IMessage> {

    /**
     * One shared Gson, used in this class only to serialize the summary list, so each request does
     * not need its own builder.
     */
    private static final Gson GSON = new GsonBuilder().create();

    @Override
    public IMessage onMessage(final PacketLojaAdminAction msg, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // The permission check runs before anything touches the registry. A sender who fails the
        // level-4 check for "lojaadmin" gets a chat message and nothing else.
        if (!player.func_70003_b(4, "lojaadmin")) {
            chat(player, "\u00a7c[LojaAdmin] Sem permissao.");
            return null;
        }

        ShopRegistry reg = ShopRegistry.getInstance();
        // A null action becomes the empty string, which matches no branch and reaches the
        // unknown-action reply. Upper-casing makes "list" and "LIST" the same action.
        String action = msg.action != null ? msg.action.toUpperCase() : "";

        if ("LIST".equals(action)) {
            sendList(player, reg);
        } else if ("EDIT".equals(action)) {
            ShopDefinition def = reg.getShop(msg.shopId);
            // Besides null, this rejects any definition whose id is not exactly msg.shopId, so the
            // editor only opens for the shop that was asked for.
            if (def == null || !def.getId().equals(msg.shopId)) {
                chat(player, "\u00a7c[LojaAdmin] Loja nao encontrada: " + msg.shopId);
                return null;
            }
            mainRegistry.network.sendTo(new PacketLojaAdminEdit(reg.toJson(def)), player);
        } else if ("CREATE".equals(action)) {
            String err = reg.create(msg.shopId, msg.arg);
            if (err != null) {
                chat(player, "\u00a7c[LojaAdmin] " + err);
                sendList(player, reg);
                return null;
            }
            // create is given the raw id, but the editor is opened for the sanitized id. If the
            // sanitized id does not exist in the registry, the list is sent instead.
            String newId = ShopRegistry.sanitizeId(msg.shopId);
            chat(player, "\u00a7a[LojaAdmin] Loja criada: " + newId);
            if (reg.exists(newId)) {
                mainRegistry.network.sendTo(new PacketLojaAdminEdit(reg.toJson(reg.getShop(newId))), player);
            } else sendList(player, reg);
        } else if ("DUPLICATE".equals(action)) {
            String err = reg.duplicate(msg.shopId, msg.arg);
            chat(player, err != null
                ? "\u00a7c[LojaAdmin] " + err
                : "\u00a7a[LojaAdmin] Loja duplicada para: " + msg.arg);
            sendList(player, reg);
        } else if ("DELETE".equals(action)) {
            String err = reg.delete(msg.shopId);
            chat(player, err != null
                ? "\u00a7c[LojaAdmin] " + err
                : "\u00a7a[LojaAdmin] Loja apagada: " + msg.shopId);
            sendList(player, reg);
        } else if ("SAVE".equals(action)) {
            String err = reg.saveFromJson(msg.json);
            chat(player, err != null
                ? "\u00a7c[LojaAdmin] Erro ao salvar: " + err
                : "\u00a7a[LojaAdmin] Loja salva e recarregada.");
            sendList(player, reg);
        } else {
            chat(player, "\u00a7c[LojaAdmin] Acao desconhecida: " + action);
        }
        return null;
    }

    private void sendList(EntityPlayerMP player, ShopRegistry reg) {
        List<String[]> summaries = reg.getSummaries();
        mainRegistry.network.sendTo(new PacketLojaAdminList(GSON.toJson(summaries)), player);
    }

    private void chat(EntityPlayerMP player, String msg) {
        player.func_145747_a(new ChatComponentText(msg));
    }
}
