/*
 * Hands EntitypiranhaMob, the name "piranha" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.piranha;

import com.mivatia.boss.BossRegistro;

public class Entitypiranha {

	public static void mainRegistry() {
		BossRegistro.criar(EntitypiranhaMob.class, "piranha", 0x000000, 0xFFFFFF);
	}
}
