/*
 * Hands Entityhirudegarn_form1Mob, the name "hirudegarn_form1" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.hirudegarn_form1;

import com.mivatia.boss.BossRegistro;

public class Entityhirudegarn_form1 {

	public static void mainRegistry() {
		BossRegistro.criar(Entityhirudegarn_form1Mob.class, "hirudegarn_form1", 0x000000, 0xFFFFFF);
	}
}
