// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAINearestAttackableTarget: only the members the mods call.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;

/** Target task: when the mob has no target, target the nearest living entity of a class in its follow range. */
public class EntityAINearestAttackableTarget extends EntityAIBase {
    private final EntityCreature owner;
    private final Class targetClass;
    private EntityLivingBase found;

    public EntityAINearestAttackableTarget(EntityCreature owner, Class targetClass, int chance, boolean checkSight) {
        this.owner = owner;
        this.targetClass = targetClass;
    }

    public boolean func_75250_a() {
        if (owner.func_70638_az() != null) {
            return false;
        }
        double range = owner.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
        List list = owner.field_70170_p.func_72872_a(targetClass, owner.field_70121_D.func_72314_b(range, range, range));
        found = null;
        double best = Double.MAX_VALUE;
        for (Object o : list) {
            if (!(o instanceof EntityLivingBase) || o == owner) {
                continue;
            }
            EntityLivingBase e = (EntityLivingBase) o;
            double d = owner.func_70068_e(e);
            if (e.func_70089_S() && d <= range * range && d < best) {
                best = d;
                found = e;
            }
        }
        return found != null;
    }

    public void func_75249_e() {
        owner.func_70624_b(found);
    }
}
