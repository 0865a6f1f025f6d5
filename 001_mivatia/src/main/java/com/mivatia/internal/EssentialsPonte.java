package com.mivatia.internal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Homes e dinheiro via ESSENTIALS, tudo resolvido por REFLECTION em runtime,
 * pra compilar MESMO sem o Essentials no classpath.
 * Tudo defensivo: Essentials ausente ou método que não bate devolve null/erro
 * em PT-BR, sem derrubar nada.
 * <p>Age SÓ no PRÓPRIO player.
 */
public final class EssentialsPonte {

	private EssentialsPonte() {}

	private static Object bukkit(String metodo, Class<?>[] tipos, Object... args) throws Exception {
		// Resolved on every call. Without Bukkit the exception reaches the caller's catch.
		Class<?> b = Class.forName("org.bukkit.Bukkit");
		return b.getMethod(metodo, tipos).invoke(null, args);
	}

	/** Usuário do Essentials do player, ou null. */
	private static Object usuario(EntityPlayerMP p) {
		try {
			// Any missing class, plugin or method ends in null, which callers report as Essentials
			// being unavailable.
			Object pm = bukkit("getPluginManager", new Class[0]);
			Object ess = pm.getClass().getMethod("getPlugin", String.class).invoke(pm, "Essentials");
			if (ess == null) return null;
			return ess.getClass().getMethod("getUser", String.class).invoke(ess, p.func_70005_c_());
		} catch (Throwable t) {
			return null;
		}
	}

	private static Object jogadorBukkit(EntityPlayerMP p) throws Exception {
		return bukkit("getPlayerExact", new Class[] { String.class }, p.func_70005_c_());
	}

	// DINHEIRO
	/** Dinheiro do player pelo Essentials, ou null se não der. */
	public static Double dinheiro(EntityPlayerMP p) {
		Object u = usuario(p);
		if (u == null) return null;
		try {
			Object m = u.getClass().getMethod("getMoney").invoke(u);
			// A non-Number balance is parsed from its text. If that fails, the catch returns null.
			return (m instanceof Number) ? ((Number) m).doubleValue() : Double.valueOf(String.valueOf(m));
		} catch (Throwable t) {
			return null;
		}
	}

	// HOMES
	/** Lista os nomes das homes via Essentials, ou null. */
	public static List<String> homes(EntityPlayerMP p) {
		Object u = usuario(p);
		if (u == null) return null;
		try {
			Object hs = u.getClass().getMethod("getHomes").invoke(u);
			List<String> out = new ArrayList<String>();
			// Assumes getHomes returns an Iterable. Anything else throws and yields null.
			for (Object h : (Iterable<?>) hs) out.add(String.valueOf(h));
			return out;
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Teleporta o PRÓPRIO player pra home nomeada (pega a Location da home e
	 * chama teleport no player Bukkit). Devolve a mensagem em PT-BR.
	 */
	public static String irParaHome(EntityPlayerMP p, String nome) {
		Object u = usuario(p);
		if (u == null) return "§cHomes precisam do Essentials no servidor.";
		try {
			// Location da home (user.getHome(name) -> Location, ou null)
			Object local = u.getClass().getMethod("getHome", String.class).invoke(u, nome);
			if (local == null) return "§cA home '" + nome + "' não foi encontrada.";
			Object bp = jogadorBukkit(p);
			// bp.teleport(Location): acha o método por parâmetro compatível
			for (java.lang.reflect.Method m : bp.getClass().getMethods()) {
				// The first single-argument teleport that accepts this Location is used.
				// getMethods has no fixed order, so with several matching overloads, which one
				// runs is not fixed.
				if (m.getName().equals("teleport") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(local)) {
					m.invoke(bp, local);
					return "§aVocê foi teleportado para a home '" + nome + "'.";
				}
			}
			return "§cNão foi possível teleportar.";
		} catch (Throwable t) {
			// The exception text goes straight into the player message.
			return "§cErro ao tentar teleportar: " + t;
		}
	}

	/**
	 * CRIA uma home pro player na posição ATUAL com o nome dado, como o
	 * /sethome do Essentials: {@code user.setHome(nome, location)}.
	 * <p>{@code substituir=true} apaga antes a home de mesmo nome.
	 * <p>{@code true} se criou, {@code false} se falhou.
	 */
	public static boolean definirHome(EntityPlayerMP p, String nome, boolean substituir) {
		Object u = usuario(p);
		if (u == null) return false;
		try {
			// posição ATUAL do player: bp.getLocation() -> Location
			Object bp = jogadorBukkit(p);
			Object local = bp.getClass().getMethod("getLocation").invoke(bp);
			// delHome runs before setHome. If it throws (for example, no home by that name), the
			// catch returns false and nothing is created. If setHome then fails, the old home is
			// already gone.
			if (substituir) {
				// apaga a home antiga de mesmo nome pra não colidir com a nova
				u.getClass().getMethod("delHome", String.class).invoke(u, nome);
			}
			// user.setHome(String, Location): acha o método por assinatura compatível
			for (java.lang.reflect.Method m : u.getClass().getMethods()) {
				// Matched by shape: first parameter String, second parameter accepting the
				// Location from getLocation.
				if (m.getName().equals("setHome") && m.getParameterTypes().length == 2
						&& m.getParameterTypes()[0] == String.class
						&& m.getParameterTypes()[1].isInstance(local)) {
					m.invoke(u, nome, local);
					return true;
				}
			}
			// No compatible setHome means false, and only thrown failures below are logged.
			return false;
		} catch (Throwable t) {
			cpw.mods.fml.common.FMLLog.warning("[Crow] setHome falhou: " + t);
			return false;
		}
	}
}
