/*
 * Holds the bank settings read from crow/banco.json and the two currency providers built from
 * them. load parses the file into a fresh Config, replaces null currency sections with defaults
 * and clamps a negative withdrawal cap to 0. It then swaps in the new config, rebuilds both
 * providers, and writes the result back to the file. conta() and carteira() return the providers
 * from the last successful load, or the built-in defaults if no load has succeeded.
 */
package com.mivatia.banco;

import com.mivatia.shop.currency.EssentialsCurrency;
import com.mivatia.shop.currency.NbtCurrency;
import com.mivatia.shop.currency.ShopCurrency;
import com.mivatia.shop.currency.ShopCurrencyConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Config do banco em crow/banco.json. As duas moedas usam o mesmo formato do
 * "currency" das lojas ({@link ShopCurrencyConfig}):
 *
 *   "conta":    moeda guardada no banco;
 *   "carteira": moeda que o jogador carrega;
 *   "saqueMaximo": maior valor de um saque.
 */
public final class BancoConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static class Config {
        public ShopCurrencyConfig conta = contaPadrao();
        public ShopCurrencyConfig carteira = new ShopCurrencyConfig();
        public long saqueMaximo = 100000L;
    }

    private static Config cfg = new Config();
    /**
     * Both providers are built once when the class loads, from the default Config, so conta() and
     * carteira() work even if load is never called.
     */
    private static ShopCurrency conta = moeda(cfg.conta);
    private static ShopCurrency carteira = moeda(cfg.carteira);

    private BancoConfig() {}

    public static Config get() {
        return cfg;
    }

    /** Provedor da moeda da conta. */
    public static ShopCurrency conta() {
        return conta;
    }

    /** Provedor da moeda que o jogador carrega. */
    public static ShopCurrency carteira() {
        return carteira;
    }

    private static ShopCurrencyConfig contaPadrao() {
        ShopCurrencyConfig c = new ShopCurrencyConfig();
        c.nbtKey = "RyousBanco";
        return c;
    }

    /**
     * A config whose isEssentials() is true gets an EssentialsCurrency; any other config gets an
     * NbtCurrency.
     */
    private static ShopCurrency moeda(ShopCurrencyConfig c) {
        return c.isEssentials() ? new EssentialsCurrency(c) : new NbtCurrency(c);
    }

    public static void load(File configDir) {
        if (configDir == null) return;
        File arquivo = new File(configDir, "crow/banco.json");
        try {
            Config novo = new Config();
            if (arquivo.isFile()) {
                InputStreamReader in = new InputStreamReader(new FileInputStream(arquivo), "UTF-8");
                try {
                    Config lido = GSON.fromJson(in, Config.class);
                    // fromJson returns null for an empty file, and the defaults in novo are kept
                    // then.
                    if (lido != null) novo = lido;
                } finally {
                    in.close();
                }
            }
            // JSON can set a section to null explicitly, so it is refilled here; a saqueMaximo of
            // -5 becomes 0, which makes sacar reject every amount.
            if (novo.conta == null) novo.conta = contaPadrao();
            if (novo.carteira == null) novo.carteira = new ShopCurrencyConfig();
            if (novo.saqueMaximo < 0) novo.saqueMaximo = 0;
            // cfg and both providers change together, and only after parsing succeeded; an
            // exception before this point leaves the previous state in use.
            cfg = novo;
            conta = moeda(cfg.conta);
            carteira = moeda(cfg.carteira);

            // Writing back creates the file with defaults on first run; an exception here still
            // reaches the catch, but the new config is already active.
            arquivo.getParentFile().mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8");
            try {
                GSON.toJson(cfg, w);
            } finally {
                w.close();
            }
        } catch (Exception e) {
            FMLLog.warning("[CrowBanco] banco.json invalido, usando o que estava carregado: " + e, new Object[0]);
        }
    }
}
