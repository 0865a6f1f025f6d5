/*
 * Hands Entitygohan_beastMob, the name "gohan_beast" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gohan_beast;

import com.mivatia.boss.BossRegistro;

public class Entitygohan_beast {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygohan_beastMob.class, "gohan_beast", 0x000000, 0xFFFFFF);
	}
}
