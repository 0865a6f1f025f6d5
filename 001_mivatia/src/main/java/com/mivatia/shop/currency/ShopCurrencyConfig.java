package com.mivatia.shop.currency;

/**
 * Configuracao da moeda a ser usada por uma loja, lida do JSON (campo "currency"
 * na raiz da definicao da loja):
 *
 *   "currency": {
 *       "type": "nbt",
 *       "nbtKey": "Ryous",
 *       "displayName": "Ryous",
 *       "symbol": "R$"
 *   }
 *
 * Para Money Essentials:
 *
 *   "currency": {
 *       "type": "essentials",
 *       "displayName": "Coins",
 *       "symbol": "",
 *       "essentialsTakeCommand": "eco take {player} {amount}",
 *       "essentialsGiveCommand": "eco give {player} {amount}"
 *   }
 *
 * Campos ausentes ficam com os padroes desta classe.
 */
public class ShopCurrencyConfig {

    /** "nbt" (padrao) ou "essentials". */
    public String type             = "nbt";

    // ── tipo nbt ─────────────────────────────────────────────────────
    /** Chave inteira dentro de PlayerPersisted (padrao "Ryous"). */
    public String nbtKey           = "Ryous";

    // ── exibicao ─────────────────────────────────────────────────────
    public String displayName = "Ryous";
    public String symbol      = "R$";

    // ── tipo essentials (comandos console) ───────────────────────────
    public String essentialsTakeCommand = "eco take {player} {amount}";
    /**
     * {player} and {amount} are replaced before the command is dispatched.
     */
    public String essentialsGiveCommand = "eco give {player} {amount}";

    /**
     * The match ignores case. Any other type, including a typo, makes the manager build the NBT
     * currency.
     */
    public boolean isEssentials() {
        return "essentials".equalsIgnoreCase(type);
    }
}
