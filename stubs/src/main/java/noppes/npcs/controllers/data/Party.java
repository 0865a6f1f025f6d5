// Stand-in for CustomNPCs' noppes.npcs.controllers.data.Party: only the members the mods call.
package noppes.npcs.controllers.data;

import java.util.UUID;
import net.minecraft.nbt.NBTTagCompound;

/** A party: its leader and the quest it does now. Its NBT: PartyUUID, PartyLeader, CurrentQuest. */
public class Party {
    private final UUID partyUUID;
    private String leaderName;
    private String currentQuestName = "";

    public Party(UUID partyUUID) {
        this(partyUUID, "");
    }

    public Party(UUID partyUUID, String leaderName) {
        this.partyUUID = partyUUID;
        this.leaderName = leaderName;
    }

    public void readFromNBT(NBTTagCompound compound) {
        leaderName = compound.func_74779_i("PartyLeader");
        currentQuestName = compound.func_74779_i("CurrentQuest");
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74778_a("PartyUUID", partyUUID.toString());
        compound.func_74778_a("PartyLeader", leaderName);
        compound.func_74778_a("CurrentQuest", currentQuestName);
        return compound;
    }

    public String getPartyLeaderName() {
        return leaderName;
    }

    public String getCurrentQuestName() {
        return currentQuestName;
    }

    public void setCurrentQuestName(String name) {
        currentQuestName = name;
    }
}
