package com.mivatia.items;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Arma nas costas: o primeiro item do mod (CrowItem ou o Bastão) guardado num slot da
 * hotbar que NÃO o selecionado aparece pendurado nas costas. Só cosmético.
 *
 * <p>Servidor: avisa os clientes próximos qual item cada jogador tem nas costas. Só manda
 * quando muda, e de novo a cada ~5s.
 *
 * <p>Cliente: desenho por cima do corpo em {@link ItemCostasCliente}.
 */
public final class ItemCostas {
	/** Pose do item pendurado nas costas, relativa ao corpo do jogador. */
	static final float OX = -0.6F;
	/**
	 * The renderer applies these as scale, then translate, then rotate in X, Y and Z. Because of
	 * that order, the offsets are scaled by ESCALA.
	 */
	static final float OY = -0.7F;
	static final float OZ = 0.11F;
	static final float RX = 150F;
	static final float RY = -150F;
	static final float RZ = 120F;
	static final float ESCALA = 0.5F;

	private ItemCostas() {}

	static boolean doMod(ItemStack stack) {
		return stack != null && (stack.func_77973_b() instanceof CrowItem
			|| stack.func_77973_b() == regItems.bastaoMagico);
	}

	/** Primeiro item do mod na hotbar, ignorando o slot selecionado. */
	static ItemStack nasCostas(EntityPlayer player) {
		// Only hotbar slots 0 to 8 are checked. The selected slot is skipped because that item is
		// drawn in the hand.
		for (int i = 0; i < 9; i++) {
			if (i == player.field_71071_by.field_70461_c) {
				continue;
			}
			ItemStack stack = player.field_71071_by.field_70462_a[i];
			if (doMod(stack)) {
				return stack;
			}
		}
		return null;
	}

	/** Servidor -> clientes: id da entidade + id do item pendurado (-1 = nada). */
	public static class Pacote implements IMessage {
		public int entidade;
		public int item;

		/**
		 * The network wrapper needs the empty constructor to build the packet before fromBytes.
		 * Fields must be read in the same order they are written.
		 */
		public Pacote() {}

		public Pacote(int entidade, int item) {
			this.entidade = entidade;
			this.item = item;
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			entidade = buf.readInt();
			item = buf.readInt();
		}

		@Override
		public void toBytes(ByteBuf buf) {
			buf.writeInt(entidade);
			buf.writeInt(item);
		}

		public static class Handler implements IMessageHandler<Pacote, IMessage> {
			@Override
			public IMessage onMessage(Pacote msg, MessageContext ctx) {
				// This runs off the client thread, which is why receber locks the map.
				ItemCostasCliente.receber(msg.entidade, msg.item);
				return null;
			}
		}
	}

	/**
	 * Tick de jogador no servidor: a cada 10 ticks confere o item nas costas e avisa os
	 * clientes num raio de 64 blocos.
	 */
	public static class Servidor {
		/** Último id mandado por jogador (-1 = sem item nas costas). */
		private final Map<UUID, Integer> ultimo = new HashMap<>();

		@SubscribeEvent
		public void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Only the END phase of server-side players is handled, and only once every 10 ticks.
			if (event.phase != TickEvent.Phase.END
				|| !(event.player instanceof EntityPlayerMP)
				|| event.player.field_70173_aa % 10 != 0) {
				return;
			}
			EntityPlayerMP p = (EntityPlayerMP) event.player;
			ItemStack s = nasCostas(p);
			int agora = s == null ? -1 : Item.func_150891_b(s.func_77973_b());
			Integer antes = ultimo.get(p.func_110124_au());
			// 100 is a multiple of 10, so every 100th tick (about 5 s at 20 ticks/s) resends even
			// without a change. This reaches players who came into range later.
			if (antes == null || antes != agora
				|| p.field_70173_aa % 100 == 0) {
				ultimo.put(p.func_110124_au(), agora);
				mainRegistry.network.sendToAllAround(
					new Pacote(p.func_145782_y(), agora),
					new NetworkRegistry.TargetPoint(
						p.field_71093_bK, p.field_70165_t, p.field_70163_u, p.field_70161_v, 64D));
			}
		}

		@SubscribeEvent
		public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
			// Dropping the entry on logout keeps the map from growing with departed players.
			ultimo.remove(event.player.func_110124_au());
		}
	}
}
