/*
 * Opens a shop screen on a player's client, or reloads the shops. One argument "reload" needs op
 * level 4 and reloads the registry. Two or more arguments open a shop for another player and need
 * op level 2. Otherwise the sender opens a shop for themselves. For shops with daily offer lists,
 * the current list id and the seconds until refresh are read from the world's DailyOfferState.
 * They go into one PacketShopOpen to the target, with the target's balance and the currency's
 * symbol and name.
 */
package com.mivatia.command;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketShopOpen;
import com.mivatia.shop.DailyOfferConfig;
import com.mivatia.shop.DailyOfferState;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopRegistry;
import com.mivatia.shop.currency.ShopCurrency;
import com.mivatia.shop.currency.ShopCurrencyManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public class CommandShop extends CommandBase {
    @Override
    public String func_71517_b() {
        return "lojaabrir";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Abrir a propria loja e livre; reload e abrir para outros checam OP no proprio comando
        return true;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/lojaabrir [shopId] | /lojaabrir <nick> <shopId> | /lojaabrir reload";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // subcomando reload (exige OP 4)
        if (args.length == 1 && "reload".equalsIgnoreCase(args[0])) {
            // Level 4 is checked here, inside the command, because the general permission gate
            // lets every sender through.
            if (!sender.func_70003_b(4, func_71517_b())) { sender.func_145747_a(new ChatComponentText("\u00a7c[Loja] Sem permissao.")); return; }
            ShopRegistry.getInstance().reload();
            sender.func_145747_a(new ChatComponentText("\u00a7a[Loja] Lojas e moeda recarregadas."));
            return;
        }

        ShopRegistry reg = ShopRegistry.getInstance();
        // When nothing is loaded the command stops here, before a target or shop is resolved, so
        // no packet is sent.
        if (!reg.isLoaded()) {
            sender.func_145747_a(new ChatComponentText(
                "\u00a7c[Loja] Nenhuma loja configurada. Crie JSONs em config/crow/shop/shops/."));
            return;
        }

        // Resolve jogador-alvo + loja. Com nick exige OP 2
        EntityPlayerMP target; String shopId;
        // Only the first two arguments are read, and extra ones are ignored. For example,
        // "/lojaabrir Steve mineral x" targets Steve with shopId "mineral".
        if (args.length >= 2) {
            if (!sender.func_70003_b(2, func_71517_b())) {
                sender.func_145747_a(new ChatComponentText("\u00a7c[Loja] Sem permissao para abrir a loja para outros jogadores."));
                return;
            }
            target = findPlayerByName(sender, args[0]);
            if (target == null) { sender.func_145747_a(new ChatComponentText("\u00a7c[Loja] Jogador nao encontrado: " + args[0])); return; }
            shopId = args[1];
        } else {
            if (!(sender instanceof EntityPlayer)) {
                sender.func_145747_a(new ChatComponentText("\u00a7cApenas um jogador pode usar este comando."));
                return;
            }
            target = (EntityPlayerMP) sender;
            // No arguments leave shopId null, so the default shop is used below. A single argument
            // is the shop id, because "reload" was already handled above.
            shopId = (args.length == 1) ? args[0] : null;
        }

        // A null or empty id falls back to the no-argument getShop(). Any other id that is not
        // found gives null and the "not found" message.
        ShopDefinition def = (shopId == null || shopId.isEmpty()) ? reg.getShop() : reg.getShop(shopId);
        if (def == null) { sender.func_145747_a(new ChatComponentText("\u00a7c[Loja] Loja nao encontrada: " + shopId)); return; }

        // Lista do dia atual (se a loja tiver ofertas diarias)
        String currentOfferListId = "";
        // These defaults are sent when the shop has no offer lists or no current list: an empty
        // list id and zero seconds.
        long secondsUntilRefresh = 0L;
        DailyOfferConfig offerCfg = def.getDailyOffers();
        if (offerCfg != null && offerCfg.getOfferLists() != null && !offerCfg.getOfferLists().isEmpty()) {
            // The state comes from the server's world object, not the target's world, so every
            // player sees the same current list.
            DailyOfferState state = DailyOfferState.get(MinecraftServer.func_71276_C().func_130014_f_());
            DailyOfferConfig.OfferList current = state.getCurrentOffer(offerCfg);
            if (current != null) {
                currentOfferListId = current.getId();
                secondsUntilRefresh = state.getSecondsUntilRefresh(offerCfg);
            }
        }

        ShopCurrency cur = ShopCurrencyManager.forShop(def);
        // The balance is read once, when the shop opens, and sent with the shop definition.
        mainRegistry.network.sendTo(new PacketShopOpen(def, currentOfferListId, secondsUntilRefresh,
                cur.getBalance(target), cur.symbol(), cur.displayName()), target);
        // This is a reference comparison. A player who names themselves gets no confirmation line.
        if (target != sender) {
            sender.func_145747_a(new ChatComponentText("\u00a7a[Loja] \u00a7f" + def.getTitle()
                    + "\u00a7a aberta para \u00a7f" + target.func_146103_bH().getName() + "\u00a7a."));
        }
    }

    /** Acha o jogador por nick: seletor padrao (@p, @a, alvo…) e, se nao houver, pelo nome na lista. */
    private static EntityPlayerMP findPlayerByName(ICommandSender sender, String name) {
        // A selector or name match is tried first. If it finds nobody, an exact lookup in the
        // online player list follows, and null is returned when both fail.
        EntityPlayerMP bySelector = net.minecraft.command.PlayerSelector.func_82386_a(sender, name);
        if (bySelector != null) return bySelector;
        return MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public java.util.List func_71516_a(ICommandSender sender, String[] args) {
        java.util.List<String> options = new java.util.ArrayList<String>();
        // The first argument may be "reload", a shop id or a player name, so all three are
        // offered. Matching is a case-insensitive prefix test: for example, "mi" matches a shop
        // "Mineral" and a player "Mike".
        if (args.length == 1) {
            String partial = args[0].toLowerCase();
            if ("reload".startsWith(partial)) options.add("reload");
            for (ShopDefinition def : ShopRegistry.getInstance().getShops()) {
                if (def.getId().toLowerCase().startsWith(partial)) options.add(def.getId());
            }
            for (Object o : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
                String name = ((EntityPlayerMP) o).func_146103_bH().getName();
                if (name.toLowerCase().startsWith(partial)) options.add(name);
            }
        } else if (args.length == 2) {
            // The second position is always a shop id, so only shop ids are offered here.
            String partial = args[1].toLowerCase();
            for (ShopDefinition def : ShopRegistry.getInstance().getShops()) {
                if (def.getId().toLowerCase().startsWith(partial)) options.add(def.getId());
            }
        }
        return options;
    }
}
