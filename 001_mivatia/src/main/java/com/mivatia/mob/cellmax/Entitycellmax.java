/*
 * Hands EntitycellmaxMob, the name "cellmax" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.cellmax;

import com.mivatia.boss.BossRegistro;

public class Entitycellmax {

	public static void mainRegistry() {
		BossRegistro.criar(EntitycellmaxMob.class, "cellmax", 0x000000, 0xFFFFFF);
	}
}
