/*
 * Hands EntityNuovaMob, the name "Nuova" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Nuova;

import com.mivatia.boss.BossRegistro;

public class EntityNuova {

	public static void mainRegistry() {
		BossRegistro.criar(EntityNuovaMob.class, "Nuova", 0x000000, 0xFFFFFF);
	}
}
