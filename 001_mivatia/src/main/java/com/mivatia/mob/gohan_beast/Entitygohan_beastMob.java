/*
 * Defines a passive animal mob with a 1.0 wide by 2.5 tall hitbox, fixed base values for two
 * shared attributes, and an offspring method that returns a fresh instance of the same class.
 */
package com.mivatia.mob.gohan_beast;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class Entitygohan_beastMob extends EntityAnimal {
	/** Altura do HitBox */
	public static final float alturaHitBox = 2.5F;

	/** Largura do HitBox */
	public static final float larguraHitBox = 1.0F;

	public Entitygohan_beastMob(World mundo) {
		super(mundo);

		/** Sets up HitBox: Largura, Altura */
		func_70105_a(larguraHitBox, alturaHitBox);
	}

	public boolean func_70650_aV() {
		return true;
	}

	/** Configura alguns Atributos da Entidade */
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// These run after the super call, so these base values replace whatever the parent class
		// set up for the same attributes.
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.50D);
	}

	public EntityAgeable func_90011_a(EntityAgeable entityageable) {
		return new Entitygohan_beastMob(field_70170_p);
	}
}
