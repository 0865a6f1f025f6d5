/*
 * Registers the cloud renderer, the two key bindings and a client tick listener. At the end of
 * each client tick the listener decides whether the height lock is held: the player must ride an
 * EntityNuvem, field_71462_r must be null and the TRAVAR key must be down. The flag is updated
 * locally and a TravarAltura message is sent to the server only when that result differs from the
 * TAG_TRAVADA flag in the player's entity data.
 */
package com.mivatia.nuvem;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Lado cliente da nuvem: renderer, teclas e envio do estado da trava de altura.
 */
@SideOnly(Side.CLIENT)
public class NuvemCliente {

	public static final KeyBinding TECLA = new KeyBinding(
			"Montarias (toque: última, segurar: roda)", Keyboard.KEY_K, "key.categories.crow");
	private static final KeyBinding TRAVAR = new KeyBinding(
			"Travar altura da nuvem", Keyboard.KEY_LCONTROL, "key.categories.crow");

	public static void registrar() {
		RenderingRegistry.registerEntityRenderingHandler(EntityNuvem.class, new RenderNuvem());
		ClientRegistry.registerKeyBinding(TECLA);
		ClientRegistry.registerKeyBinding(TRAVAR);
		FMLCommonHandler.instance().bus().register(new NuvemCliente());
	}

	/** Sincroniza com o servidor a trava de altura enquanto montado na nuvem. */
	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.func_71410_x();
		EntityPlayer p = mc.field_71439_g;
		if (p == null)
			return;
		boolean travada = p.field_70154_o instanceof EntityNuvem
				&& mc.field_71462_r == null
				&& segurando(TRAVAR);
		if (travada != EntityNuvem.alturaTravada(p)) {
			p.getEntityData().func_74757_a(EntityNuvem.TAG_TRAVADA, travada);
			NuvemServidor.CANAL.sendToServer(new NuvemServidor.TravarAltura(travada));
		}
	}

	private static boolean segurando(KeyBinding tecla) {
		int codigo = tecla.func_151463_i();
		// A key code of 0 means no key is bound, so nothing counts as held.
		if (codigo == 0)
			return false;
		// Negative codes name mouse buttons offset by 100, so -100 checks button 0 and -99 checks
		// button 1.
		if (codigo < 0)
			return Mouse.isButtonDown(codigo + 100);
		return Keyboard.isKeyDown(codigo);
	}
}
