package com.mivatia.montaria;

import com.mivatia.mecha.MechaConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

/**
 * Recebe os dados do jogador (config e permissão vivem no SERVIDOR) e
 * guarda o mapa de montarias liberadas pro HUD.
 */
@SideOnly(Side.CLIENT)
public class SyncMontariasCliente implements IMessageHandler<MontariaRede.SyncMontarias, IMessage> {

    /** id -> liberada (espelho do servidor). */
    public static final Map<String, Boolean> liberadas =
            new HashMap<String, Boolean>();

    /** id -> fim do reparo (System.currentTimeMillis; 0 = pronta). */
    public static final Map<String, Long> reparoFim =
            new HashMap<String, Long>();

    /** Última usada (padrão do S/SHIFT). */
    public static volatile String ultima = Montarias.NUVEM;

    @Override
    public IMessage onMessage(MontariaRede.SyncMontarias m, MessageContext ctx) {
        // The end time is rebuilt from the seconds left using the client's own clock, so a clock
        // offset between client and server does not matter. Precision is one second.
        long agora = System.currentTimeMillis();
        // The lock on liberadas also guards reparoFim, and readers take the same lock.
        synchronized (liberadas) {
            // ids, liberadas and reparo are expected to have the same length.
            for (int i = 0; i < m.ids.length; i++) {
                liberadas.put(m.ids[i], m.liberadas[i]);
                reparoFim.put(m.ids[i], m.reparo[i] > 0
                        ? agora + m.reparo[i] * 1000L : 0L);
            }
        }
        ultima = m.ultima;
        // Config do servidor (só aplica se veio preenchida; blindagem>0)
        if (m.blindagem > 0) {
            MechaConfig.get().blindagem = m.blindagem;
            MechaConfig.get().combustivel = m.combustivel;
            MechaConfig.get().velocidadeAndar = m.velAndar;
            MechaConfig.get().velocidadeCorrer = m.velCorrer;
            MechaConfig.get().velocidadeAndarRR02 = m.velAndar2;
            MechaConfig.get().velocidadeCorrerRR02 = m.velCorrer2;
            MechaConfig.get().velocidadeAndarRR03 = m.velAndar3;
            MechaConfig.get().velocidadeCorrerRR03 = m.velCorrer3;
            MechaConfig.get().recargaMisseisTicks = m.recargaMisseis;
        }
        return null;
    }

    /** Indica se a montaria está liberada, para a HUD. */
    public static boolean liberada(String id) {
        synchronized (liberadas) {
            Boolean b = liberadas.get(id);
            // Sem sync ainda: só a Nuvem conta como liberada
            return b != null ? b.booleanValue() : Montarias.NUVEM.equals(id);
        }
    }

    /** Segundos restantes de reparo pela HUD (0 = pronta). */
    public static int segundosReparo(String id) {
        synchronized (liberadas) {
            Long fim = reparoFim.get(id);
            // Zero or missing means ready.
            if (fim == null || fim <= 0) return 0;
            long resta = fim - System.currentTimeMillis();
            return resta > 0 ? (int) ((resta + 999) / 1000) : 0;
        }
    }
}
