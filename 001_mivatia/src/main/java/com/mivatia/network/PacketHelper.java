/*
 * Sends ModelPartsMessage updates for a player's parts. init must store the wrapper first; until
 * then both senders return without sending anything.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class PacketHelper {

	private static SimpleNetworkWrapper network;

	public static void init(SimpleNetworkWrapper net) {
		network = net;
	}

	/** Envia as partes do jogador para ele mesmo e para os jogadores a ate 10 blocos. */
	public static void sendModelPartsToNearbyPlayers(int[] parts, EntityPlayerMP player, Object modInstance) {
		if (network == null) return;
		// The message is built once, keyed by the player's entity id, and the same instance goes
		// to every recipient.
		ModelPartsMessage msg = new ModelPartsMessage(player.func_145782_y(), parts);
		network.sendTo(msg, player);
		for (Object obj : player.field_70170_p.field_73010_i) {
			if (obj instanceof EntityPlayerMP) {
				EntityPlayerMP other = (EntityPlayerMP) obj;
				// Skips the player itself, which was already sent to above, by comparing entity
				// ids, and keeps others whose func_70032_d distance to the player is at most 10.
				if (other.func_145782_y() != player.func_145782_y()
						&& other.func_70032_d(player) <= 10.0F) {
					network.sendTo(msg, other);
				}
			}
		}
	}

	/** Envia as partes do jogador para todos os jogadores. */
	public static void sendToAll(int[] parts, EntityPlayerMP player) {
		if (network == null) return;
		ModelPartsMessage msg = new ModelPartsMessage(player.func_145782_y(), parts);
		for (Object obj : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
			if (obj instanceof EntityPlayerMP) {
				network.sendTo(msg, (EntityPlayerMP) obj);
			}
		}
	}
}
