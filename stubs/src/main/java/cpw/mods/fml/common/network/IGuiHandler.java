// Stand-in for FML's cpw.mods.fml.common.network.IGuiHandler: only the members the mods call.
package cpw.mods.fml.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IGuiHandler {
    /** The Container for the server side (or null). */
    Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);

    /** The GuiScreen for the client side (or null). */
    Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);
}
