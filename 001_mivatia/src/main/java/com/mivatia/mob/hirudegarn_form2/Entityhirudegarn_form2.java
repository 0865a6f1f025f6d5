/*
 * Hands Entityhirudegarn_form2Mob, the name "hirudegarn_form2" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.hirudegarn_form2;

import com.mivatia.boss.BossRegistro;

public class Entityhirudegarn_form2 {

	public static void mainRegistry() {
		BossRegistro.criar(Entityhirudegarn_form2Mob.class, "hirudegarn_form2", 0x000000, 0xFFFFFF);
	}
}
