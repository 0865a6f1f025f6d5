// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinWorldEvent: only the members the mods call.
package net.minecraftforge.event.entity;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Posted when an entity is spawned into a world; cancelling it skips the spawn. */
@Cancelable
public class EntityJoinWorldEvent extends net.minecraftforge.event.entity.EntityEvent {
    public final World world;

    public EntityJoinWorldEvent(Entity entity, World world) {
        super(entity);
        this.world = world;
    }
}
