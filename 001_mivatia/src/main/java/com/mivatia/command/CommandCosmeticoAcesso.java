/*
 * Shared logic for two op commands that grant or remove one cosmetic id for a named online player;
 * each subclass sets the name and the dar flag. The command checks the argument count, the player,
 * an integer id, and that the id exists in CosmeticRegistry. It then calls unlock or revoke in
 * PlayerUnlockedCosmetics and sends the target a PacketSyncUnlocked with the full accessible list
 * plus their CrowBgId value, so the client matches the server. Both sender and target get a chat
 * message.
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
 * Base de /givecosmetico e /revokecosmetico <jogador> <id>: libera ou tira um
 * cosmetico do jogador (PlayerUnlockedCosmetics) e reenvia o desbloqueado ao cliente.
 */
public abstract class CommandCosmeticoAcesso extends CommandBase {

    private final String nome;
    private final boolean dar;

    protected CommandCosmeticoAcesso(String nome, boolean dar) {
        this.nome = nome;
        this.dar = dar;
    }

    @Override public String      func_71517_b()             { return nome; }
    @Override public String      func_71518_a(ICommandSender s) { return "/" + nome + " <jogador> <id>"; }
    /**
     * Requires permission level 2.
     */
    @Override public int         func_82362_a() { return 2; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 2) {
            msg(sender, EnumChatFormatting.RED + "Uso: " + func_71518_a(sender));
            return;
        }
        EntityPlayerMP target = MinecraftServer.func_71276_C()
            .func_71203_ab().func_152612_a(args[0]);
        if (target == null) {
            msg(sender, EnumChatFormatting.RED + "Jogador \"" + args[0] + "\" não encontrado.");
            return;
        }
        int id;
        // Non-numeric ids stop here; a negative number parses and is then checked by idExists.
        try { id = Integer.parseInt(args[1]); }
        catch (NumberFormatException e) {
            msg(sender, EnumChatFormatting.RED + "ID inválido: " + args[1]);
            return;
        }
        if (!CosmeticRegistry.idExists(id)) {
            msg(sender, EnumChatFormatting.RED + "Cosmético id " + id + " não existe em cosmeticos.json.");
            return;
        }

        if (dar) PlayerUnlockedCosmetics.unlock(target, id);
        else     PlayerUnlockedCosmetics.revoke(target, id);

        // The sync is sent after the change, so the list already reflects it.
        mainRegistry.network.sendTo(
            new PacketSyncUnlocked(PlayerUnlockedCosmetics.getAllAccessible(target),
                target.getEntityData().func_74762_e("CrowBgId")),
            target);

        String cosmName = CosmeticRegistry.nameForId(id);
        msg(sender, EnumChatFormatting.GREEN + "Cosmético \"" + cosmName + "\" (id " + id + ") "
            + (dar ? "liberado para " : "removido de ") + target.func_70005_c_() + ".");
        // If the sender is the target, they receive both messages.
        msg(target, EnumChatFormatting.GOLD + (dar ? "Você ganhou o cosmético: " : "Você perdeu o cosmético: ")
            + EnumChatFormatting.WHITE + cosmName);
    }

    private static void msg(ICommandSender sender, String texto) {
        sender.func_145747_a(new ChatComponentText(texto));
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List func_71516_a(ICommandSender sender, String[] args) {
        // Only the first argument is completed, from the names of online players; any other
        // position gets an empty list.
        if (args.length == 1)
            return func_71530_a(args,
                MinecraftServer.func_71276_C().func_71203_ab()
                    .func_72369_d());
        return Collections.emptyList();
    }
}
