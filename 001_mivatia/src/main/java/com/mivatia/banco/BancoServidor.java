package com.mivatia.banco;

import com.mivatia.main.mainRegistry;
import com.mivatia.shop.currency.ShopCurrency;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * Servidor do banco.
 *
 * As acoes chegam pela rede, vao para uma fila e rodam no fim do tick do
 * servidor. O dinheiro anda so pelos provedores de moeda da loja
 * ({@link BancoConfig#conta()} e {@link BancoConfig#carteira()}); depois de
 * cada acao o jogador recebe os numeros novos.
 */
public final class BancoServidor {

    private static final ConcurrentLinkedQueue<Object[]> FILA = new ConcurrentLinkedQueue<Object[]>();

    private BancoServidor() {}

    public static void registrar() {
        FMLCommonHandler.instance().bus().register(new Eventos());
    }

    /** agenda uma acao para o fim do tick. */
    static void agendar(EntityPlayerMP p, PacketBanco.Acao acao) {
        FILA.add(new Object[]{p, acao});
    }

    /** manda o estado do banco ao jogador (abre ou atualiza a tela). */
    public static void abrir(EntityPlayerMP p) {
        mainRegistry.network.sendTo(new PacketBanco.Dados(
                BancoConfig.conta().getBalance(p),
                BancoConfig.carteira().getBalance(p),
                BancoConfig.get().saqueMaximo), p);
    }

    /* ============ executa no fim do tick ============ */

    private static void executar(EntityPlayerMP p, PacketBanco.Acao acao) {
        if (p == null || p.field_70128_L || p.field_71135_a == null) return;
        if ("depositar".equals(acao.tipo)) {
            depositar(p, acao.valor);
        } else if ("sacar".equals(acao.tipo)) {
            sacar(p, acao.valor);
        } else {
            return;
        }
        abrir(p);
    }

    private static void depositar(EntityPlayerMP p, long valor) {
        ShopCurrency carteira = BancoConfig.carteira();
        if (valor < 1) {
            msg(p, "\u00a7cValor inv\u00e1lido!");
            return;
        }
        if (!carteira.withdraw(p, valor)) {
            msg(p, "\u00a7cVoc\u00ea n\u00e3o tem " + carteira.format(valor) + " para depositar.");
            return;
        }
        BancoConfig.conta().deposit(p, valor);
        msg(p, "\u00a7aDepositado " + carteira.format(valor) + " no banco.");
    }

    private static void sacar(EntityPlayerMP p, long valor) {
        ShopCurrency conta = BancoConfig.conta();
        long maximo = BancoConfig.get().saqueMaximo;
        if (valor < 1) {
            msg(p, "\u00a7cValor inv\u00e1lido!");
            return;
        }
        if (valor > maximo) {
            msg(p, "\u00a7cO saque m\u00e1ximo \u00e9 " + conta.format(maximo) + ".");
            return;
        }
        if (!conta.withdraw(p, valor)) {
            msg(p, "\u00a7cSaldo insuficiente no banco.");
            return;
        }
        BancoConfig.carteira().deposit(p, valor);
        msg(p, "\u00a7aSacado " + conta.format(valor) + " do banco.");
    }

    private static void msg(EntityPlayerMP p, String s) {
        p.func_145747_a(new ChatComponentText(s));
    }

    /** ------------------------------ eventos ------------------------------ */
    public static class Eventos {

        @SubscribeEvent
        public void onTick(TickEvent.ServerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Object[] entrada;
            while ((entrada = FILA.poll()) != null) {
                try {
                    executar((EntityPlayerMP) entrada[0], (PacketBanco.Acao) entrada[1]);
                } catch (Throwable t) {
                    FMLLog.warning("[CrowBanco] acao falhou: " + t, new Object[0]);
                }
            }
        }
    }
}
