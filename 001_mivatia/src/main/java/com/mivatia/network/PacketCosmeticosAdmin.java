package com.mivatia.network;

import com.mivatia.client.GuiCosmeticosAdmin;
import com.mivatia.command.CommandCosmeticosAdmin;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Comandos do admin do mod Cosmeticos.
 *
 * Servidor -> Cliente: {@link Abrir} (JSON da config). Cliente -> Servidor:
 * {@link Salvar} (JSON da config). A permissao e conferida no servidor (OP
 * nivel 2 / cmd "cosmeticosadmin").
 *
 * O JSON vai comprimido em GZIP (GzipUtil).
 */
public final class PacketCosmeticosAdmin {

	/**
	 * Fixed charset, so both sides decode the same bytes whatever the platform default is.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Only a holder for the two nested messages; it is never instantiated.
	 */
	private PacketCosmeticosAdmin() {
	}

	/** json -> bytes UTF-8 comprimidos no buffer. */
	private static void escrever(ByteBuf buf, String json) {
		// A null json is sent as an empty string, so the reader gets "" rather than null.
		GzipUtil.writeCompressed(buf, (json != null ? json : "").getBytes(UTF8));
	}

	/** Inverso de {@link #escrever}: le o GZIP e decodifica como UTF-8. */
	private static String ler(ByteBuf buf) {
		return new String(GzipUtil.readCompressed(buf), UTF8);
	}

	/** Servidor -> Cliente: abre o menu do admin com a config atual. */
	public static class Abrir implements IMessage {

		public String json;

		public Abrir() {
		}

		public Abrir(String json) {
			this.json = json;
		}

		@Override
		public void toBytes(ByteBuf buf) {
			escrever(buf, json);
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			json = ler(buf);
		}

		public static class Handler implements IMessageHandler<Abrir, IMessage> {

			@Override
			public IMessage onMessage(final Abrir msg, MessageContext ctx) {
				// The admin GUI is opened inside the Runnable, not directly in the network
				// callback.
				Minecraft.func_71410_x().func_152344_a(new Runnable() {
					public void run() {
						Minecraft.func_71410_x().func_147108_a(new GuiCosmeticosAdmin(msg.json));
					}
				});
				return null;
			}
		}
	}

	/** Cliente -> Servidor: salva a config editada. */
	public static class Salvar implements IMessage {

		/**
		 * Comes from the client. The handler's permission check is the only gate before it is
		 * saved.
		 */
		public String json;

		public Salvar() {
		}

		public Salvar(String json) {
			this.json = json;
		}

		@Override
		public void toBytes(ByteBuf buf) {
			escrever(buf, json);
		}

		@Override
		public void fromBytes(ByteBuf buf) {
			json = ler(buf);
		}

		public static class Handler implements IMessageHandler<Salvar, IMessage> {

			@Override
			public IMessage onMessage(Salvar msg, MessageContext ctx) {
				// The permission check must stay before salvar. Both branches return null, so
				// nothing is replied.
				EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
				// trava real no servidor (OP 2) — nao confia so no cliente
				if (!player.func_70003_b(2, "cosmeticosadmin")) {
					CommandCosmeticosAdmin.chat(player, "\u00A7c[Cosmeticos] Sem permissao.");
					return null;
				}
				CommandCosmeticosAdmin.salvar(player, msg.json);
				return null;
			}
		}
	}
}
