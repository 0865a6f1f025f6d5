/*
 * Serves a phone menu to players on the server: interacting while holding the configured item
 * sends the client a JSON snapshot of warps, unlocked worlds and trainings, homes and the bounty
 * list. Client requests reach agendar, wait in a shared queue, and executar dispatches them at
 * tick end to console commands, teleports, home creation or bounty updates. Worlds and trainings
 * unlock through customnpcs dialogs or quests read via Cnpc. Bounties are kept as two
 * index-aligned JSON lists in customnpcs stored data, one of names and one of amounts. Most bounty
 * and home actions call abrir again so the open menu shows the new state.
 */
package com.mivatia.phone;

import com.mivatia.command.ServerCommandRunner;
import com.mivatia.internal.CrowPermissionResolver;
import com.mivatia.internal.EssentialsPonte;
import com.mivatia.main.mainRegistry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import noppes.npcs.api.AbstractNpcAPI;
import noppes.npcs.controllers.data.PlayerData;

/**
 * Servidor do telefone.
 *
 * As acoes do telefone sao agendadas numa fila e executadas no fim do tick do
 * servidor. Acao = tipo + indice + texto + valor.
 *
 * As consultas toleram ausencia (catch Throwable): sem customnpcs o menu abre
 * sem Hunter, sem Essentials abre sem Homes.
 */
public final class PhoneServidor {

    /**
     * Shared by abrir for the menu payload and by Cnpc for reading and writing the bounty lists.
     */
    private static final Gson GSON = new Gson();
    /**
     * Each entry is a two-element array {player, action}; being a concurrent queue, agendar can
     * add from any thread while onTick drains it.
     */
    private static final ConcurrentLinkedQueue<Object[]> FILA = new ConcurrentLinkedQueue<Object[]>();

    private PhoneServidor() {}

    /**
     * One Eventos instance goes on both buses: PlayerInteractEvent is posted on the Forge bus and
     * ServerTickEvent on the FML bus.
     */
    public static void registrar() {
        final Eventos ev = new Eventos();
        MinecraftForge.EVENT_BUS.register(ev);
        FMLCommonHandler.instance().bus().register(ev);
    }

    /** agenda uma acao para o fim do tick. */
    static void agendar(EntityPlayerMP p, PacketPhone.Acao acao) {
        // Nothing runs here; the action waits until the next END phase of the server tick.
        FILA.add(new Object[]{p, acao});
    }

    private static boolean segurandoPhone(EntityPlayer p) {
        // The held stack must be non-null, pass func_82837_s, and have a func_82833_r equal to the
        // configured itemNome; any other stack leaves the menu closed.
        ItemStack mao = p.func_70694_bm();
        return mao != null && mao.func_82837_s()
                && mao.func_82833_r().equals(PhoneConfig.get().itemNome);
    }

    /* ---------------- menu ---------------- */

    public static void abrir(EntityPlayerMP p) {
        PhoneConfig.Config cfg = PhoneConfig.get();
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        // Warps pass their full size, so every warp is listed, while worlds and trainings are cut
        // to the count from liberados.
        d.put("warps", nomes(cfg.warps, cfg.warps.size()));
        d.put("mundos", nomes(cfg.mundos, liberados(p, cfg.mundos)));
        d.put("treinos", nomes(cfg.treinos, liberados(p, cfg.treinos)));

        // An empty list means Essentials answered with no homes; only null turns the section off,
        // so homesAtivo and homes are derived separately.
        List<String> homes = EssentialsPonte.homes(p); // null = Essentials ausente
        d.put("homesAtivo", homes != null);
        d.put("homes", homes != null ? homes : new ArrayList<String>());
        d.put("homesLimite", limiteHomes(p));

        d.put("hunterAtivo", cfg.hunterAtivo && Cnpc.instalado());
        List<String[]> procurados = new ArrayList<String[]>();
        if (cfg.hunterAtivo && Cnpc.instalado()) {
            List<String> nicks = Cnpc.lista(p, cfg.hunterChaveNomes);
            List<String> valores = Cnpc.lista(p, cfg.hunterChaveValores);
            // Names and amounts are paired by index and stop at the shorter list; amounts are
            // abbreviated, e.g. "1500" becomes "1.5K".
            for (int i = 0; nicks != null && valores != null && i < nicks.size() && i < valores.size(); i++) {
                procurados.add(new String[]{nicks.get(i), abreviar(parseLong(valores.get(i)))});
            }
        }
        d.put("hunter", procurados);
        mainRegistry.network.sendTo(new PacketPhone.Dados(GSON.toJson(d)), p);
    }

    /**
     * Takes the first quantos names, capped by the list size, so a count larger than the list is
     * harmless.
     */
    private static List<String> nomes(List<PhoneConfig.Destino> lista, int quantos) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < quantos && i < lista.size(); i++) out.add(lista.get(i).nome);
        return out;
    }

    /**
     * Scans from the end and returns the position after the last met destination, so earlier ones
     * count as open even if unmet. With requirements [none, dialog 5, quest 3], a player with only
     * quest 3 gets 3; with only dialog 5, 2; with neither, 1.
     */
    private static int liberados(EntityPlayerMP p, List<PhoneConfig.Destino> lista) {
        for (int i = lista.size() - 1; i >= 0; i--) {
            if (cumpriu(p, lista.get(i))) return i + 1;
        }
        return 0;
    }

    private static boolean cumpriu(EntityPlayerMP p, PhoneConfig.Destino d) {
        // A negative id means no requirement; when both ids are set, the dialog decides and the
        // quest is not checked.
        if (d.dialogo < 0 && d.quest < 0) return true;
        if (!Cnpc.instalado()) return false;
        return d.dialogo >= 0 ? Cnpc.leu(p, d.dialogo) : Cnpc.concluiu(p, d.quest);
    }

    /* ============ executa no fim do tick ============ */

    private static void executar(EntityPlayerMP p, PacketPhone.Acao acao) {
        // Skips the action when the player is gone, based on field_70128_L and a null
        // field_71135_a.
        if (p == null || p.field_70128_L || p.field_71135_a == null) return;
        PhoneConfig.Config cfg = PhoneConfig.get();
        // The type is compared against fixed strings; an unknown or null type matches none and
        // does nothing.
        String t = acao.tipo;

        if ("abrir".equals(t)) {
            abrir(p);
        } else if ("banco".equals(t)) {
            rodar(p, cfg.comandoBanco, cfg.mensagemBanco);
        } else if ("comida".equals(t)) {
            rodar(p, cfg.comandoComida, cfg.mensagemComida);
        } else if ("stats".equals(t)) {
            rodar(p, cfg.comandoStats, cfg.mensagemStats);
        } else if ("warp".equals(t)) {
            // Worlds and trainings recompute liberados now, so an index sent by the client cannot
            // reach a destination the player has not unlocked.
            destino(p, cfg.warps, cfg.warps.size(), acao.indice);
        } else if ("mundo".equals(t)) {
            destino(p, cfg.mundos, liberados(p, cfg.mundos), acao.indice);
        } else if ("treino".equals(t)) {
            destino(p, cfg.treinos, liberados(p, cfg.treinos), acao.indice);
        } else if ("home".equals(t)) {
            String nome = nomeHome(acao.texto);
            // The home name is cleaned the same way as in sethome; a name that cleans to nothing
            // does nothing, without a message.
            if (nome != null) msg(p, EssentialsPonte.irParaHome(p, nome));
        } else if ("sethome".equals(t)) {
            criarHome(p, acao.texto);
        } else if ("hunter".equals(t)) {
            recompensa(p, acao.texto, acao.valor);
        }
    }

    private static void destino(EntityPlayerMP p, List<PhoneConfig.Destino> lista,
                                int liberados, int i) {
        // The index must be non-negative and below both the unlocked count and the list size,
        // otherwise the request is dropped silently.
        if (i < 0 || i >= liberados || i >= lista.size()) return;
        PhoneConfig.Destino d = lista.get(i);
        rodar(p, d.comando, "Teleportado para " + d.nome + "!");
    }

    private static void rodar(EntityPlayerMP p, String comando, String mensagem) {
        // A blank command also suppresses the message, so a configured message alone never
        // appears.
        if (comando == null || comando.trim().isEmpty()) return;
        if (mensagem != null && !mensagem.isEmpty()) {
            // '&' becomes the section sign, so configured messages can use &-style color codes.
            p.func_145747_a(new ChatComponentText(mensagem.replace('&', '\u00A7')));
        }
        // {player} is replaced by the player's func_70005_c_ value, and the command runs through
        // ServerCommandRunner as console.
        ServerCommandRunner.runAsConsole(
                comando.trim().replace("{player}", p.func_70005_c_()));
    }

    /* ---------------- homes ---------------- */

    private static int limiteHomes(EntityPlayerMP p) {
        PhoneConfig.Config cfg = PhoneConfig.get();
        // The first entry, in the map's iteration order, whose permission the player has sets the
        // limit; with no match the default applies.
        for (Map.Entry<String, Integer> e : cfg.homesLimites.entrySet()) {
            if (CrowPermissionResolver.hasBukkitPermission(p, e.getKey())) {
                return e.getValue();
            }
        }
        return cfg.homesLimitePadrao;
    }

    private static String nomeHome(String bruto) {
        if (bruto == null) return null;
        // Drops every character outside letters, digits and underscore, then cuts to 16: "my
        // home!" becomes "myhome", and "!!!" becomes empty and thus null.
        String n = bruto.replaceAll("[^a-zA-Z0-9_]", "");
        return n.isEmpty() ? null : (n.length() > 16 ? n.substring(0, 16) : n);
    }

    private static void criarHome(EntityPlayerMP p, String bruto) {
        String nome = nomeHome(bruto);
        if (nome == null) {
            msg(p, "\u00A7cO nome da home \u00E9 inv\u00E1lido. Use apenas letras, n\u00FAmeros e underscores.");
            return;
        }
        List<String> homes = EssentialsPonte.homes(p);
        if (homes == null) {
            msg(p, "\u00A7cHomes precisam do Essentials no servidor.");
            return;
        }
        boolean existe = false;
        // The match ignores case, and its result is passed to definirHome as the replace flag.
        for (String h : homes) if (h.equalsIgnoreCase(nome)) existe = true;
        // Overwriting an existing home is allowed at the limit; only a new name needs a free slot.
        if (!existe && homes.size() >= limiteHomes(p)) {
            msg(p, "\u00A7cVoc\u00EA j\u00E1 atingiu o limite de homes permitidas.");
            return;
        }
        if (EssentialsPonte.definirHome(p, nome, existe)) {
            msg(p, existe ? "\u00A7cHome '" + nome + "' j\u00E1 existia e foi substitu\u00EDda."
                    : "\u00A7aHome '" + nome + "' foi definida com sucesso!");
        } else {
            msg(p, "\u00A7cN\u00E3o foi poss\u00EDvel definir a home.");
        }
        // Reopens the menu so the client sees the changed home list, whatever the outcome.
        abrir(p);
    }

    /* ---------------- hunter ---------------- */

    private static void recompensa(EntityPlayerMP p, String bruto, long valor) {
        PhoneConfig.Config cfg = PhoneConfig.get();
        if (!cfg.hunterAtivo || !Cnpc.instalado()) return;
        // The target is uppercased before checks and storage, so "bob" and "BOB" add to the same
        // entry.
        String alvo = bruto == null ? "" : bruto.trim().toUpperCase();
        if (valor < 1) {
            msg(p, "\u00A7cValor incorreto!");
            return;
        }
        // Checks run in order value, name, balance, list read; the first failure sends its message
        // and stops before any charge.
        if (alvo.isEmpty() || alvo.indexOf(' ') >= 0 || !alvo.matches("[A-Z0-9_]{1,16}")) {
            msg(p, "\u00A7cNome incorreto!");
            return;
        }
        Double dinheiro = EssentialsPonte.dinheiro(p);
        if (dinheiro == null) {
            msg(p, "\u00A7cContate o Valdomiro!!");
            return;
        }
        // The balance must be strictly greater than the bounty: with 100 in the account, a bounty
        // of 100 is refused.
        if (dinheiro <= valor) {
            msg(p, "\u00A7cDinheiro insuficiente!");
            return;
        }
        List<String> nicks = Cnpc.lista(p, cfg.hunterChaveNomes);
        List<String> valores = Cnpc.lista(p, cfg.hunterChaveValores);
        if (nicks == null || valores == null) {
            msg(p, "\u00A7cN\u00E3o foi poss\u00EDvel ler as recompensas.");
            return;
        }
        // The charge command runs before the lists are updated, and its {player} and {valor} are
        // replaced first.
        ServerCommandRunner.runAsConsole(cfg.hunterComandoCobrar
                .replace("{player}", p.func_70005_c_())
                .replace("{valor}", String.valueOf(valor)));

        // soma na recompensa ja existente
        long total = valor;
        // An existing entry is removed and re-added at the end with the sum: "BOB" at 500 plus 250
        // becomes a last entry of 750. Both lists drop the same index to stay aligned.
        int pos = nicks.indexOf(alvo);
        if (pos >= 0 && pos < valores.size()) {
            total += parseLong(valores.get(pos));
            nicks.remove(pos);
            valores.remove(pos);
        }
        nicks.add(alvo);
        valores.add(String.valueOf(total));
        Cnpc.gravarLista(p, cfg.hunterChaveNomes, nicks, false);
        // Names are written as JSON strings and amounts as JSON numbers.
        Cnpc.gravarLista(p, cfg.hunterChaveValores, valores, true);

        msg(p, "\u00A7aAdicionada recompensa de " + valor + ", totalizando "
                + total + " pela cabe\u00E7a de " + alvo + "!");
        // The announce command runs only when the new total reaches hunterAvisoAcima and a command
        // is configured; {alvo} and {valor} take the target and total.
        if (total >= cfg.hunterAvisoAcima
                && cfg.hunterComandoAviso != null && !cfg.hunterComandoAviso.isEmpty()) {
            ServerCommandRunner.runAsConsole(cfg.hunterComandoAviso
                    .replace("{alvo}", alvo).replace("{valor}", String.valueOf(total)));
        }
        abrir(p);
    }

    private static void msg(EntityPlayerMP p, String s) {
        p.func_145747_a(new ChatComponentText(s));
    }

    private static long parseLong(String s) {
        // Parses through double so "1500.0" or "1.5e3" give 1500; fractions are truncated, and
        // null or unparsable text gives 0.
        try { return (long) Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    /**
     * Divides by 1000 while the magnitude is at least 1000, stopping at T: 1234567 gives "1.2M",
     * -1500 gives "-1.5K", 999 stays "999". Locale.ROOT keeps the decimal point a dot.
     */
    public static String abreviar(long n) {
        String[] suf = {"", "K", "M", "B", "T"};
        double v = n;
        int k = 0;
        while (Math.abs(v) >= 1000.0 && k < suf.length - 1) { v /= 1000.0; k++; }
        return k == 0 ? String.valueOf(n) : String.format(Locale.ROOT, "%.1f%s", v, suf[k]);
    }

    /** ------------------------------ eventos ------------------------------ */
    public static class Eventos {

        @SubscribeEvent
        public void onInteract(PlayerInteractEvent event) {
            // Returns when field_72995_K is set on the player's world, so only that side opens the
            // menu.
            if (event.entityPlayer == null || event.entityPlayer.field_70170_p.field_72995_K) return;
            // Left-clicking a block does not open the phone; right clicks do.
            if (event.action == PlayerInteractEvent.Action.LEFT_CLICK_BLOCK) return;
            if (event.entityPlayer instanceof EntityPlayerMP
                    && segurandoPhone(event.entityPlayer)) {
                abrir((EntityPlayerMP) event.entityPlayer);
            }
        }

        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            // Runs only in the END phase, emptying everything queued so far.
            if (event.phase != TickEvent.Phase.END) return;
            Object[] entrada;
            while ((entrada = FILA.poll()) != null) {
                try {
                    executar((EntityPlayerMP) entrada[0], (PacketPhone.Acao) entrada[1]);
                } catch (Throwable t) {
                    FMLLog.warning("[CrowPhone] acao falhou: " + t, new Object[0]);
                }
            }
        }
    }

    /**
     * Ponte opcional para o customnpcs. A leitura usa a API do mod (PlayerData,
     * AbstractNpcAPI.getIWorld().getStoredData). Qualquer falha vira valor
     * neutro: o menu abre sem a secao e nao derruba.
     */
    static final class Cnpc {

        /**
         * Null until first asked; then caches the Loader answer for the rest of the run.
         */
        private static Boolean instalado;

        static boolean instalado() {
            if (instalado == null) {
                instalado = Loader.isModLoaded("customnpcs");
            }
            return instalado;
        }

        /** isola o acesso direto aos tipos do customnpcs numa classe propria;
         * as chamadas a ela ficam dentro de catch Throwable. */
        private static final class Direto {
            static boolean leu(EntityPlayerMP p, int id) {
                return PlayerData.get(p).dialogData
                        .dialogsRead.contains(id);
            }

            static boolean concluiu(EntityPlayerMP p, int id) {
                return PlayerData.get(p).questData
                        .finishedQuests.containsKey(id);
            }

            static Object ler(EntityPlayerMP p, String chave) {
                // a lista fica em texto JSON no storedData
                return AbstractNpcAPI.Instance()
                        .getIWorld(p.field_70170_p).getStoredData(chave);
            }

            static void gravar(EntityPlayerMP p, String chave, String valor) {
                AbstractNpcAPI.Instance()
                        .getIWorld(p.field_70170_p).setStoredData(chave, valor);
            }
        }

        static boolean leu(EntityPlayerMP p, int dialogo) {
            try {
                return Direto.leu(p, dialogo);
            } catch (Throwable t) {
                return false; // sem CustomNPC: lido nao conta
            }
        }

        static boolean concluiu(EntityPlayerMP p, int quest) {
            try {
                return Direto.concluiu(p, quest);
            } catch (Throwable t) {
                return false;
            }
        }

        /**
         * A missing key gives an empty list, a read or parse failure gives null; callers rely on
         * that difference. Gson reads JSON numbers as Double, so whole values lose ".0": 1500.0
         * becomes "1500", 2.5 stays "2.5". The list is always new and may be changed by the
         * caller.
         */
        static List<String> lista(EntityPlayerMP p, String chave) {
            try {
                Object v = Direto.ler(p, chave);
                if (v == null) return new ArrayList<String>();
                List<Object> l = GSON.fromJson(String.valueOf(v),
                        new TypeToken<List<Object>>() {}.getType());
                List<String> out = new ArrayList<String>();
                if (l != null) {
                    for (Object o : l) {
                        // double virou numero inteiro no JSON: devolve sem o ".0"
                        out.add(o instanceof Double
                                && ((Double) o) == Math.floor((Double) o)
                                ? String.valueOf(((Double) o).longValue())
                                : String.valueOf(o));
                    }
                }
                return out;
            } catch (Throwable t) {
                return null; // falha na leitura: diferente de lista vazia
            }
        }

        /**
         * With numeros set, each entry goes through parseLong, so non-numeric text is written as
         * 0. A write failure is only logged; the stored data keeps its old value.
         */
        static void gravarLista(EntityPlayerMP p, String chave, List<String> lista, boolean numeros) {
            List<Object> out = new ArrayList<Object>();
            for (String s : lista) out.add(numeros ? (Object) Long.valueOf(parseLong(s)) : s);
            try {
                Direto.gravar(p, chave, GSON.toJson(out));
            } catch (Throwable t) {
                FMLLog.warning("[CrowPhone] nao gravou " + chave + ": " + t, new Object[0]);
            }
        }
    }
}
