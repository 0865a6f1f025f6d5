// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent: only the members the mods call.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/** Posted before damage is applied; handlers may change {@code ammount} or cancel. */
@Cancelable
public class LivingHurtEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public final DamageSource source;
    public float ammount;

    public LivingHurtEvent(EntityLivingBase entity, DamageSource source, float ammount) {
        super(entity);
        this.source = source;
        this.ammount = ammount;
    }
}
