/*
 * Defines a passive animal mob with a 2.0 wide by 3.0 tall hitbox, fixed base values for two
 * shared attributes, and an offspring method that builds a new instance in the same world.
 */
package com.mivatia.mob.hirudegarn_form1;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class Entityhirudegarn_form1Mob extends EntityAnimal {
	/** Altura do HitBox */
	public static final float alturaHitBox = 3.0F;

	/** Largura do HitBox */
	public static final float larguraHitBox = 2.0F;

	public Entityhirudegarn_form1Mob(World mundo) {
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
		// These come after the super call on purpose, so these base values override any the parent
		// assigned to the same attributes.
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.50D);
	}

	public EntityAgeable func_90011_a(EntityAgeable entityageable) {
		return new Entityhirudegarn_form1Mob(field_70170_p);
	}
}
