/*
 * Hands EntitycellbombaMob, the name "cellbomba" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.cellbomba;

import com.mivatia.boss.BossRegistro;

public class Entitycellbomba {

	public static void mainRegistry() {
		BossRegistro.criar(EntitycellbombaMob.class, "cellbomba", 0x000000, 0xFFFFFF);
	}
}
