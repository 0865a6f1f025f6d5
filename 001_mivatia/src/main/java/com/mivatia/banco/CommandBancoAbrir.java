/*
 * Chat command that sends bank data to a player, which opens the bank screen on their client: with
 * no argument to the sender, and with a name to that player, which needs op level 2 or a
 * non-player sender.
 */
package com.mivatia.banco;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/**
 * /bancoabrir           → abre o banco do próprio jogador.
 * /bancoabrir <jogador> → op (ou console) abre o banco de outro jogador.
 */
public class CommandBancoAbrir extends CommandBase {

    @Override public String func_71517_b() { return "bancoabrir"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bancoabrir [jogador]";
    }

    // qualquer um abre o próprio banco
    @Override public int func_82362_a() { return 0; }
    /**
     * Always usable, so ordinary players reach the no-argument case; the check for targeting
     * others is done separately in op().
     */
    @Override public boolean func_71519_b(ICommandSender sender) { return true; }

    private static boolean op(ICommandSender sender) {
        // Any sender that is not a player, such as the console, passes; players need permission
        // level 2 for this command name.
        return !(sender instanceof EntityPlayerMP) || sender.func_70003_b(2, "bancoabrir");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0) {
            if (sender instanceof EntityPlayerMP) BancoServidor.abrir((EntityPlayerMP) sender);
            else msg(sender, "\u00a7cS\u00f3 no jogo.");
            return;
        }

        if (!op(sender)) { msg(sender, "\u00a7cSem permiss\u00e3o."); return; }

        EntityPlayerMP alvo = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(args[0]);
        if (alvo == null) { msg(sender, "\u00a7cJogador n\u00e3o encontrado. " + func_71518_a(sender)); return; }
        BancoServidor.abrir(alvo);
        // This is a reference comparison, so a player who names themselves gets no extra
        // confirmation line.
        if (alvo != sender) msg(sender, "\u00a7aBanco aberto para " + alvo.func_70005_c_() + ".");
    }

    private static void msg(ICommandSender s, String t) {
        s.func_145747_a(new ChatComponentText(t));
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        // Name completion is offered only to senders allowed to target others; everyone else gets
        // null.
        if (args.length == 1 && op(sender)) {
            return func_71530_a(args, MinecraftServer.func_71276_C().func_71213_z());
        }
        return null;
    }
}
