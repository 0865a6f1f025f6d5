/*
 * Defines a breedable animal entity. The constructor sizes it from the two hitbox constants,
 * attribute setup gives it base values of 16.0 and 0.5, and breeding yields a fresh instance of
 * the same class.
 */
package com.mivatia.mob.gas_chifre;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class Entitygas_chifreMob extends EntityAnimal
{
	// hitbox do mob
	public static final float alturaHitBox = 1.3F;
	public static final float larguraHitBox = 0.8F;


	public Entitygas_chifreMob(World world)
	{
		super(world);
		this.func_70105_a(larguraHitBox, alturaHitBox);
	}

	/**
	 * Returns true if the newer Entity AI code should be run
	 */
	@Override
	public boolean func_70650_aV()
	{
		return true;
	}

	@Override
	protected void func_110147_ax()
	{
		// super runs first so the inherited attribute setup is in place before these two base
		// values are applied over it.
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable partner)
	{
		return new Entitygas_chifreMob(this.field_70170_p);
	}
}
