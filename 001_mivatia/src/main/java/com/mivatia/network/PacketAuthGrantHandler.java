package com.mivatia.network;

import com.mivatia.client.CrowEncryptedResourcePack;
import com.mivatia.internal.CrowAuth;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

/**
 * Client side. It verifies the grant, and on success drops cached placeholders so the encrypted
 * assets are loaded again.
 */
public class PacketAuthGrantHandler implements IMessageHandler<PacketAuthGrant, IMessage> {

	@Override
	public IMessage onMessage(final PacketAuthGrant msg, MessageContext ctx) {
		// roda na thread do cliente para mexer no registro de assets com
		// seguranca
		Minecraft.func_71410_x().func_152344_a(new Runnable() {
			public void run() {
				// Verification runs inside the Runnable, so it reads msg later than onMessage;
				// that is why msg is final.
				boolean ok = CrowAuth.verifyGrant(msg.getSignature(), msg.getAssetKey());
				if (ok) {
					// descarta os placeholders ja em cache para que os assets
					// sejam carregados de novo
					CrowEncryptedResourcePack.invalidatePlaceholders();
					FMLLog.info("[Crow] Handshake OK: mod ativado e assets decifrados.");
				} else {
					FMLLog.warning(
							"[Crow] Handshake FALHOU: assinatura invalida (verifique se a PUBLIC_KEY_B64 do cliente corresponde a chave privada do servidor).");
				}
			}
		});
		// Null means no reply message is sent back.
		return null;
	}
}
