/*
 * Runs an operator command, "montaria", that edits a player's mounts through Montarias and pushes
 * each change with MontariaServidor.sincronizar. The execute method branches on the first
 * argument: "lista" reads unlock and repair state, "reparar" zeroes every repair timer, and
 * "liberar"/"remover" set or clear one id or all of them. Anything else prints the usage line. Tab
 * completion follows the same argument positions.
 */
package com.mivatia.montaria;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/** Editor de administrador. Exige op. */
public class CommandMontaria extends CommandBase {

    @Override public String func_71517_b() { return "montaria"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // The id list is built from Montarias.IDS on each call, so the usage text always matches
        // the registered mounts.
        return "/montaria liberar|remover <jogador> <" + String.join("|", Montarias.IDS)
                + "|todas> | /montaria reparar <jogador> | /montaria lista [jogador]";
    }

    @Override public int func_82362_a() { return 2; }   // nível 2 = op

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Players need permission level 2; any other kind of sender, such as the server console,
        // passes with no check.
        if (sender instanceof EntityPlayerMP)
            return sender.func_70003_b(2, "montaria");
        return true;    // console sempre pode
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // A missing first argument becomes the empty string, which matches no branch and falls
        // through to the usage message at the end.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";

        if (sub.equals("lista")) {
            // With no player name, the list is shown for the sender itself.
            EntityPlayerMP p = args.length > 1 ? func_82359_c(sender, args[1]) : func_71521_c(sender);
            StringBuilder sb = new StringBuilder("§eMontarias de " + p.func_70005_c_() + ":");
            for (String id : Montarias.IDS) {
                sb.append("\n§7- ").append(Montarias.nome(id)).append(": ")
                  .append(Montarias.liberada(p, id) ? "§aliberada" : "§cbloqueada");
                // Remaining repair seconds print as m:ss, so 125 becomes "2:05"; zero or less
                // prints nothing.
                int rep = Montarias.segundosReparo(p, id);
                if (rep > 0)
                    sb.append(" §6(reparo ").append(rep / 60).append(":")
                      .append(String.format("%02d", rep % 60)).append(")");
            }
            msg(sender, sb.toString());
            return;
        }

        if (sub.equals("reparar") && args.length >= 2) {
            EntityPlayerMP p = func_82359_c(sender, args[1]);
            for (String id : Montarias.IDS)
                Montarias.setReparo(p, id, 0L);
            MontariaServidor.sincronizar(p);
            msg(sender, "§aMontarias de " + p.func_70005_c_() + " reparadas.");
            return;
        }

        if (sub.equals("liberar") || sub.equals("remover")) {
            // Both a player and an id are needed; with fewer arguments the usage is shown in red
            // and nothing changes.
            if (args.length < 3) {
                msg(sender, "§c" + func_71518_a(sender));
                return;
            }
            EntityPlayerMP p = func_82359_c(sender, args[1]);
            String id = args[2].toLowerCase();
            boolean liberar = sub.equals("liberar");
            if (id.equals("todas")) {
                for (String s2 : Montarias.IDS)
                    Montarias.setLista(p, s2, liberar);
            } else if (Montarias.existe(id)) {
                Montarias.setLista(p, id, liberar);
            } else {
                // An unknown id returns here before sincronizar, so nothing is pushed.
                msg(sender, "§cMontaria desconhecida: " + id);
                return;
            }
            MontariaServidor.sincronizar(p);
            msg(sender, (liberar ? "§aLiberada" : "§eRemovida") + " para " + p.func_70005_c_() + ": " + id);
            // Only the unlock notice goes to the target, and only when the target is not the one
            // running the command; removals send the target nothing.
            if (liberar && p != sender)
                p.func_145747_a(new ChatComponentText("§aNova montaria liberada! Segure K para escolher."));
            return;
        }

        msg(sender, "§c" + func_71518_a(sender));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) return func_71530_a(args, new String[]{"liberar", "remover", "reparar", "lista"});
        if (args.length == 2) return func_71530_a(args, MinecraftServer.func_71276_C().func_71213_z());
        if (args.length == 3) {
            // Copies every id and appends "todas", so the suggestions match what the
            // liberar/remover branch accepts.
            String[] op = new String[Montarias.IDS.length + 1];
            System.arraycopy(Montarias.IDS, 0, op, 0, Montarias.IDS.length);
            op[Montarias.IDS.length] = "todas";
            return func_71530_a(args, op);
        }
        return null;
    }

    /**
     * Each piece separated by a newline is sent as its own chat message, which is how the
     * multi-line list output reaches chat.
     */
    private static void msg(ICommandSender sender, String texto) {
        for (String linha : texto.split("\n"))
            sender.func_145747_a(new ChatComponentText(linha));
    }
}
