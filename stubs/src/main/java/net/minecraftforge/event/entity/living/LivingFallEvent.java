// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingFallEvent: only the members the mods call.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.EntityLivingBase;

/** Posted when a living entity lands; cancelling it skips the fall damage. */
@Cancelable
public class LivingFallEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public float distance;

    public LivingFallEvent(EntityLivingBase entity, float distance) {
        super(entity);
        this.distance = distance;
    }
}
