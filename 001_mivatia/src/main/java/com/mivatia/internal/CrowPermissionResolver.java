package com.mivatia.internal;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Resolvedor de permissão do Crow. Usa a API Bukkit comum a Bukkit/Spigot, de
 * modo que qualquer plugin de permissões do servidor responda, sem acoplar em
 * nenhum.
 * <p>Tudo via reflection e com tratamento total de falha: sem Bukkit ou com
 * erro na consulta, o resolvedor SEMPRE retorna algo, sem quebrar o servidor.
 * Se Bukkit não existir ou não responder, cai na consulta nativa de op
 * ({@code canSendCommands(profile)}).
 */
public final class CrowPermissionResolver {

	private CrowPermissionResolver() {}

	/**
	 * Retorna TRUE se o player tiver {@code node}. Bukkit primeiro se houver,
	 * senão nativo (op).
	 */
	public static boolean hasPermission(EntityPlayerMP player, String node) {
		// A null or blank node denies outright and never reaches the op fallback.
		if (player == null || node == null || node.trim().isEmpty()) return false;
		Boolean bukkit = tryBukkit(player, node);
		// A real FALSE from Bukkit is returned as is. Only null (no answer) falls through to the
		// op check.
		if (bukkit != null) return bukkit;
		return isOp(player);
	}

	/** Consulta SOMENTE via API Bukkit. FALSE se Bukkit não existir ou falhar. */
	public static boolean hasBukkitPermission(EntityPlayerMP player, String node) {
		if (player == null || node == null || node.trim().isEmpty()) return false;
		Boolean bukkit = tryBukkit(player, node);
		// Unlike hasPermission, no answer from Bukkit counts as denied here.
		return bukkit != null && bukkit.booleanValue();
	}

	// BUKKIT

	private static volatile boolean probed = false;
	private static volatile boolean available = false;
	private static volatile Class<?> bukkit = null;

	/**
	 * Tenta resolver permissão usando {@code org.bukkit.Bukkit}. Retorna NULL se
	 * a API Bukkit não existir, não achar o player ou der qualquer erro, para que
	 * o chamador caia no fallback (diferente de um FALSE real, em que a API
	 * respondeu que o player não tem a permissão).
	 */
	private static Boolean tryBukkit(EntityPlayerMP player, String node) {
		try {
			probe();
			if (!available || bukkit == null) return null;
			Object bp = resolveBukkitPlayer(player);
			if (bp == null) return null;  // é Bukkit mas não encontrou o player
			java.lang.reflect.Method m = bp.getClass().getMethod("hasPermission", String.class);
			Object r = m.invoke(bp, node);
			// Any non-Boolean result is treated as no answer, so the caller falls back.
			return (r instanceof Boolean) ? (Boolean) r : null; // não é Boolean -> usa fallback
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Resolve o player via Bukkit por: getPlayer(UUID) -> getPlayerExact(nome)
	 * -> getPlayer(nome). Retorna NULL se nada achar.
	 */
	private static Object resolveBukkitPlayer(EntityPlayerMP player) {
		try {
			try {
				java.lang.reflect.Method m = bukkit.getMethod("getPlayer", UUID.class);
				// The UUID lookup comes first. Name lookups run only when it finds nothing or the
				// method is missing.
				Object o = m.invoke(null, player.func_110124_au());
				if (o != null) return o;
			} catch (Throwable ignored) {}
			try {
				java.lang.reflect.Method m = bukkit.getMethod("getPlayerExact", String.class);
				Object o = m.invoke(null, player.func_70005_c_());
				if (o != null) return o;
			} catch (Throwable ignored) {}
			try {
				java.lang.reflect.Method m = bukkit.getMethod("getPlayer", String.class);
				Object o = m.invoke(null, player.func_70005_c_());
				return o != null ? o : null;
			} catch (Throwable ignored) {}
		} catch (Throwable ignored) {}
		return null;
	}

	/** Resolve Bukkit UMA vez. Se não existir, guarda o "não tem" e nunca
	 *  mais tenta. */
	private static void probe() {
		if (probed) return;
		// Set before the lookup, so the probe runs at most once even when it fails. A Bukkit that
		// appears later is never picked up.
		probed = true;
		try {
			// Only the class's presence is checked here. Whether its calls work is found out on
			// each query.
			bukkit = Class.forName("org.bukkit.Bukkit");
			available = true;
		} catch (Throwable t) {
			available = false; // sem Bukkit: só via op nativo
		}
	}

	// FALLBACK NATIVO (op)

	/**
	 * Consulta {@code canSendCommands(profile)} (ou os nomes equivalentes) do
	 * {@code ServerConfigurationManager}. Usado quando Bukkit não responde.
	 * Sempre encapsulado, nunca lança.
	 */
	private static boolean isOp(EntityPlayerMP player) {
		try {
			net.minecraft.server.MinecraftServer srv =
					net.minecraft.server.MinecraftServer.func_71276_C();
			// A missing server, configuration manager or profile means deny.
			if (srv == null) return false;
			net.minecraft.server.management.ServerConfigurationManager scm =
					srv.func_71203_ab();
			if (scm == null) return false;
			com.mojang.authlib.GameProfile gp = player.func_146103_bH();
			if (gp == null) return false;
			// Names are tried in order, and the first that exists and returns a Boolean decides.
			// If none match, the player is treated as not op.
			for (String methodName : new String[] { "canSendCommands", "isOp", "func_152596_g" }) {
				try {
					java.lang.reflect.Method m = scm.getClass().getMethod(methodName,
							com.mojang.authlib.GameProfile.class);
					Object r = m.invoke(scm, gp);
					if (r instanceof Boolean) return (Boolean) r;
				} catch (Throwable ignored) {}
			}
			return false;
		} catch (Throwable t) {
			return false;
		}
	}
}
