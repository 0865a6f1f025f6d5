/*
 * Defines a breedable animal entity with a 1.0 by 1.3 hitbox, base values of 16.0 and 0.5 for two
 * shared attributes, and offspring of its own class.
 */
package com.mivatia.mob.gas_zumbi;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class Entitygas_zumbiMob extends EntityAnimal
{
	public static final float alturaHitBox = 1.3F;
	public static final float larguraHitBox = 1.0F;

    public Entitygas_zumbiMob(World world)
    {
        super(world);
		// The width constant is passed first and the height constant second, so swapping them
		// changes the box's shape.
		this.func_70105_a(larguraHitBox, alturaHitBox);
    }
	
	public boolean func_70650_aV()
	{
		return true;
	}

    @Override
    protected void func_110147_ax()
    {
        // The parent's attribute setup runs before the two values below are written.
        super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5);
    }

    /**
     * This function is used when two same-species animals in 'love mode' breed to generate the new baby animal.
     */
    public EntityAgeable func_90011_a(EntityAgeable mate)
    {
        // Builds the child from this entity's own field_70170_p; the mate argument is never read.
        return new Entitygas_zumbiMob(this.field_70170_p);
    }
	
}
