/*
 * Sends a player with op level 4 the shop summaries from ShopRegistry, for a client GUI. The
 * summaries are serialised with Gson into one JSON string and sent in a PacketLojaAdminList.
 * Console senders are refused before the permission check, because the packet needs a player
 * connection.
 */
package com.mivatia.command;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketLojaAdminList;
import com.mivatia.shop.ShopRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

public class CommandShopAdmin extends CommandBase {

    /**
     * One Gson instance is shared across calls because it is stateless.
     */
    private static final Gson GSON = new GsonBuilder().create();

    @Override
    public String func_71517_b() {
        return "lojaadmin";
    }

    @Override
    public int func_82362_a() {
        return 4;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/lojaadmin";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new ChatComponentText("\u00a7cApenas um jogador pode usar este comando."));
            return;
        }
        // Level 4 is checked again here, inside the command, as well as in the declared required
        // level.
        if (!sender.func_70003_b(4, func_71517_b())) {
            sender.func_145747_a(new ChatComponentText("\u00a7c[LojaAdmin] Sem permissao."));
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;

        // Monta lista resumidas para enviar ao cliente
        List<String[]> summaries = ShopRegistry.getInstance().getSummaries();
        // Each summary is a String array, so two summaries come out as [["a","b"],["c","d"]].
        String json = GSON.toJson(summaries);

        // Envia lista para o cliente (GUI)
        mainRegistry.network.sendTo(new PacketLojaAdminList(json), player);
    }
}
