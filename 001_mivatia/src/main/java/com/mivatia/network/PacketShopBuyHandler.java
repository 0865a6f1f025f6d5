/*
 * Processes purchase requests on the server. onMessage looks up the shop and its currency, clamps
 * the quantity, and routes the request to the offer path or the catalog path. Each path checks the
 * item and price, then withdraws the total from the player's currency. Only after a successful
 * withdrawal does it run the configured commands as console. Every path of onMessage ends in one
 * PacketShopBalance reply.
 */
package com.mivatia.network;

import com.mivatia.command.ServerCommandRunner;
import com.mivatia.main.mainRegistry;
import com.mivatia.shop.DailyOfferConfig;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopGenericItem;
import com.mivatia.shop.ShopPrice;
import com.mivatia.shop.ShopRegistry;
import com.mivatia.shop.currency.ShopCurrency;
import com.mivatia.shop.currency.ShopCurrencyManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketShopBuyHandler implements IMessageHandler<PacketShopBuy, IMessage> {

    @Override
    public IMessage onMessage(final PacketShopBuy msg, MessageContext ctx) {
        final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

        ShopDefinition def = ShopRegistry.getInstance().getShop(msg.shopId);
        if (def == null) {
            // When the shop is missing there is no currency to ask, so the reply carries a balance
            // of 0.
            reply(player, false, 0, "Loja nao encontrada.");
            return null;
        }

        ShopCurrency cur = ShopCurrencyManager.forShop(def);
        // fromBytes reads the raw int without the constructor's clamp, so the range 1 to 128 is
        // enforced again here. For example, 0 becomes 1 and 500 becomes 128.
        final int qty = Math.max(1, Math.min(128, msg.quantity));

        Result r;
        // A request counts as an offer only if it has a non-empty list id and a non-negative slot
        // index. Otherwise it is handled as a catalog purchase, even when one of those fields is
        // set.
        boolean fromOffer = msg.offerListId != null && !msg.offerListId.isEmpty() && msg.offerSlotIndex >= 0;

        if (fromOffer) {
            r = processOfferBuy(msg, player, def, qty, cur);
        } else {
            r = processCatalogBuy(msg, player, def, qty, cur);
        }

        // The balance is read after processing, so on success it already reflects the withdrawal.
        reply(player, r.success, cur.getBalance(player), r.message);
        return null;
    }

    private Result processCatalogBuy(PacketShopBuy msg, EntityPlayerMP player, ShopDefinition def, int qty, ShopCurrency cur) {
        if (!"generic_item".equals(msg.itemType)) return Result.fail("Tipo de item invalido.");
        ShopGenericItem item = ShopRegistry.getInstance().findGenericItem(msg.itemId, msg.shopId);
        if (item == null) return Result.fail("Item nao encontrado.");
        ShopPrice price = item.getPrimaryPrice();
        if (price == null) return Result.fail("Item sem preco configurado.");

        // Example: a price amount of 50 with qty 3 gives a total of 150, withdrawn in one call.
        long total = price.getAmount() * qty;
        if (!cur.withdraw(player, total)) {
            return Result.fail("Saldo insuficiente! Necessario: " + cur.format(total));
        }
        runCommands(player, item.getCommands(), qty);
        return Result.ok(item.getName() + " x" + qty);
    }

    private Result processOfferBuy(PacketShopBuy msg, EntityPlayerMP player, ShopDefinition def, int qty, ShopCurrency cur) {
        DailyOfferConfig cfg = def.getDailyOffers();
        if (cfg == null) return Result.fail("Oferta invalida.");

        DailyOfferConfig.OfferList list = findOfferList(cfg, msg.offerListId);
        // The lower bound of offerSlotIndex was already checked in onMessage, so only the upper
        // bound is needed before calling get.
        if (list == null || msg.offerSlotIndex >= list.getSlots().size()) {
            return Result.fail("Oferta invalida.");
        }
        DailyOfferConfig.OfferSlot slot = list.getSlots().get(msg.offerSlotIndex);

        if (slot.isGenericItem()) {
            ShopGenericItem item = ShopRegistry.getInstance().findGenericItem(slot.getRef(), msg.shopId);
            if (item == null) return Result.fail("Item da oferta nao encontrado.");
            ShopPrice base = item.getPrimaryPrice();
            if (base == null) return Result.fail("Item da oferta sem preco.");

            // The slot derives the unit price from the item's base amount, and that unit price is
            // then multiplied by the quantity.
            long basePrice = slot.discountedAmount(base.getAmount());
            long total = basePrice * qty;
            if (!cur.withdraw(player, total)) {
                return Result.fail("Saldo insuficiente! Necessario: " + cur.format(total));
            }
            runCommands(player, item.getCommands(), qty);
            return Result.ok(item.getName() + " x" + qty);

        } else if (slot.isAccessory()) {
            // Accessory offers use the slot's own price with no discount step, and they run at
            // most one command.
            ShopPrice price = slot.getPrice();
            if (price == null) return Result.fail("Oferta sem preco.");
            long total = price.getAmount() * qty;
            if (!cur.withdraw(player, total)) {
                return Result.fail("Saldo insuficiente! Necessario: " + cur.format(total));
            }
            if (slot.getCommand() != null && !slot.getCommand().isEmpty()) {
                runCommand(player, slot.getCommand(), qty);
            }
            return Result.ok(slot.getName() + " x" + qty);
        }

        return Result.fail("Tipo de oferta nao suportado.");
    }

    private void runCommands(EntityPlayerMP player, List<String> raws, int qty) {
        for (String raw : raws) runCommand(player, raw, qty);
    }

    private void runCommand(EntityPlayerMP player, String raw, int qty) {
        if (raw == null || raw.trim().isEmpty()) return;

        // Com "{qtd}" no comando, a quantidade vai no proprio comando e ele
        // roda uma vez. Sem "{qtd}", o comando roda `qty` vezes.
        boolean placeholder = raw.contains("{qtd}");
        // Example: "give {player} diamond {qtd}" with qty 3 runs once with 3 in the command, while
        // "give {player} diamond 1" with qty 3 runs three times.
        int vezes = placeholder ? 1 : qty;

        // Both placeholders are replaced wherever they occur, and the result is trimmed.
        String cmd = raw.replace("{player}", player.func_70005_c_())
                        .replace("{qtd}", String.valueOf(qty))
                        .trim();

        // Executa pelo console, sem depender do nivel de permissao do jogador.
        for (int i = 0; i < vezes; i++) {
            boolean ok = ServerCommandRunner.runAsConsole(cmd);
            // The first failed run stops the remaining repetitions and is only logged. The
            // purchase result is unaffected, because runCommand returns nothing.
            if (!ok) {
                System.out.println("[CrowShop] comando nao executou (nao encontrado?): " + cmd);
                break;
            }
        }
    }

    private void reply(EntityPlayerMP player, boolean success, long balance, String message) {
        mainRegistry.network.sendTo(new PacketShopBalance(success, balance, message), player);
    }

    private DailyOfferConfig.OfferList findOfferList(DailyOfferConfig cfg, String id) {
        for (DailyOfferConfig.OfferList list : cfg.getOfferLists()) {
            // The first list whose id matches exactly is returned; if none matches, the result is
            // null.
            if (list.getId().equals(id)) return list;
        }
        return null;
    }

    /**
     * Immutable outcome of one purchase attempt, built through ok or fail. Its message becomes the
     * text of the client reply.
     */
    private static class Result {
        final boolean success;
        final String message;
        private Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
        static Result ok(String msg) { return new Result(true, msg); }
        static Result fail(String msg) { return new Result(false, msg); }
    }
}
