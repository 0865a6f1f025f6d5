// Stand-in for CustomNPCs' noppes.npcs.controllers.data.PlayerQuestData: only the members the mods call.
package noppes.npcs.controllers.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class PlayerQuestData {
    /** Finished quest id to the time it was finished. */
    public HashMap<Integer, Long> finishedQuests = new HashMap<Integer, Long>();
    /** Active quests by id, in the order given. */
    public final Map<Integer, Quest> activeQuests = new LinkedHashMap<Integer, Quest>();
    /** "category:quest" of the quest the player tracks, or "". */
    public String trackedQuestKey = "";
    /** "category:quest" to "true" or "false": whether that quest's alerts are on. */
    public final Map<String, String> questAlerts = new HashMap<String, String>();

    /** An active quest as the quest log shows it. */
    public static class Quest {
        public final int id;
        public final String category, name, text, complete;
        public final boolean party;
        public final List<String> objectives;

        Quest(int id, String category, String name, String text, String complete, boolean party, List<String> objectives) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.text = text;
            this.complete = complete;
            this.party = party;
            this.objectives = objectives;
        }

        public String key() {
            return category + ":" + name;
        }
    }

    /** Gives the player a quest (in the game an NPC's dialog does; the stand-in has no dialogs). */
    public void addQuest(int id, String category, String name, String text, String complete, boolean party, String... objectives) {
        activeQuests.put(id, new Quest(id, category, name, text, complete, party, Arrays.asList(objectives)));
    }

    /**
     * The quest log in the stand-in's NBT form: "Quests", a list of {Id, Category, Name, Text, Status (the
     * objective lines joined by newlines), Complete, Party}; "Tracked"; "Alerts", quest key to "true"/"false".
     */
    public NBTTagCompound writeQuestLog() {
        NBTTagList list = new NBTTagList();
        NBTTagCompound alerts = new NBTTagCompound();
        for (Quest q : activeQuests.values()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74768_a("Id", q.id);
            c.func_74778_a("Category", q.category);
            c.func_74778_a("Name", q.name);
            c.func_74778_a("Text", q.text);
            c.func_74778_a("Status", String.join("\n", q.objectives));
            c.func_74778_a("Complete", q.complete);
            c.func_74757_a("Party", q.party);
            list.func_74742_a(c);
            if (questAlerts.containsKey(q.key())) alerts.func_74778_a(q.key(), questAlerts.get(q.key()));
        }
        NBTTagCompound log = new NBTTagCompound();
        log.func_74782_a("Quests", list);
        log.func_74778_a("Tracked", trackedQuestKey);
        log.func_74782_a("Alerts", alerts);
        return log;
    }
}
