/*
 * Defines an animal entity with a fixed hitbox, 16 max health and 0.5 speed, whose child-creation
 * override returns another instance of the same class in the same world, whatever the mate; the
 * renderer and model classes in this package draw it.
 */
package com.mivatia.mob.VegetaOozaru1;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityVegetaOozaru1Mob extends EntityAnimal
{
	public static final float larguraHitBox = 4.0F;
	public static final float alturaHitBox = 5.3F;
	
    public EntityVegetaOozaru1Mob(World world)
    {
        super(world);
        // Passes the 4.0 and 5.3 hitbox constants to func_70105_a on every construction, offspring
        // included.
        this.func_70105_a(larguraHitBox, alturaHitBox);
    }

	@Override
    public boolean func_70650_aV()
    {
        return true;
    }
    
    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D); // max health 
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D); // Speed
    }
    
	@Override
	public EntityAgeable func_90011_a(EntityAgeable mate)
	{
		   return new EntityVegetaOozaru1Mob(field_70170_p);
	}
}
