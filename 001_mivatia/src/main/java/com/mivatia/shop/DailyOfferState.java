package com.mivatia.shop;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraft.world.storage.MapStorage;

/**
 * Persiste o índice da oferta atual e o momento da última troca — sobrevive a
 * restarts do servidor, então a rotação continua consistente.
 */
public class DailyOfferState extends WorldSavedData {

    /**
     * Storage key for the saved state. Renaming it starts the rotation over from a fresh state.
     */
    public static final String NAME = "crow_shop_daily_offers";

    private int rotationIndex = 0;
    private long lastRefreshMs = 0;

    public DailyOfferState() { super(NAME); }

    public DailyOfferState(String name) { super(name); }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        rotationIndex = tag.func_74762_e("RotationIndex");
        lastRefreshMs = tag.func_74763_f("LastRefreshMs");
    }

    @Override
    public void func_76187_b(NBTTagCompound tag) {
        tag.func_74768_a("RotationIndex", rotationIndex);
        tag.func_74772_a("LastRefreshMs", lastRefreshMs);
    }

    /**
     * Loads the state from the world's map storage. If none is saved yet, it creates one and
     * registers it so it is stored with the world.
     */
    public static DailyOfferState get(World world) {
        MapStorage storage = world.field_72988_C;
        DailyOfferState data = (DailyOfferState) storage.func_75742_a(DailyOfferState.class, NAME);
        if (data == null) {
            data = new DailyOfferState();
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    /**
     * Devolve a lista de ofertas atual, avançando para a próxima se o timer
     * expirou. Se a rotação é RANDOM, sorteia uma lista qualquer.
     */
    public DailyOfferConfig.OfferList getCurrentOffer(DailyOfferConfig config) {
        List<DailyOfferConfig.OfferList> lists = config.getOfferLists();
        if (lists == null || lists.isEmpty()) return null;

        long now = System.currentTimeMillis();
        // Multiplying by 1000L keeps the math in long. 14400 s becomes 14,400,000 ms without int
        // overflow.
        long refreshMs = config.getRefreshTimeSeconds() * 1000L;

        // A zero timestamp means the rotation never started. The first call starts the timer and
        // keeps the current index.
        if (lastRefreshMs == 0) {
            lastRefreshMs = now; // primeira execução: começa agora
            func_76185_a();
        } else if (now - lastRefreshMs >= refreshMs) {
            advance(config, lists);
        }

        // Clamps an index saved against a longer list. For example, a saved index of 5 with 3
        // lists returns list 2.
        rotationIndex = Math.max(0, Math.min(rotationIndex, lists.size() - 1));
        return lists.get(rotationIndex);
    }

    /** Segundos até a próxima troca de oferta (pra mostrar "Acaba em..."). */
    public long getSecondsUntilRefresh(DailyOfferConfig config) {
        long refreshMs = config.getRefreshTimeSeconds() * 1000L;
        // Example: with 14400 s and 1 h elapsed, 10800 remain. Before the first start the
        // timestamp is 0, so the result clamps to 0.
        long remaining = refreshMs - (System.currentTimeMillis() - lastRefreshMs);
        return Math.max(0, remaining / 1000L);
    }

    private void advance(DailyOfferConfig config, List<DailyOfferConfig.OfferList> lists) {
        if ("RANDOM".equalsIgnoreCase(config.getRotationMode())) {
            // Mode match is case-insensitive, and any other value rotates in sequence. RANDOM can
            // pick the same list again.
            rotationIndex = new Random().nextInt(lists.size());
        } else {
            rotationIndex = (rotationIndex + 1) % lists.size();
        }
        lastRefreshMs = System.currentTimeMillis();
        func_76185_a();
    }
}
