/*
 * Bridges the Custom NPCs quest log into the GuiMissoes screen through reflection. A QuestLogData
 * object in rawData holds the server's raw state; each screen callback writes its public fields or
 * calls its methods, then a fresh QuestData from buildSnapshot goes to setQuestData. Construction
 * sends a quest-log check packet, and setGuiData rebuilds rawData and records the alerts and
 * tracked key seen on open. save compares against that record and sends a packet only on change.
 * Reflective failures are swallowed and read as null, empty strings or empty maps.
 */
package com.mivatia.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import noppes.npcs.client.gui.util.IGuiData;
import noppes.npcs.client.gui.util.IPartyData;

/**
 * Adaptador da GUI de missões do Custom NPCs para a tela própria do Crow
 * ({@link GuiMissoes}). Os dados e pacotes do CNPCs são acessados via reflexão.
 */
public class CustomNpcsMissoesAdapter extends GuiMissoes implements IGuiData, IPartyData {

    /** Instância interna de noppes.npcs.QuestLogData (dados crus do servidor). */
    private Object rawData;

    // Captura do estado ao abrir a GUI, para salvar só se algo mudou.
    private String trackedOnOpen = "";
    /**
     * Detached copy of the alert map taken in setGuiData; save compares it with
     * questData.questAlerts to decide whether to send anything.
     */
    private Map<String, String> alertsOnOpen = new HashMap<String, String>();

    /**
     * rawData is null if QuestLogData can't be loaded, and every helper below returns early or
     * empty on null; sendCheckQuestLog only sends a request, while setGuiData is where the data is
     * filled in.
     */
    public CustomNpcsMissoesAdapter() {
        this.customNpcsAvailable = true;
        this.rawData = newQuestLogData();
        sendCheckQuestLog();
    }

    /** IGuiData — o servidor mandou a estrutura de missões (readNBT). */
    @Override
    public void setGuiData(NBTTagCompound compound) {
        // Recria a instância a cada atualização.
        this.rawData = newQuestLogData();
        invokeMethod(rawData, "readNBT", new Class[]{NBTTagCompound.class}, compound);
        // Snapshot do estado inicial (para o save() comparar e só salvar mudanças).
        alertsOnOpen = new HashMap<String, String>(getQuestAlerts(rawData));
        // Copied into a new HashMap because getQuestAlerts returns rawData's own map, and the
        // record must not follow later edits made through onToggleAlerts.
        trackedOnOpen = str(getField(rawData, "trackedQuestKey"));
        setQuestData(buildSnapshot());
    }

    /** IPartyData — dados da party. */
    @Override
    public void setPartyData(NBTTagCompound compound) {
        // Without a PartyUUID the compound is ignored and the cached party stays as it was.
        if (!compound.func_74764_b("PartyUUID")) return;
        try {
            UUID uuid = UUID.fromString(compound.func_74779_i("PartyUUID"));
            Class<?> partyClass = Class.forName("noppes.npcs.controllers.data.Party");
            // A Party is built from the UUID, filled from the same compound, and stored in the
            // static ClientCacheHandler.party that getParty and isCurrentPartyQuest read.
            Object party = partyClass.getConstructor(UUID.class).newInstance(uuid);
            invokeMethod(party, "readFromNBT", new Class[]{NBTTagCompound.class}, compound);
            Class<?> cacheClass = Class.forName("noppes.npcs.client.ClientCacheHandler");
            cacheClass.getField("party").set(null, party);
            // Party fields in the snapshot depend on the selected quest's key, so a rebuild only
            // matters when a quest is selected.
            if (questData.hasSelectedQuest()) {
                setQuestData(buildSnapshot());
            }
        } catch (Exception ignored) {
            // se o CNPCs mudar a forma de Party, mantém o que já tinha
        }
    }

    @Override
    protected void onCategorySelected(String category) {
        // Picking a category clears the quest selection, so the next snapshot shows the category
        // with no quest chosen.
        setField(rawData, "selectedCategory", category);
        setField(rawData, "selectedQuest", "");
        setQuestData(buildSnapshot());
    }

    @Override
    protected void onQuestSelected(String category, String quest) {
        setField(rawData, "selectedCategory", category);
        setField(rawData, "selectedQuest", quest);
        QuestData qd = buildSnapshot();
        // Força a seleção no snapshot, mesmo que o rawData não a tenha guardado.
        qd.selectedCategory = category;
        qd.selectedQuest = quest;
        setQuestData(qd);
    }

    @Override
    protected void onTrackQuest() {
        // Toggles tracking: with category Main and quest Intro selected the key is "Main:Intro";
        // if that is already tracked it becomes "" (nothing tracked), otherwise it replaces
        // whatever was tracked.
        String current = str(getField(rawData, "trackedQuestKey"));
        String key = str(getField(rawData, "selectedCategory")) + ":" + str(getField(rawData, "selectedQuest"));
        String next = current.equals(key) ? "" : key;
        setField(rawData, "trackedQuestKey", next);
        // Only the tracked key is patched in questData, with no snapshot rebuild; save sends it
        // later if it differs from trackedOnOpen.
        questData.trackedQuestKey = next;
    }

    @Override
    protected void onToggleAlerts() {
        // After the toggle, both the enabled flag and the alert map are re-read from rawData so
        // questData matches it; a failed call reads as false.
        invokeMethod(rawData, "toggleQuestAlerts", new Class[0]);
        questData.questAlertsEnabled = booleanResult(invokeMethod(rawData, "getQuestAlerts", new Class[0]));
        questData.questAlerts = getQuestAlerts(rawData);
    }

    @Override
    protected void onPartyAction() {
        String category = str(getField(rawData, "selectedCategory"));
        String quest = str(getField(rawData, "selectedQuest"));
        String key = category + ":" + quest;

        // Only quests listed in partyQuests under their category:quest key have a party id; any
        // other selection returns without sending.
        Map<String, Integer> partyQuests = castMap(getField(rawData, "partyQuests"));
        if (partyQuests == null || !partyQuests.containsKey(key)) return;
        int questId = partyQuests.get(key).intValue();
        // isCurrentPartyQuest compares the quest name alone with the party's current quest, not
        // the category.
        boolean currentlySet = isCurrentPartyQuest(quest);
        // -1 desmarca a missão atual da party
        sendPartySetQuest(currentlySet ? -1 : questId);
    }

    @Override
    public void save() {
        if (rawData == null) return;
        // Both checks compare against the values recorded in setGuiData; with neither changed, no
        // packet is built.
        boolean alertsChanged = !Objects.equals(alertsOnOpen, questData.questAlerts);
        boolean trackedChanged = !Objects.equals(trackedOnOpen, questData.trackedQuestKey);
        if (!alertsChanged && !trackedChanged) return;
        try {
            NBTTagCompound compound = new NBTTagCompound();
            compound.func_74782_a("Alerts", buildAlertsNbt(questData.questAlerts));
            sendQuestLogToServer(compound, questData.trackedQuestKey);
        } catch (Exception ignored) {
            // falha de rede/versão: a alteração fica só na sessão
        }
    }

    /**
     * Builds a complete QuestData from rawData alone, so it can follow any change; with rawData
     * null the result has no categories, empty strings, false flags and an empty alert map.
     */
    private QuestData buildSnapshot() {
        QuestData qd = new QuestData();
        // Each category maps to its quest list; keys and entries that aren't strings become empty
        // strings, and a non-collection value gives an empty list.
        Object cats = getField(rawData, "categories");
        if (cats instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) cats).entrySet()) {
                List<String> quests = new ArrayList<String>();
                if (e.getValue() instanceof Collection) {
                    for (Object v : (Collection<?>) e.getValue()) quests.add(str(v));
                }
                qd.categories.put(str(e.getKey()), quests);
            }
        }
        qd.selectedCategory = str(getField(rawData, "selectedCategory"));
        qd.selectedQuest = str(getField(rawData, "selectedQuest"));
        qd.trackedQuestKey = str(getField(rawData, "trackedQuestKey"));

        qd.questAlerts = getQuestAlerts(rawData);
        qd.questAlertsEnabled = booleanResult(invokeMethod(rawData, "getQuestAlerts", new Class[0]));

        Object statusObj = invokeMethod(rawData, "getQuestStatus", new Class[0]);
        if (statusObj instanceof Collection) {
            for (Object v : (Collection<?>) statusObj) qd.questStatus.add(str(v));
        }
        Object completeObj = invokeMethod(rawData, "getComplete", new Class[0]);
        qd.questComplete = completeObj instanceof String ? (String) completeObj : "";
        Object textObj = invokeMethod(rawData, "getQuestText", new Class[0]);
        qd.questText = textObj instanceof String ? (String) textObj : "";

        // Party data is looked up by the same category:quest key used in partyQuests and
        // partyOptions.
        String key = qd.selectedCategory + ":" + qd.selectedQuest;
        Map<String, Integer> partyQuests = castMap(getField(rawData, "partyQuests"));
        qd.isPartyQuest = partyQuests != null && partyQuests.containsKey(key);
        if (qd.isPartyQuest) {
            Object party = getParty();
            // The leader and partying flags are left unset when no party is cached or there is no
            // client player.
            if (party != null && Minecraft.func_71410_x().field_71439_g != null) {
                String leader = str(invokeMethod(party, "getPartyLeaderName", new Class[0]));
                qd.isPartyLeader = leader.equals(Minecraft.func_71410_x().field_71439_g.func_70005_c_());
                String currentQuest = str(invokeMethod(party, "getCurrentQuestName", new Class[0]));
                // True when the party's current quest name equals the selected quest name.
                qd.isPartying = qd.selectedQuest.equals(currentQuest);
            }
            Object partyOptions = getField(rawData, "partyOptions");
            if (partyOptions instanceof Map) {
                Object vec = ((Map<?, ?>) partyOptions).get(key);
                if (vec instanceof Collection) {
                    for (Object v : (Collection<?>) vec) qd.partyOptions.add(str(v));
                }
            }
        }
        return qd;
    }

    // ---- chamadas por reflexão ao CNPCs ----

    private static Object newQuestLogData() {
        try {
            // Any failure, including a missing class, gives null rather than an exception.
            return Class.forName("noppes.npcs.QuestLogData").newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static void sendCheckQuestLog() {
        try {
            Class<?> checkType = Class.forName("kamkeel.npcs.network.packets.player.CheckPlayerValue$Type");
            // A missing QuestLog constant or a non-enum class throws here and, like any failure in
            // this method, drops the packet silently.
            Object typeQuestLog = Enum.valueOf((Class<Enum>) checkType.asSubclass(Enum.class), "QuestLog");
            Class<?> checkClass = Class.forName("kamkeel.npcs.network.packets.player.CheckPlayerValue");
            Object packet = checkClass.getConstructor(checkType).newInstance(typeQuestLog);
            Class<?> packetClient = Class.forName("kamkeel.npcs.network.PacketClient");
            // sendClient is looked up by its AbstractPacket parameter and invoked statically, with
            // a null target.
            Method send = packetClient.getMethod("sendClient", Class.forName("kamkeel.npcs.network.AbstractPacket"));
            send.invoke(null, packet);
        } catch (Exception ignored) {}
    }

    private static void sendPartySetQuest(int questId) {
        try {
            Class<?> pktClass = Class.forName("kamkeel.npcs.network.packets.request.party.PartySetQuestPacket");
            Object packet = pktClass.getConstructor(int.class).newInstance(questId);
            Class<?> packetClient = Class.forName("kamkeel.npcs.network.PacketClient");
            Method send = packetClient.getMethod("sendClient", Class.forName("kamkeel.npcs.network.AbstractPacket"));
            send.invoke(null, packet);
        } catch (Exception ignored) {}
    }

    private static void sendQuestLogToServer(NBTTagCompound compound, String trackedKey) {
        try {
            Class<?> pktClass = Class.forName("kamkeel.npcs.network.packets.request.quest.QuestLogToServerPacket");
            Object packet = pktClass.getConstructor(NBTTagCompound.class, String.class)
                    .newInstance(compound, trackedKey);
            Class<?> packetClient = Class.forName("kamkeel.npcs.network.PacketClient");
            Method send = packetClient.getMethod("sendClient", Class.forName("kamkeel.npcs.network.AbstractPacket"));
            send.invoke(null, packet);
        } catch (Exception ignored) {}
    }

    private static Object getParty() {
        try {
            Class<?> cacheClass = Class.forName("noppes.npcs.client.ClientCacheHandler");
            return cacheClass.getField("party").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when no party is cached or the lookup fails, which makes onPartyAction send
     * the quest id instead of -1.
     */
    private static boolean isCurrentPartyQuest(String questName) {
        try {
            Object party = getParty();
            if (party == null) return false;
            String current = str(invokeMethod(party, "getCurrentQuestName", new Class[0]));
            return questName.equals(current);
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> getQuestAlerts(Object data) {
        try {
            // The map is returned as held by the object, not copied; a missing field or a non-map
            // value gives a new empty map, as does a null data argument.
            Object alerts = data.getClass().getField("questAlerts").get(data);
            return alerts instanceof Map ? (Map<String, String>) alerts : new HashMap<String, String>();
        } catch (Exception e) {
            return new HashMap<String, String>();
        }
    }

    private static Object getField(Object obj, String name) {
        if (obj == null) return null;
        try {
            // getField sees only public fields, inherited ones included; a non-public field or any
            // access error reads as null.
            Field f = obj.getClass().getField(name);
            return f.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    private static void setField(Object obj, String name, Object value) {
        if (obj == null) return;
        try {
            // Failures such as a type mismatch or missing field are ignored, leaving the object
            // unchanged.
            obj.getClass().getField(name).set(obj, value);
        } catch (Exception ignored) {}
    }

    private static Object invokeMethod(Object obj, String name, Class<?>[] paramTypes, Object... args) {
        if (obj == null) return null;
        try {
            // paramTypes must match the declared signature exactly; an exception thrown by the
            // called method is also caught and reported as null.
            Method m = obj.getClass().getMethod(name, paramTypes);
            return m.invoke(obj, args);
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(Object o) {
        // Non-strings, null included, become "", so callers can use equals and concatenate without
        // null checks.
        return o instanceof String ? (String) o : "";
    }

    private static boolean booleanResult(Object o) {
        // Only Boolean TRUE counts; null from a failed call reads as false.
        return Boolean.TRUE.equals(o);
    }

    private static <K,V> Map<K,V> castMap(Object o) {
        // Unchecked cast: key and value types aren't verified, so a wrong element type shows up
        // only where an entry is used, as in partyQuests.get(key).intValue().
        return o instanceof Map ? (Map<K,V>) o : null;
    }

    // ---- NBTTags.nbtStringStringMap(alerts) via reflexão ----
    private static NBTTagCompound buildAlertsNbt(Map<String, String> alerts) {
        try {
            Class<?> nbtTags = Class.forName("noppes.npcs.NBTTags");
            Method m = nbtTags.getMethod("nbtStringStringMap", Map.class);
            Object result = m.invoke(null, alerts);
            if (result instanceof NBTTagCompound) return (NBTTagCompound) result;
        } catch (Exception ignored) {}
        // Fallback when NBTTags can't be used: each alert entry becomes a string tag under its own
        // key.
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<String, String> e : alerts.entrySet()) {
            tag.func_74778_a(e.getKey(), e.getValue());
        }
        return tag;
    }

}
