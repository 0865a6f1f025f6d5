package com.mivatia.network;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Handler no servidor: assina o nonce recebido e envia ao jogador um
 * PacketAuthGrant com a assinatura e a chave de assets.
 */
public class PacketAuthChallengeHandler implements IMessageHandler<PacketAuthChallenge, IMessage> {

	@Override
	public IMessage onMessage(PacketAuthChallenge msg, MessageContext ctx) {
		if (!CrowAuthServer.isReady()) {
			// Chaves ausentes — não há como assinar; o cliente fica inativo.
			FMLLog.warning(
				"[Crow] Handshake: desafio recebido mas o servidor nao tem as chaves carregadas "
					+ "(auth_private.key/asset.key). Cliente ficara inativo.",
				new Object[0]
			);
			return null;
		}

		// Any failure while signing or sending is only logged. The player then gets no grant, and
		// nothing here retries.
		try {
			byte[] sig = CrowAuthServer.sign(msg.getNonce());
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			mainRegistry.network.sendTo(new PacketAuthGrant(sig, CrowAuthServer.getAssetKey()), player);
			FMLLog.info("[Crow] Handshake: desafio de " + player.func_70005_c_() + " assinado e resposta enviada.",
				new Object[0]);
		} catch (Exception e) {
			FMLLog.warning("[Crow] Handshake: falha ao assinar/enviar: " + e,
				new Object[0]);
		}

		return null;
	}

}
