// Stand-in for CustomNPCs' kamkeel.npcs.network.packets.request.party.PartySetQuestPacket: only the members the mods call.
package kamkeel.npcs.network.packets.request.party;

import io.netty.buffer.ByteBuf;
import kamkeel.npcs.network.AbstractPacket;
import net.minecraft.entity.player.EntityPlayerMP;
import noppes.npcs.CustomNpcs;
import noppes.npcs.controllers.data.PlayerData;
import noppes.npcs.controllers.data.PlayerQuestData;

/** The party's leader picks one of his quests as the party's current quest (-1: none). */
public class PartySetQuestPacket extends AbstractPacket {
    private int questId;

    private PartySetQuestPacket() {}

    public PartySetQuestPacket(int questId) {
        this.questId = questId;
    }

    public void toBytes(ByteBuf buf) {
        buf.writeInt(questId);
    }

    public void fromBytes(ByteBuf buf) {
        questId = buf.readInt();
    }

    /** Sets the party's current quest, then sends the party to the open screen's setPartyData. */
    public void handle(EntityPlayerMP player) {
        PlayerData data = PlayerData.get(player);
        if (data.party == null) return;
        PlayerQuestData.Quest quest = data.questData.activeQuests.get(questId);
        data.party.setCurrentQuestName(quest == null ? "" : quest.name);
        CustomNpcs.sendToScreen(player, true, data.party.writeToNBT());
    }
}
