package com.mivatia.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

/**
 * Executa um comando no servidor sem depender de um {@code ICommandSender} vivo.
 *
 * <p>Este runner faz interceptacoes simples por texto: "{@code give <player> <item> [qty]
 * [damage]}" executa direto. Ja outros comandos vao como console.</p>
 */
public final class ServerCommandRunner {

    private ServerCommandRunner() {}

    /**
     * Executa {@code cmd} do servidor. Tenta caminho rapido ({@code give} em Java) primeiro,
     * depois dispatch oficial e, se falhar, via {@code org.bukkit.Bukkit} se houver Bukkit.
     * Retorna {@code true} se algum caminho marcou sucesso.
     */
    public static boolean runAsConsole(String cmd) {
        if (cmd == null) return false;
        String c = cmd.trim();
        if (c.isEmpty()) return false;
        // The slash is stripped so "give" matches p[0] and Bukkit receives the bare command.
        if (c.startsWith("/")) c = c.substring(1);

        // Intercepta "give <nome> <item> [qty [damage]]" e entrega direto
        Boolean dado = darDireto(c);
        // Null means darDireto did not handle the command, so it falls through. A non-null result
        // is returned as is.
        if (dado != null) return dado;

        boolean ok = false;
        try {
            MinecraftServer srv = MinecraftServer.func_71276_C();
            if (srv != null) {
                // The result is the number of successful executions, and any positive count is
                // success. A thrown error is swallowed so the Bukkit path is still tried.
                ok = srv.func_71187_D().func_71556_a(srv, c) > 0;
            }
        } catch (Throwable t) {
            // segue para bukkit
        }
        if (!ok) {
            ok = dispatchViaBukkitConsole(c);
        }
        return ok;
    }

    /**
     * Faz {@code give <nome> <item> [qty [damage]]} diretamente em Java, SEM passar por
     * {@code ServerCommandManager}.
     *
     * @return {@code true} se entregou com sucesso, {@code null} se nao eh um give valido.
     */
    static Boolean darDireto(String c) {
        String[] p = c.split("\\s+");
        if (p.length < 3) return null;
        if (!"give".equalsIgnoreCase(p[0])) return null;

        MinecraftServer srv = MinecraftServer.func_71276_C();
        if (srv == null) return null;
        EntityPlayerMP alvo = srv.func_71203_ab().func_152612_a(p[1]);
        // Selectors such as @p are not resolved here. Since they match no name, vanilla handles
        // them.
        if (alvo == null) return null; // let vanilla decide
        // An unknown id gives null, and instanceof rejects it.
        Object item = Item.field_150901_e.func_82594_a(p[2]);
        if (!(item instanceof Item)) return null;

        int qtd = 1, dano = 0;
        try {
            // Quantity is clamped to 1..2304. For example, "0" gives 1 and "5000" gives 2304. A
            // non-numeric quantity or damage hands the command to vanilla.
            if (p.length > 3) qtd = Math.max(1, Math.min(2304, Integer.parseInt(p[3])));
            if (p.length > 4) dano = Integer.parseInt(p[4]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (p.length > 5) return null; // com mais args (ex.: NBT), deixa o give vanilla tratar

        Item it = (Item) item;
        // Items are split into stacks of at most the max stack size. For example, 100 with a max
        // of 64 gives 64, then 36.
        int max = Math.max(1, it.func_77639_j());
        while (qtd > 0) {
            int n = Math.min(qtd, max);
            ItemStack s = new ItemStack(it, n, dano);
            // A partial add leaves the remainder in s, so only that leftover is dropped at the
            // player.
            if (!alvo.field_71071_by.func_70441_a(s) && s.field_77994_a > 0) {
                alvo.func_70099_a(s, 0.5f);
            }
            qtd -= n;
        }
        // Syncs the changed inventory to the client.
        alvo.field_71069_bz.func_75142_b();
        // This is true even when part of the items were dropped instead of stored.
        return Boolean.TRUE;
    }

    /** Delega o fallback para {@code org.bukkit.Bukkit} via reflexao (evita hard dependency). */
    public static boolean dispatchViaBukkitConsole(String cmd) {
        try {
            Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
            Object console = bukkit.getMethod("getConsoleSender").invoke(null);
            Class<?> senderCls = Class.forName("org.bukkit.command.CommandSender");
            Object result = bukkit.getMethod("dispatchCommand", senderCls, String.class)
                .invoke(null, console, cmd);
            return (result instanceof Boolean) && ((Boolean) result).booleanValue();
        } catch (Throwable t) {
            return false;
        }
    }
}
