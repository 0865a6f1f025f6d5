// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent: only the members the mods call.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/** Posted when a living entity is attacked; cancelling it stops the attack. */
@Cancelable
public class LivingAttackEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public final DamageSource source;
    public final float ammount;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float ammount) {
        super(entity);
        this.source = source;
        this.ammount = ammount;
    }
}
