package com.mivatia.nuvem;

import com.mivatia.internal.CrowPermissionResolver;
import com.mivatia.main.mainRegistry;
import com.mivatia.montaria.MontariaServidor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

/**
 * Lado servidor da nuvem: canal de rede, pedidos de montar/desmontar e
 * proteção contra queda logo após sair dela.
 */
public class NuvemServidor {

	public static final SimpleNetworkWrapper CANAL = NetworkRegistry.INSTANCE.newSimpleChannel("crowdbn");

	/** ticks de proteção contra queda depois de sair da nuvem. */
	private static final long PROTECAO_QUEDA_TICKS = 200L;
	private static final String TAG_SAIU = "crowNuvemSaiu";

	/** pedidos recebidos pela rede, tratados no tick do servidor. */
	private static final ConcurrentLinkedQueue<EntityPlayerMP> pedidos = new ConcurrentLinkedQueue<>();

	public static void registrar() {
		NuvemConfig.load(mainRegistry.configDir);
		CANAL.registerMessage(PedidoNuvem.Handler.class, PedidoNuvem.class, 0, Side.SERVER);
		CANAL.registerMessage(TravarAltura.Handler.class, TravarAltura.class, 1, Side.SERVER);
		CANAL.registerMessage(PosicaoNuvem.Handler.class, PosicaoNuvem.class, 2, Side.SERVER);

		int id = EntityRegistry.findGlobalUniqueEntityId();
		EntityRegistry.registerGlobalEntityID(EntityNuvem.class, "nuvemVoadora", id);
		EntityRegistry.registerModEntity(EntityNuvem.class, "nuvemVoadora", id,
				mainRegistry.modInstance, 80, 1, true);

		NuvemServidor eventos = new NuvemServidor();
		FMLCommonHandler.instance().bus().register(eventos);
		MinecraftForge.EVENT_BUS.register(eventos);
	}

	/** Registra o momento em que o jogador saiu da nuvem. */
	public static void marcarSaida(EntityPlayer player) {
		player.getEntityData().func_74772_a(TAG_SAIU, player.field_70170_p.func_82737_E());
	}

	/** Trata os pedidos pendentes na thread do servidor. */
	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		EntityPlayerMP p;
		while ((p = pedidos.poll()) != null)
			alternar(p);
	}

	/**
	 * Desmonta o jogador se já estiver na nuvem; senão, checa a permissão e
	 * cria uma nuvem para ele.
	 */
	private static void alternar(EntityPlayerMP p) {
		if (p.field_70128_L)
			return;
		if (p.field_70154_o instanceof EntityNuvem) {
			p.func_70078_a(null);
			return;
		}
		// montado em outra coisa (barco, etc.) a nuvem não rouba o lugar
		if (p.field_70154_o != null)
			return;
		// permissão vazia libera todo mundo
		String perm = NuvemConfig.get().permissao;
		if (perm != null && !perm.trim().isEmpty() && !CrowPermissionResolver.hasPermission(p, perm.trim())) {
			p.func_145747_a(new ChatComponentText(NuvemConfig.get().mensagemSemPermissao));
			return;
		}
		p.field_70170_p.func_72838_d(new EntityNuvem(p.field_70170_p, p));
	}

	/** Cancela o dano de queda logo após o jogador sair da nuvem. */
	@SubscribeEvent
	public void onFall(LivingFallEvent event) {
		if (!(event.entityLiving instanceof EntityPlayer) || event.entityLiving.field_70170_p.field_72995_K)
			return;
		EntityPlayer p = (EntityPlayer) event.entityLiving;
		long saiu = p.getEntityData().func_74763_f(TAG_SAIU);
		if (saiu > 0 && p.field_70170_p.func_82737_E() - saiu <= PROTECAO_QUEDA_TICKS)
			event.setCanceled(true);
	}

	// --- montar/desmontar: tratado no tick do servidor ---

	public static class PedidoNuvem implements IMessage {

		@Override
		public void fromBytes(ByteBuf buf) {}

		@Override
		public void toBytes(ByteBuf buf) {}

		public static class Handler implements IMessageHandler<PedidoNuvem, IMessage> {
			@Override
			public IMessage onMessage(PedidoNuvem message, MessageContext ctx) {
				// só enfileira; a nuvem é criada no tick do servidor
				pedidos.add(ctx.getServerHandler().field_147369_b);
				return null;
			}
		}
	}

	// --- trava de altura ---

	public static class TravarAltura implements IMessage {

		private boolean travada;

		public TravarAltura() {}

		public TravarAltura(boolean travada) {
			this.travada = travada;
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			this.travada = buf.readBoolean();
		}

		@Override
		public void toBytes(ByteBuf buf) {
			buf.writeBoolean(this.travada);
		}

		public static class Handler implements IMessageHandler<TravarAltura, IMessage> {
			@Override
			public IMessage onMessage(final TravarAltura message, MessageContext ctx) {
				final EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
				MontariaServidor.agendar(new Runnable() { public void run() {
					p.getEntityData().func_74757_a(EntityNuvem.TAG_TRAVADA, message.travada);
				}});
				return null;
			}
		}
	}

	// --- posição da nuvem enviada pelo piloto ---

	public static class PosicaoNuvem implements IMessage {

		private double x, y, z;

		public PosicaoNuvem() {}

		public PosicaoNuvem(double x, double y, double z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			this.x = buf.readDouble();
			this.y = buf.readDouble();
			this.z = buf.readDouble();
		}

		@Override
		public void toBytes(ByteBuf buf) {
			buf.writeDouble(this.x);
			buf.writeDouble(this.y);
			buf.writeDouble(this.z);
		}

		public static class Handler implements IMessageHandler<PosicaoNuvem, IMessage> {
			@Override
			public IMessage onMessage(final PosicaoNuvem m, MessageContext ctx) {
				final EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
				if (p == null || !(p.field_70154_o instanceof EntityNuvem))
					return null;
				// NaN/inf corromperia a caixa de colisão da nuvem
				if (Double.isNaN(m.x + m.y + m.z) || Double.isInfinite(m.x + m.y + m.z))
					return null;
				MontariaServidor.agendar(new Runnable() { public void run() {
					p.getEntityData().func_74780_a(EntityNuvem.TAG_X, m.x);
					p.getEntityData().func_74780_a(EntityNuvem.TAG_Y, m.y);
					p.getEntityData().func_74780_a(EntityNuvem.TAG_Z, m.z);
				}});
				return null;
			}
		}
	}
}
