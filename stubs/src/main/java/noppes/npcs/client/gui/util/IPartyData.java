// Stand-in for CustomNPCs' noppes.npcs.client.gui.util.IPartyData: only the members the mods call.
package noppes.npcs.client.gui.util;

import net.minecraft.nbt.NBTTagCompound;

/** A screen that receives party data from the server as NBT. */
public interface IPartyData {
    void setPartyData(NBTTagCompound compound);
}
