// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAIHurtByTarget: only the members the mods call.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Target task: target whoever hurt the mob last. */
public class EntityAIHurtByTarget extends EntityAIBase {
    private final EntityCreature owner;

    public EntityAIHurtByTarget(EntityCreature owner, boolean callHelp) {
        this.owner = owner;
    }

    public boolean func_75250_a() {
        EntityLivingBase attacker = owner.func_70643_av();
        return attacker != null && attacker.func_70089_S() && owner.func_70638_az() != attacker;
    }

    public void func_75249_e() {
        owner.func_70624_b(owner.func_70643_av());
    }
}
