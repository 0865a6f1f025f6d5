/*
 * Defines a passive mob that can breed. Its box size comes from the two constants, func_70650_aV
 * answers true, and two attributes get fixed values when attributes are applied. func_90011_a
 * ignores the partner and always builds a new instance of this same class in the parent's world.
 */
package com.mivatia.mob.carroFazenda;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

/**
 * Entidade que representa o mob
 */
public class EntitycarroFazendaMob extends EntityAnimal {

    public static final float alturaHitBox = 0.4f;
    public static final float larguraHitBox = 0.2f;

    /**
     * Construtor
     *
     * @param world
     */
    public EntitycarroFazendaMob(final World world) {
        super(world);
        // Passes larguraHitBox first and alturaHitBox second, giving a 0.2 by 0.4 box.
        this.func_70105_a(larguraHitBox, alturaHitBox); // hitbox
    }

    @Override
    public boolean func_70650_aV() {
        return true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }

    @Override
    public EntityAgeable func_90011_a(final EntityAgeable partner) {
        return new EntitycarroFazendaMob(this.field_70170_p);
    }
}
