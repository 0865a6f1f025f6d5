// Stand-in for CustomNPCs' kamkeel.npcs.network.packets.request.quest.QuestLogToServerPacket: only the members the mods call.
package kamkeel.npcs.network.packets.request.quest;

import cpw.mods.fml.common.network.ByteBufUtils;
import io.netty.buffer.ByteBuf;
import kamkeel.npcs.network.AbstractPacket;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import noppes.npcs.controllers.data.PlayerData;
import noppes.npcs.controllers.data.PlayerQuestData;

/** The quest log screen saves its tracked quest and the alerts ("Alerts": quest key to "true"/"false"). */
public class QuestLogToServerPacket extends AbstractPacket {
    private NBTTagCompound compound;
    private String trackedKey;

    private QuestLogToServerPacket() {}

    public QuestLogToServerPacket(NBTTagCompound compound, String trackedKey) {
        this.compound = compound;
        this.trackedKey = trackedKey;
    }

    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, compound.toString());
        ByteBufUtils.writeUTF8String(buf, trackedKey);
    }

    public void fromBytes(ByteBuf buf) {
        compound = (NBTTagCompound) JsonToNBT.func_150315_a(ByteBufUtils.readUTF8String(buf));
        trackedKey = ByteBufUtils.readUTF8String(buf);
    }

    /** Keeps the tracked quest and the alerts of the player's active quests. */
    public void handle(EntityPlayerMP player) {
        PlayerQuestData quests = PlayerData.get(player).questData;
        quests.trackedQuestKey = trackedKey;
        NBTTagCompound alerts = compound.func_74775_l("Alerts");
        for (PlayerQuestData.Quest q : quests.activeQuests.values()) {
            if (alerts.func_74764_b(q.key())) quests.questAlerts.put(q.key(), alerts.func_74779_i(q.key()));
        }
    }
}
