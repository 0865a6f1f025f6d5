/*
 * Every 40 server ticks, counted on the END phase only, takes each online player's model parts
 * from ServerModelPartsStorage and sends them as a ModelPartsMessage to clients within 64 blocks
 * of that player.
 */
package com.mivatia.network;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class ServerTickHandler {

	private int tickCounter = 0;
	private static final int UPDATE_INTERVAL = 40;

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		// The event fires for both phases, so filtering to END keeps the count at one per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		tickCounter++;
		if (tickCounter < UPDATE_INTERVAL)
			return;
		// Without this reset the counter stays at 40 or more and the broadcast would run every
		// tick.
		tickCounter = 0;

		for (Object obj : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
			if (obj instanceof EntityPlayerMP) {
				EntityPlayerMP player = (EntityPlayerMP) obj;
				int[] parts = ServerModelPartsStorage.getModelParts(player);
				ModelPartsMessage msg = new ModelPartsMessage(player.func_145782_y(), parts);
				mainRegistry.network.sendToAllAround(msg,
						new NetworkRegistry.TargetPoint(player.field_71093_bK, player.field_70165_t,
								player.field_70163_u, player.field_70161_v, 64));
			}
		}
	}
}
