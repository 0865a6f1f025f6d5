package com.mivatia.mob.MoroVelho;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

/**
 * Hitbox size is fixed by the two constants below; each instance of the mob gets the same box.
 */
public class EntityMoroVelhoMob extends EntityAnimal
{
    /** do not forget to see if it’s rendered correctly on its own model/renderer **/
    public static final float alturaHitBox = 3.5F;
    public static final float larguraHitBox = 2.0F;

    public EntityMoroVelhoMob(World world)
    {
        super(world);
        // larguraHitBox is passed first and alturaHitBox second; this mob's box is 2.0 by 3.5.
        this.func_70105_a(larguraHitBox , alturaHitBox);
    }

    /**
     * Enables the task-based AI.
     */
    public boolean func_70650_aV()
    {
        return true;
    }// func_70650_aV

    /**
     * Sets max health and movement speed.
     */
    @Override
    protected void func_110147_ax()
    {
        // The super call runs first, so the two values set below replace any value it gives for
        // the same attributes.
        super.func_110147_ax();
        
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }

    /**
     * Creates a Baby
     */
    public EntityAgeable func_90011_a(EntityAgeable par1EntityAgeable)
    {
        // The partner argument is ignored; the new mob is built from field_70170_p only.
        return new EntityMoroVelhoMob(field_70170_p);
    }// func_90011_a
}
