/*
 * Sets one cosmetic slot of an online player's server-side model-part array and broadcasts the
 * result. It validates the player name, the slot string through CosmeticSlot.fromString, and that
 * CosmeticRegistry.idExists accepts the integer id. It copies the current array into one at least
 * CosmeticSlot.COUNT long and overwrites only the chosen slot's index. The new array is then
 * stored in ServerModelPartsStorage and sent with PacketHelper.sendToAll. nomesDeSlot builds the
 * lowercase slot list shown in usage and errors.
 */
package com.mivatia.command;

import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.cosmetic.CosmeticSlot;
import com.mivatia.network.PacketHelper;
import com.mivatia.network.ServerModelPartsStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /setcosmetico <jogador> <slot> <id>
 *
 * Admin de cosmético POR SLOT. Edita o model-part daquele slot no array do
 * servidor e faz broadcast. id 0 remove a peça.
 */
public class CommandSetCosmetico extends CommandBase {

    @Override public String func_71517_b()             { return "setcosmetico"; }
    @Override public int    func_82362_a() { return 2; }

    @Override public String func_71518_a(ICommandSender sender) {
        // The slot list in the usage text is built from the enum, so it follows any change to
        // CosmeticSlot.
        return "/setcosmetico <jogador> <" + nomesDeSlot() + "> <id>  (id 0 tira)";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 3) {
            msg(sender, EnumChatFormatting.RED + "Uso: " + func_71518_a(sender));
            return;
        }

        EntityPlayerMP alvo = MinecraftServer.func_71276_C()
            .func_71203_ab().func_152612_a(args[0]);
        if (alvo == null) {
            msg(sender, EnumChatFormatting.RED + "Jogador \"" + args[0] + "\" nao encontrado.");
            return;
        }

        // Any string fromString cannot map gives null and lists the valid slot names.
        CosmeticSlot slot = CosmeticSlot.fromString(args[1]);
        if (slot == null) {
            msg(sender, EnumChatFormatting.RED + "Slot invalido. Use: " + nomesDeSlot());
            return;
        }

        int id;
        try { id = Integer.parseInt(args[2]); }
        catch (NumberFormatException e) {
            msg(sender, EnumChatFormatting.RED + "O id tem que ser um numero.");
            return;
        }
        // The id must pass the registry check before any array is built or stored.
        if (!CosmeticRegistry.idExists(id)) {
            msg(sender, EnumChatFormatting.RED + "Nao existe cosmetico com id " + id + ".");
            return;
        }

        int[] atual = ServerModelPartsStorage.getModelParts(alvo);
        // The stored array may be null or shorter than the slot count. For example, a stored
        // length of 3 with COUNT 5 gives a new array of 5: the three old entries are copied and
        // the rest stay 0.
        int tam = Math.max(CosmeticSlot.COUNT, atual != null ? atual.length : 0);
        int[] novo = new int[tam];
        if (atual != null) System.arraycopy(atual, 0, novo, 0, atual.length);
        // Every other slot keeps its previous value; only this index is overwritten.
        novo[slot.index] = id;

        // The array is stored before the broadcast, so the server state and what clients receive
        // match.
        ServerModelPartsStorage.setModelParts(alvo, novo);
        PacketHelper.sendToAll(novo, alvo);

        msg(sender, EnumChatFormatting.GREEN + slot.displayName + " de "
            + alvo.func_70005_c_() + ": " + CosmeticRegistry.nameForId(id)
            + " (" + id + ")");
    }

    /**
     * Joins the lowercased enum constant names with '|' in declaration order.
     */
    private static String nomesDeSlot() {
        StringBuilder sb = new StringBuilder();
        for (CosmeticSlot s : CosmeticSlot.values()) {
            if (sb.length() > 0) sb.append('|');
            sb.append(s.name().toLowerCase());
        }
        return sb.toString();
    }

    private static void msg(ICommandSender sender, String texto) {
        sender.func_145747_a(new ChatComponentText(texto));
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1)
            return func_71530_a(args,
                MinecraftServer.func_71276_C().func_71213_z());
        if (args.length == 2) {
            // nomes de slot
            List<String> nomes = new ArrayList<String>();
            // The suggested slot names use the same lowercase enum names as the usage text.
            for (CosmeticSlot s : CosmeticSlot.values()) nomes.add(s.name().toLowerCase());
            return func_71530_a(args, nomes.toArray(new String[nomes.size()]));
        }
        // Past the second argument this returns null, whereas the other commands here return an
        // empty list.
        return null;
    }
}
