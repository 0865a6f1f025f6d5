// Stand-in for CustomNPCs' noppes.npcs.QuestLogData: only the members the mods call.
package noppes.npcs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** The client's quest log, read from the server's answer (its NBT form: PlayerQuestData.writeQuestLog). */
public class QuestLogData {
    /** Category to the names of its quests. */
    public Map<String, List<String>> categories = new HashMap<String, List<String>>();
    public String selectedCategory = "";
    public String selectedQuest = "";
    /** "category:quest" of the tracked quest, or "". */
    public String trackedQuestKey = "";
    /** "category:quest" to "true" or "false"; a quest not in it has its alerts on. */
    public Map<String, String> questAlerts = new HashMap<String, String>();
    /** "category:quest" of each party quest to its quest id. */
    public Map<String, Integer> partyQuests = new HashMap<String, Integer>();
    /** "category:quest" of a party quest to its party options (the stand-in's quests have none). */
    public Map<String, List<String>> partyOptions = new HashMap<String, List<String>>();
    private final Map<String, NBTTagCompound> quests = new HashMap<String, NBTTagCompound>();

    public void readNBT(NBTTagCompound compound) {
        NBTTagList list = compound.func_150295_c("Quests", 10);
        NBTTagCompound alerts = compound.func_74775_l("Alerts");
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound q = list.func_150305_b(i);
            String category = q.func_74779_i("Category");
            String key = category + ":" + q.func_74779_i("Name");
            if (!categories.containsKey(category)) categories.put(category, new ArrayList<String>());
            categories.get(category).add(q.func_74779_i("Name"));
            quests.put(key, q);
            if (q.func_74767_n("Party")) partyQuests.put(key, q.func_74762_e("Id"));
            if (alerts.func_74764_b(key)) questAlerts.put(key, alerts.func_74779_i(key));
        }
        trackedQuestKey = compound.func_74779_i("Tracked");
    }

    private NBTTagCompound selected() {
        NBTTagCompound q = quests.get(selectedCategory + ":" + selectedQuest);
        return q == null ? new NBTTagCompound() : q;
    }

    /** The selected quest's objective lines. */
    public List<String> getQuestStatus() {
        String status = selected().func_74779_i("Status");
        return status.isEmpty() ? new ArrayList<String>() : Arrays.asList(status.split("\n"));
    }

    /** Where the selected quest is completed. */
    public String getComplete() {
        return selected().func_74779_i("Complete");
    }

    public String getQuestText() {
        return selected().func_74779_i("Text");
    }

    /** Turns the selected quest's alerts on or off. */
    public void toggleQuestAlerts() {
        questAlerts.put(selectedCategory + ":" + selectedQuest, String.valueOf(!getQuestAlerts()));
    }

    /** Whether the selected quest's alerts are on. */
    public boolean getQuestAlerts() {
        return !"false".equals(questAlerts.get(selectedCategory + ":" + selectedQuest));
    }
}
