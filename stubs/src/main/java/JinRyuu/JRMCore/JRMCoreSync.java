// Stand-in for JRMCore's mod and its sync from the server to the client: only what the status screen reads.
package JinRyuu.JRMCore;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import net.minecraft.nbt.NBTTagCompound;

/** The JRMCore stand-in as a mod of its own: each player tick copies the player's PlayerPersisted points into {@link JRMCoreH}. */
@Mod(modid = "jrmcore", name = "JRMCore (stand-in)", version = "1.7.10-standin")
public class JRMCoreSync {
    private static final String[] ATTRIBUTES = {"jrmcStrI", "jrmcDexI", "jrmcCnsI", "jrmcWilI", "jrmcIntI", "jrmcCncI"};

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        FMLCommonHandler.instance().bus().register(this);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        NBTTagCompound persisted = event.player.getEntityData().func_74775_l("PlayerPersisted");
        for (int i = 0; i < ATTRIBUTES.length; i++) JRMCoreH.PlyrAttrbts[i] = persisted.func_74762_e(ATTRIBUTES[i]);
        JRMCoreH.curTP = persisted.func_74762_e("jrmcTpint");
    }
}
