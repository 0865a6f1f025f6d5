/*
 * Hands EntitygaskidMob, the name "gaskid" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gaskid;

import com.mivatia.boss.BossRegistro;

public class Entitygaskid {

	public static void mainRegistry() {
		BossRegistro.criar(EntitygaskidMob.class, "gaskid", 0x000000, 0xFFFFFF);
	}
}
