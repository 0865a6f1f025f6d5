/*
 * Sends one server player the limits and GUI settings resolved for that player: first a stat limit
 * and radar maximum packet, then the store URL and info lines. A null player gets nothing.
 */
package com.mivatia.events;

import com.mivatia.config.CrowGuiStatusConfig;
import com.mivatia.config.CrowStatLimits;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketGuiStatusConfig;
import com.mivatia.network.PacketStatLimit;

import net.minecraft.entity.player.EntityPlayerMP;

public class StatLimitServerHandler {

	public static void sendAll(EntityPlayerMP player) {
		if (player == null)
			return;
		int statLimit = CrowStatLimits.getLimitFor(player);
		int radarMax = CrowStatLimits.getRadarMaxFor(player);
		// Both values are computed per player just before sending, so each call reflects the
		// current configuration.
		mainRegistry.network.sendTo(new PacketStatLimit(statLimit, radarMax),
				player);
		// GUI config: entrega via rede
		mainRegistry.network.sendTo(
				new PacketGuiStatusConfig(CrowGuiStatusConfig.getStoreUrl(),
						CrowGuiStatusConfig.resolveInfoLines(player)), player);
	}
}
