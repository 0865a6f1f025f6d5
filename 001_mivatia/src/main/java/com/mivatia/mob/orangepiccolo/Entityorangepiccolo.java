/*
 * Hands EntityorangepiccoloMob, the name "orangepiccolo" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.orangepiccolo;

import com.mivatia.boss.BossRegistro;

public class Entityorangepiccolo {

	public static void mainRegistry() {
		BossRegistro.criar(EntityorangepiccoloMob.class, "orangepiccolo", 0x000000, 0xFFFFFF);
	}
}
