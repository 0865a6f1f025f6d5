/*
 * Handles a client's gamepass reward claim: the handler takes the sending player and hands a task
 * to MontariaServidor.agendar, which claims the requested level and track for the active season
 * and runs the returned reward's command.
 */
package com.mivatia.network;

import com.mivatia.gamepass.GamepassData;
import com.mivatia.gamepass.GamepassManager;
import com.mivatia.gamepass.GamepassSeason;
import com.mivatia.montaria.MontariaServidor;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

/** Servidor resgata a recompensa no tick do servidor: valida/marca e executa o comando. */
public class PacketGamepassClaimHandler implements IMessageHandler<PacketGamepassClaim, IMessage> {

	@Override
	public IMessage onMessage(final PacketGamepassClaim msg, MessageContext ctx) {
		final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		MontariaServidor.agendar(new Runnable() { public void run() {
			GamepassSeason season = GamepassManager.getActiveSeason();
			if (season != null) {
				// A null reward skips the command.
				GamepassSeason.Reward reward = GamepassData.claim(player, season, msg.getLevel(), msg.isPremium());
				if (reward != null) {
					GamepassData.runCommand(player, reward.run);
				}
			}
			// Runs even with no active season or a null reward, so the client always gets a fresh
			// state.
			PacketGamepassSync.send(player);
		}});
		// No direct reply; the sync packet carries the result.
		return null;
	}
}
