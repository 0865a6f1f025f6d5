package com.mivatia.shop.currency;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Provedor de moeda de uma loja (server-side).
 *
 * Isola as operacoes de saldo do jogador (consultar / descontar / creditar) para
 * que a loja funcione com MAIS DE UMA moeda:
 *
 *   - type "nbt"        -> inteiro guardado no NBT persistente (sem mods).
 *   - type "essentials" -> Money Essentials (saldo via API em runtime, escrita via comandos eco).
 *
 * Qual moeda vale e definido POR LOJA no JSON ("currency").
 */
public interface ShopCurrency {

    /** Saldo atual do jogador. */
    long getBalance(EntityPlayer player);

    /** Desconta {@code amount}. Retorna false se saldo insuficiente (nao altera). */
    boolean withdraw(EntityPlayerMP player, long amount);

    /** Credita {@code amount} (reembolso). */
    void deposit(EntityPlayerMP player, long amount);

    /** Formata para exibicao ao jogador (ex: "R$1500"). */
    String format(long amount);

    /** Simbolo curto da moeda (ex: "Z"), ou "" se nao houver. */
    String symbol();

    /** Nome da moeda para mensagens. */
    String displayName();
}
