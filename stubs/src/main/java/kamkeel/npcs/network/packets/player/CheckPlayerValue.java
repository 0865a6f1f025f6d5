// Stand-in for CustomNPCs' kamkeel.npcs.network.packets.player.CheckPlayerValue: only the members the mods call.
package kamkeel.npcs.network.packets.player;

import io.netty.buffer.ByteBuf;
import kamkeel.npcs.network.AbstractPacket;
import net.minecraft.entity.player.EntityPlayerMP;
import noppes.npcs.CustomNpcs;
import noppes.npcs.controllers.data.PlayerData;

/** The client asks for one of its player's values; the server answers to the open screen. */
public class CheckPlayerValue extends AbstractPacket {
    public enum Type { QuestLog }

    private Type type;

    private CheckPlayerValue() {}

    public CheckPlayerValue(Type type) {
        this.type = type;
    }

    public void toBytes(ByteBuf buf) {
        buf.writeByte(type.ordinal());
    }

    public void fromBytes(ByteBuf buf) {
        type = Type.values()[buf.readByte()];
    }

    /** QuestLog: the player's party (if any) to setPartyData, then the quest log to setGuiData. */
    public void handle(EntityPlayerMP player) {
        PlayerData data = PlayerData.get(player);
        if (data.party != null) CustomNpcs.sendToScreen(player, true, data.party.writeToNBT());
        CustomNpcs.sendToScreen(player, false, data.questData.writeQuestLog());
    }
}
