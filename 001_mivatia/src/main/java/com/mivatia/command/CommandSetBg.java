/*
 * Sets which background a player shows. It validates that the player is online, that the id parses
 * as an integer, and that the id is a key in the registry's background map. It then stores the id
 * under CrowBgId in the player's entity data and sends that player's accessible cosmetics with the
 * new id. Both the admin and the target are told the background's name. Tab completion covers only
 * the player argument.
 */
package com.mivatia.command;

import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.cosmetic.PlayerUnlockedCosmetics;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketSyncUnlocked;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /setbg <jogador> <bgId> - grava CrowBgId nos dados do jogador e sincroniza
 * o desbloqueado com o cliente. O nome do background vem do registro de cosmeticos.
 */
public class CommandSetBg extends CommandBase {

    @Override public String      func_71517_b()             { return "setbg"; }
    @Override public String      func_71518_a(ICommandSender s) { return "/setbg <jogador> <id>"; }
    @Override public int         func_82362_a() { return 2; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 2) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "Uso: /setbg <jogador> <id>"));
            return;
        }
        // Resolves the name among online players; a null result is reported as player not found.
        EntityPlayerMP target = MinecraftServer.func_71276_C()
            .func_71203_ab().func_152612_a(args[0]);
        if (target == null) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "Jogador \"" + args[0] + "\" não encontrado."));
            return;
        }
        int id;
        // Non-numeric ids are reported back instead of propagating the NumberFormatException.
        try { id = Integer.parseInt(args[1]); }
        catch (NumberFormatException e) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "ID inválido: " + args[1]));
            return;
        }
        // Only ids present as keys in the cosmetics registry's background map are accepted.
        if (!CosmeticRegistry.getBgMap().containsKey(id)) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "BG id " + id + " não existe em cosmeticos.json."));
            return;
        }

        // grava o id do background no NBT do jogador
        target.getEntityData().func_74768_a("CrowBgId", id);

        // The new id is passed directly rather than re-read from NBT, so the client receives
        // exactly what was just stored.
        mainRegistry.network.sendTo(
            new PacketSyncUnlocked(PlayerUnlockedCosmetics.getAllAccessible(target), id),
            target);

        // The name is looked up only after the containsKey check above has passed.
        String bgName = CosmeticRegistry.getBgMap().get(id);
        sender.func_145747_a(new ChatComponentText(
            EnumChatFormatting.GREEN + "Background de " + target.func_70005_c_()
                + " definido para \"" + bgName + "\" (id " + id + ")."));
        // The target is notified too, since the change is made by someone else.
        target.func_145747_a(new ChatComponentText(
            EnumChatFormatting.GOLD + "Seu background foi alterado para: "
                + EnumChatFormatting.WHITE + bgName));
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List func_71516_a(ICommandSender sender, String[] args) {
        // Only the first argument, the player, gets suggestions.
        if (args.length == 1)
            return func_71530_a(args,
                MinecraftServer.func_71276_C().func_71203_ab()
                    .func_72369_d());
        return Collections.emptyList();
    }
}
