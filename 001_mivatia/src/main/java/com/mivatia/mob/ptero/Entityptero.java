/*
 * Hands EntitypteroMob, the name "ptero" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.ptero;

import com.mivatia.boss.BossRegistro;

public class Entityptero {

	public static void mainRegistry() {
		BossRegistro.criar(EntitypteroMob.class, "ptero", 0x000000, 0xFFFFFF);
	}
}
