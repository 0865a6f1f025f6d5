/*
 * Hands Entityhirudegarn_legMob, the name "hirudegarn_leg" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.hirudegarn_leg;

import com.mivatia.boss.BossRegistro;

public class Entityhirudegarn_leg {

	public static void mainRegistry() {
		BossRegistro.criar(Entityhirudegarn_legMob.class, "hirudegarn_leg", 0x000000, 0xFFFFFF);
	}
}
