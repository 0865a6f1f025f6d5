// Stand-in for FML's cpw.mods.fml.common.network.NetworkRegistry: only the members the mods call.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /**
     * Stand-in helper behind EntityPlayer.openGui: the server element (a Container) becomes the player's
     * open container, then the client element is shown on the client.
     */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        if (handler == null) throw new IllegalStateException("No gui handler registered for " + mod);
        Object server = handler.getServerGuiElement(id, player, world, x, y, z);
        if (server instanceof Container) {
            // This stub only sets the open container, whereas FML also closes the old one, assigns
            // a window id and adds the player as a listener.
            player.field_71070_bA = (Container) server;
        }
        Minecraft mc = Minecraft.func_71410_x();
        // The client screen opens even when no container came back, where FML opens nothing.
        Object client = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (client instanceof GuiScreen) {
            mc.func_147108_a((GuiScreen) client);
        }
    }

    /** Where sendToAllAround reaches. */
    public static class TargetPoint {
        public final int dimension;
        public final double x;
        public final double y;
        public final double z;
        public final double range;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
        }
    }
}
