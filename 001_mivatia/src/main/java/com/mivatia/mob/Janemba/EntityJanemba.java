/*
 * Registers EntityJanembaMob with BossRegistro under the name "Janemba".
 */
package com.mivatia.mob.Janemba;

import com.mivatia.boss.BossRegistro;

public class EntityJanemba {

	public static void mainRegistry() {
		BossRegistro.criar(EntityJanembaMob.class, "Janemba", 0x000000, 0xFFFFFF);
	}
}
