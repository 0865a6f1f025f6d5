// Stand-in for CustomNPCs' noppes.npcs.controllers.data.PlayerQuestData: only the members the mods call.
package noppes.npcs.controllers.data;

import java.util.HashMap;

public class PlayerQuestData {
    /** Finished quest id to the time it was finished. */
    public HashMap<Integer, Long> finishedQuests = new HashMap<Integer, Long>();
}
