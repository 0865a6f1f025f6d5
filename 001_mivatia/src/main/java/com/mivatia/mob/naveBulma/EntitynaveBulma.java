/*
 * Hands EntitynaveBulmaMob, the name "naveBulma" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.naveBulma;

import com.mivatia.boss.BossRegistro;

public class EntitynaveBulma {

	public static void mainRegistry() {
		BossRegistro.criar(EntitynaveBulmaMob.class, "naveBulma", 0x000000, 0xFFFFFF);
	}
}
