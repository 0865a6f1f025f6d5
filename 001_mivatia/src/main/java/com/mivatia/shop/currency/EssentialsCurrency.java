/*
 * Gives a shop a balance held by the Essentials plugin, reached only through reflection on Bukkit
 * so that this class still loads when Bukkit is absent. The static Bukkit handles and the console
 * sender are looked up once, on first use. The plugin and user are fetched again on every call,
 * while the getPlugin, getUser and getMoney handles are cached from the runtime class of the first
 * object that answers. Balance is read from the user's money, and withdraw and deposit run
 * templated console commands. If setup fails, balances read as 0 and commands do nothing.
 */
package com.mivatia.shop.currency;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Moeda sobre o plugin Money Essentials (via comandos do console).
 *
 * Nao armazena referencia ao User/Plugin entre chamadas: a cada operacao pega o
 * plugin pelo Bukkit PluginManager e o usuario na hora.
 *
 * Usa REFLEXAO no Bukkit para nao forcar dependencia dura: a classe carrega
 * mesmo sem Bukkit; se ele nao estiver disponivel, as operacoes viram no-op e
 * getBalance() devolve 0.
 *
 * Saldo via User.getMoney(). Escrita via comandos tipo
 * "eco give/take {player} {amount}" executados pelo console.
 */
public class EssentialsCurrency implements ShopCurrency {

    /**
     * Command templates whose {player} and {amount} placeholders are filled in by dispatch.
     */
    private final String takeCommand;
    private final String giveCommand;
    private final String displayName;
    private final String symbol;

    // reflexao (resolvida sob demanda)
    private boolean reflectInit = false;
    private java.lang.reflect.Method mGetServer;
    private java.lang.reflect.Method mGetPluginManager;
    private java.lang.reflect.Method mGetPlugin;
    private java.lang.reflect.Method mGetUser;
    private java.lang.reflect.Method mGetMoney;
    private java.lang.reflect.Method mGetConsoleSender;
    private java.lang.reflect.Method mDispatchCommand;
    private Object consoleSender;
    private boolean reflectOk = false;

    public EssentialsCurrency(ShopCurrencyConfig cfg) {
        // A null field falls back to the same eco command text that ShopCurrencyConfig already
        // uses as its default.
        this.takeCommand  = cfg.essentialsTakeCommand != null ? cfg.essentialsTakeCommand : "eco take {player} {amount}";
        this.giveCommand  = cfg.essentialsGiveCommand != null ? cfg.essentialsGiveCommand : "eco give {player} {amount}";
        this.displayName  = cfg.displayName != null ? cfg.displayName : "";
        this.symbol       = cfg.symbol != null ? cfg.symbol : "";
    }

    private synchronized void initReflection() {
        if (reflectInit) return;
        // The flag is set before the attempt, so setup runs once per instance and a failure is
        // never retried; only a new instance, built after the manager's cache is cleared, tries
        // again.
        reflectInit = true;
        try {
            Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
            mGetServer        = bukkit.getMethod("getServer");
            Object server     = mGetServer.invoke(null);
            // getPluginManager is looked up on the runtime class of the returned server object,
            // not on an interface.
            mGetPluginManager = server.getClass().getMethod("getPluginManager");
            mGetConsoleSender = bukkit.getMethod("getConsoleSender");
            consoleSender     = mGetConsoleSender.invoke(null);
            Class<?> senderClass = Class.forName("org.bukkit.command.CommandSender");
            mDispatchCommand = bukkit.getMethod("dispatchCommand", senderClass, String.class);
            reflectOk = true;
        } catch (Throwable t) {
            reflectOk = false;
            log("Bukkit/Essentials nao disponivel: " + t);
        }
    }

    /** Resolve o User atual do Essentials do jogador (null se indisponivel). */
    private Object essUser(String playerName) {
        initReflection();
        if (!reflectOk) return null;
        try {
            Object server = mGetServer.invoke(null);
            Object pm     = mGetPluginManager.invoke(server);
            if (mGetPlugin == null) mGetPlugin = pm.getClass().getMethod("getPlugin", String.class);
            Object ess    = mGetPlugin.invoke(pm, "Essentials");
            // A missing plugin gives a null user, which getBalance turns into a balance of 0.
            if (ess == null) return null;                       // plugin off / em reload
            if (mGetUser == null) mGetUser = ess.getClass().getMethod("getUser", String.class);
            return mGetUser.invoke(ess, playerName);
        } catch (Throwable t) {
            log("erro acessando Essentials: " + t);
            return null;
        }
    }

    @Override
    public long getBalance(EntityPlayer player) {
        Object user = essUser(player.func_70005_c_());
        if (user == null) return 0L;
        try {
            if (mGetMoney == null) mGetMoney = user.getClass().getMethod("getMoney");
            Object money = mGetMoney.invoke(user); // BigDecimal
            // longValue drops any fraction, so a balance of 12.75 counts as 12.
            if (money instanceof BigDecimal) return ((BigDecimal) money).longValue();
            if (money instanceof Number) return ((Number) money).longValue();
        } catch (Throwable t) {
            log("erro lendo saldo: " + t);
        }
        return 0L;
    }

    @Override
    public boolean withdraw(EntityPlayerMP player, long amount) {
        // A zero or negative amount succeeds without running any command.
        if (amount <= 0) return true;
        // dispatch reports failures only to the log, so after the balance check this returns true
        // whether or not the command ran.
        if (getBalance(player) < amount) return false;
        dispatch(takeCommand, player.func_70005_c_(), amount);
        return true;
    }

    @Override
    public void deposit(EntityPlayerMP player, long amount) {
        if (amount <= 0) return;
        dispatch(giveCommand, player.func_70005_c_(), amount);
    }

    private void dispatch(String template, String playerName, long amount) {
        initReflection();
        if (!reflectOk) return;
        // With the default take template, player name "p1" and amount 250, this builds "eco take
        // p1 250".
        String cmd = template.replace("{player}", playerName)
                             .replace("{amount}", String.valueOf(amount))
                             .trim();
        // A leading slash is stripped, so a template written as "/eco give ..." runs the same as
        // one without it.
        if (cmd.startsWith("/")) cmd = cmd.substring(1);
        try {
            mDispatchCommand.invoke(null, consoleSender, cmd);
        } catch (Throwable t) {
            log("erro executando '" + cmd + "': " + t);
        }
    }

    @Override
    public String format(long amount) {
        // Symbol "Z" and 1500 give "Z1500"; with no symbol, display name "Coins" gives "1500
        // Coins"; with neither, just "1500".
        if (symbol != null && !symbol.isEmpty()) return symbol + amount;
        if (displayName != null && !displayName.isEmpty()) return amount + " " + displayName;
        return String.valueOf(amount);
    }

    @Override public String symbol()      { return symbol; }
    @Override public String displayName() { return displayName; }

    private static void log(String msg) {
        System.out.println("[CrowShop/Essentials] " + msg);
    }
}
