/*
 * Hands EntitySuperJanembaMob, the name "SuperJanemba" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.SuperJanemba;

import com.mivatia.boss.BossRegistro;

public class EntitySuperJanemba {

	public static void mainRegistry() {
		BossRegistro.criar(EntitySuperJanembaMob.class, "SuperJanemba", 0x000000, 0xFFFFFF);
	}
}
