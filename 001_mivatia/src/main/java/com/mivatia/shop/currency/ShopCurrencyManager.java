package com.mivatia.shop.currency;

import com.mivatia.shop.ShopDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolve o {@link ShopCurrency} de uma loja a partir de sua ShopDefinition.
 * Cacheia um provedor por loja para evitar reflexao/re-resolucao a cada operacao.
 */
public final class ShopCurrencyManager {

    private static final ShopCurrencyConfig DEFAULT_CONFIG = new ShopCurrencyConfig();
    /** Usado quando a loja nao declara moeda. */
    private static final ShopCurrency DEFAULT_PROVIDER = new NbtCurrency(DEFAULT_CONFIG);

    // id da loja -> provider de moeda
    private static final java.util.Map<String, ShopCurrency> perShop
        = new java.util.HashMap<String, ShopCurrency>();
    private ShopCurrencyManager() {}

    /** Limpa o cache de moeda por loja (AO RECARREGAR, senao moeda renomeada/removida
     *  ficaria valendo com o provider antigo). */
    public static void clearCache() {
        perShop.clear();
    }

    /** Moeda de uma loja especifica. */
    public static ShopCurrency forShop(ShopDefinition def) {
        // A shop with no currency block uses one shared NBT provider with the class defaults, key
        // "Ryous".
        if (def == null || def.getCurrency() == null) return DEFAULT_PROVIDER;
        // Providers are cached by shop id until clearCache. A changed definition with the same id
        // keeps the old provider unless the cache is cleared first, as load does.
        ShopCurrency c = perShop.get(def.getId());
        if (c == null) {
            c = build(def.getCurrency());
            perShop.put(def.getId(), c);
            log("loja '" + def.getId() + "' usa moeda: " + def.getCurrency().type);
        }
        return c;
    }

    private static ShopCurrency build(ShopCurrencyConfig cfg) {
        return cfg.isEssentials() ? new EssentialsCurrency(cfg) : new NbtCurrency(cfg);
    }

    private static void log(String msg) {
        System.out.println("[CrowShop] " + msg);
    }
}
