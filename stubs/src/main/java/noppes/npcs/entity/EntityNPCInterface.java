// Stand-in for CustomNPCs' noppes.npcs.entity.EntityNPCInterface: only the members the mods call.
package noppes.npcs.entity;

import net.minecraft.world.World;
import noppes.npcs.entity.data.DataDisplay;

public class EntityNPCInterface extends net.minecraft.entity.EntityCreature {
    public DataDisplay display = new DataDisplay();

    public EntityNPCInterface(World world) {
        super(world);
    }
}
