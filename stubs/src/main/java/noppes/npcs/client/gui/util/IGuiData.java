// Stand-in for CustomNPCs' noppes.npcs.client.gui.util.IGuiData: only the members the mods call.
package noppes.npcs.client.gui.util;

import net.minecraft.nbt.NBTTagCompound;

/** A screen that receives its data from the server as NBT. */
public interface IGuiData {
    void setGuiData(NBTTagCompound compound);
}
