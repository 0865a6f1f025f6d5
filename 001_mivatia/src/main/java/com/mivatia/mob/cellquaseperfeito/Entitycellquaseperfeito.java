/*
 * Hands EntitycellquaseperfeitoMob, the name "cellquaseperfeito" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.cellquaseperfeito;

import com.mivatia.boss.BossRegistro;

public class Entitycellquaseperfeito {

	public static void mainRegistry() {
		BossRegistro.criar(EntitycellquaseperfeitoMob.class, "cellquaseperfeito", 0x000000, 0xFFFFFF);
	}
}
