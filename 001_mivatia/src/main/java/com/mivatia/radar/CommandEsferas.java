/*
 * Runs the `esferas` server command, choosing a subcommand from the first argument. The point
 * subcommands change the list in the shared `EsferasConfig.get()` object and write it to disk
 * right away with `EsferasConfig.salvar()`. `itemmao` stores the held stack as an NBT string in
 * `itensAoPegar`. `sortear` and `limpar` hand the chosen player to `RadarServidor`, while `radar`
 * builds a stack from the config's `itemBase` and gives it to the player. Tab completion suggests
 * subcommand names, online player names, numbers from the current list, or the typer's own block
 * coordinates.
 */
package com.mivatia.radar;

import com.mivatia.main.mainRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * {@code /esferas ...}: cadastra os pontos das esferas, lista, remove,
 * recarrega a {@code esferas.json}, define o item da esfera e (admin)
 * sorteia/limpa/entrega o radar de um jogador.
 */
public class CommandEsferas extends CommandBase {

    @Override public String func_71517_b() { return "esferas"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/esferas add [nome] | addxyz <x> <y> <z> [nome] | addxz <x> <z> [nome] | "
                + "list | remove <n> | reload | sortear [jogador] | limpar [jogador] | "
                + "radar [jogador] | itemmao [estrelas]";
    }

    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // With no arguments the usage text is shown and no config is read.
        if (args.length == 0) {
            msg(sender, EnumChatFormatting.YELLOW + func_71518_a(sender));
            return;
        }
        EsferasConfig.Config cfg = EsferasConfig.get();
        // Only the subcommand is lowercased, so `LIST` works the same as `list`; names and other
        // later arguments keep their case.
        String sub = args[0].toLowerCase();

        if ("add".equals(sub)) {
            EntityPlayerMP p = quemUsou(sender);
            if (p == null) { msg(sender, EnumChatFormatting.RED
                    + "Use no jogo, ou /esferas addxz <x> <z>."); return; }
            // Coordenada dos pés de quem usou (+0,01 contra erro de arredondamento).
            double pes = (p.field_70121_D != null)
                    ? p.field_70121_D.field_72338_b
                    : p.field_70163_u - p.field_70129_M;
            // Flooring the feet height plus 0.01 stores the block the player stands in: a feet
            // height of 63.9999 gives floor(64.0099) = 64 rather than 63.
            adicionar(sender, (int) Math.floor(p.field_70165_t),
                    (int) Math.floor(pes + 0.01), (int) Math.floor(p.field_70161_v),
                    nome(args, 1));
        } else if ("addxyz".equals(sub)) {
            if (args.length < 4) {
                msg(sender, EnumChatFormatting.RED + "/esferas addxyz <x> <y> <z> [nome]");
                return;
            }
            // Each coordinate is parsed as a double and cast to int, and the cast cuts toward
            // zero, so -3.7 becomes -3, unlike the floor used by `add`.
            adicionar(sender,
                    (int) func_82363_b(sender, args[1]),
                    (int) func_82363_b(sender, args[2]),
                    (int) func_82363_b(sender, args[3]),
                    nome(args, 4));
        } else if ("addxz".equals(sub)) {
            if (args.length < 3) {
                msg(sender, EnumChatFormatting.RED + "/esferas addxz <x> <z> [nome]");
                return;
            }
            // y=-1: a altura vem da superfície.
            adicionar(sender,
                    (int) func_82363_b(sender, args[1]),
                    -1,
                    (int) func_82363_b(sender, args[2]),
                    nome(args, 3));
        } else if ("list".equals(sub)) {
            // The list is numbered from 1 in list order, which is the same number `remove`
            // expects.
            if (cfg.pontos.isEmpty()) {
                msg(sender, EnumChatFormatting.GRAY + "Nenhum ponto cadastrado.");
                return;
            }
            msg(sender, EnumChatFormatting.GOLD + "Pontos de esfera (" + cfg.pontos.size() + "):");
            for (int i = 0; i < cfg.pontos.size(); i++) {
                EsferasConfig.Ponto pt = cfg.pontos.get(i);
                msg(sender, EnumChatFormatting.GRAY + " " + (i + 1) + ". x=" + pt.x
                        + " y=" + (pt.y >= 0 ? pt.y : "superfície") + " z=" + pt.z
                        + ((pt.nome == null || pt.nome.isEmpty()) ? "" : " (" + pt.nome + ")"));
            }
        } else if ("remove".equals(sub)) {
            if (args.length < 2) {
                msg(sender, EnumChatFormatting.RED + "/esferas remove <n>");
                return;
            }
            // The number is cast to int the same way as coordinates and must fall in 1 to list
            // size; with an empty list every value is rejected.
            int n = (int) func_82363_b(sender, args[1]);
            if (n < 1 || n > cfg.pontos.size()) {
                msg(sender, EnumChatFormatting.RED + "Numero fora da lista (1 a " + cfg.pontos.size() + ").");
                return;
            }
            // Removing from the middle shifts later points down one place, so numbers shown by an
            // earlier `list` stop matching.
            EsferasConfig.Ponto pt = cfg.pontos.remove(n - 1);
            EsferasConfig.salvar();
            msg(sender, EnumChatFormatting.GREEN + "Removido: x=" + pt.x + " z=" + pt.z);
        } else if ("itemmao".equals(sub)) {
            // Salva o item da mão (em NBT) como item da esfera. Sem número: vale
            // para todas. Com número (1-31): só para a esfera daquela estrela.
            EntityPlayerMP p = quemUsou(sender);
            if (p == null || p.func_70694_bm() == null) {
                msg(sender, EnumChatFormatting.RED + "Segure o item da esfera na mão.");
                return;
            }
            // The stack is copied before its size is set to 1, so the player's held stack keeps
            // its count and the saved NBT describes a single item.
            ItemStack copia = p.func_70694_bm().func_77946_l();
            copia.field_77994_a = 1;
            String nbt = copia.func_77955_b(new NBTTagCompound()).toString();
            if (args.length > 1) {
                int n = (int) func_82363_b(sender, args[1]);
                if (n < 1 || n > 31) {
                    msg(sender, EnumChatFormatting.RED + "Estrelas de 1 a 31.");
                    return;
                }
                while (cfg.itensAoPegar.size() < n) cfg.itensAoPegar.add("");
                // Empty strings pad the list until index n-1 exists: a list of size 2 with n = 5
                // gets three "" added, then index 4 is set.
                cfg.itensAoPegar.set(n - 1, nbt);
                msg(sender, EnumChatFormatting.GREEN
                        + "Item da esfera de " + n + " estrela(s) salvo.");
            } else {
                // A list with exactly one entry means one item for every sphere, so any per-star
                // entries saved before are dropped.
                cfg.itensAoPegar.clear();
                cfg.itensAoPegar.add(nbt);
                msg(sender, EnumChatFormatting.GREEN + "Item salvo para todas as esferas.");
            }
            EsferasConfig.salvar();
            msg(sender, EnumChatFormatting.GRAY + nbt);
        } else if ("reload".equals(sub)) {
            // `load` can replace the Config object, so the count is read again through `get()`
            // instead of from the `cfg` taken before the reload.
            EsferasConfig.load(mainRegistry.configDir);
            msg(sender, EnumChatFormatting.GREEN + "esferas.json recarregado ("
                    + EsferasConfig.get().pontos.size() + " ponto(s)).");
        } else if ("sortear".equals(sub)) {
            // With a name argument only online players are found. Without one the sender is the
            // target, so the console with no name gets "not found".
            EntityPlayerMP alvo = (args.length > 1) ? porNick(args[1]) : quemUsou(sender);
            if (alvo == null) {
                msg(sender, EnumChatFormatting.RED + "Jogador nao encontrado.");
                return;
            }
            RadarServidor.zerarEspera(alvo); // ignora a espera do jogador
            RadarServidor.usar(alvo);        // sorteio imediato
            msg(sender, EnumChatFormatting.GREEN + "Sorteado para "
                    + alvo.func_70005_c_() + ".");
        } else if ("limpar".equals(sub)) {
            EntityPlayerMP alvo = (args.length > 1) ? porNick(args[1]) : quemUsou(sender);
            if (alvo == null) {
                msg(sender, EnumChatFormatting.RED + "Jogador nao encontrado.");
                return;
            }
            RadarServidor.limpar(alvo);
            msg(sender, EnumChatFormatting.GREEN + "Esferas apagadas de "
                    + alvo.func_70005_c_() + ".");
        } else if ("radar".equals(sub)) {
            // Entrega o item radar ao jogador; não sorteia.
            EntityPlayerMP alvo = (args.length > 1) ? porNick(args[1]) : quemUsou(sender);
            if (alvo == null) {
                msg(sender, EnumChatFormatting.RED + "Jogador nao encontrado.");
                return;
            }
            darRadar(sender, alvo, cfg);
        } else {
            msg(sender, EnumChatFormatting.RED + "Subcomando desconhecido. " + func_71518_a(sender));
        }
    }

    /**
     * Entrega ao jogador um item-radar com o nome da config.
     * Se o inventário estiver cheio, o item cai ao lado.
     */
    private void darRadar(ICommandSender sender, EntityPlayerMP alvo, EsferasConfig.Config cfg) {
        // The item is looked up in the registry by the config's id string; a null or non-Item
        // result fails the `instanceof` check and nothing is given.
        Object obj = Item.field_150901_e.func_82594_a(cfg.itemBase);
        if (!(obj instanceof Item)) {
            msg(sender, EnumChatFormatting.RED + "itemBase invalido na config: " + cfg.itemBase);
            return;
        }
        ItemStack pilha = new ItemStack((Item) obj, 1);
        pilha.func_151001_c(cfg.itemNome); // nome de exibição
        if (!alvo.field_71071_by.func_70441_a(pilha)) {
            alvo.func_70099_a(pilha, 0.5F); // inventário cheio: cai ao lado
        }
        alvo.field_71071_by.func_70296_d();
        msg(sender, EnumChatFormatting.GREEN + "Radar entregue a " + alvo.func_70005_c_() + ".");
    }

    /**
     * Appends to the end of the list, so the new point's number is the list size after adding. It
     * saves at once, and a `y` of -1 is shown as surface.
     */
    private void adicionar(ICommandSender sender, int x, int y, int z, String nome) {
        EsferasConfig.Ponto pt = new EsferasConfig.Ponto(x, y, z);
        pt.nome = nome;
        EsferasConfig.get().pontos.add(pt);
        EsferasConfig.salvar();
        msg(sender, EnumChatFormatting.GREEN + "Ponto " + EsferasConfig.get().pontos.size()
                + " adicionado: x=" + x + " y=" + (y >= 0 ? y : "superfície") + " z=" + z);
    }

    /** Junta o opcional [nome] (pode ter espaço). */
    private static String nome(String[] args, int desde) {
        // Returns "" when no name words follow. Otherwise the words are joined with single spaces:
        // ["add","Vale","Norte"] from index 1 gives "Vale Norte".
        if (args.length <= desde) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = desde; i < args.length; i++) {
            if (i > desde) sb.append(' ');
            sb.append(args[i]);
        }
        return sb.toString();
    }

    /** O jogador que rodou, ou null se foi o console/comando-bloco. */
    private static EntityPlayerMP quemUsou(ICommandSender sender) {
        return (sender instanceof EntityPlayerMP) ? (EntityPlayerMP) sender : null;
    }

    /** Jogador online pelo nick, ou null. */
    private static EntityPlayerMP porNick(String nick) {
        return MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(nick);
    }

    private static void msg(ICommandSender sender, String texto) {
        sender.func_145747_a(new ChatComponentText(texto));
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        // The first argument completes against the same ten subcommand names that the execute
        // method accepts.
        if (args.length == 1) {
            List<String> subs = new ArrayList<String>();
            subs.add("add"); subs.add("addxyz"); subs.add("addxz"); subs.add("list");
            subs.add("remove"); subs.add("reload"); subs.add("sortear");
            subs.add("limpar"); subs.add("radar"); subs.add("itemmao");
            return func_71530_a(args, subs.toArray(new String[subs.size()]));
        }
        // Lowercased here for the same reason as in the execute method, so completion follows
        // case-insensitive subcommands.
        String sub = args[0].toLowerCase();
        // /esferas sortear|limpar|radar <jogador>
        if (args.length == 2 && ("sortear".equals(sub) || "limpar".equals(sub) || "radar".equals(sub))) {
            return func_71530_a(args, MinecraftServer.func_71276_C().func_71213_z());
        }
        // /esferas remove <n>
        if (args.length == 2 && "remove".equals(sub)) {
            // Offers "1" to the current list size, matching the range `remove` accepts; an empty
            // list offers nothing.
            int n = EsferasConfig.get().pontos.size();
            String[] nums = new String[n];
            for (int i = 0; i < n; i++) nums[i] = String.valueOf(i + 1);
            return func_71530_a(args, nums);
        }
        // addxyz/addxz: sugere a coordenada atual de quem digita, eixo a eixo.
        EntityPlayerMP p = quemUsou(sender);
        if (p != null && (("addxyz".equals(sub) && args.length <= 4)
                || ("addxz".equals(sub) && args.length <= 3))) {
            double pes = (p.field_70121_D != null)
                    ? p.field_70121_D.field_72338_b
                    : p.field_70163_u - p.field_70129_M;
            int[] xyz = new int[] {
                    (int) Math.floor(p.field_70165_t),
                    (int) Math.floor(pes + 0.01),
                    (int) Math.floor(p.field_70161_v)};
            // The argument index picks the axis. For `addxyz`, length 2 gives x, 3 gives y and 4
            // gives z. For `addxz`, length 2 gives x (0) and length 3 jumps to z (index 2),
            // skipping y.
            int eixo = "addxz".equals(sub) ? (args.length == 2 ? 0 : 2) : args.length - 2;
            return func_71530_a(args, new String[] { String.valueOf(xyz[eixo]) });
        }
        return null;
    }
}
