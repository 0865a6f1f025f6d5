// Stand-in for Minecraft 1.7.10's net.minecraft.command.PlayerSelector: only the members the mods call.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** Target selectors: only "@p" (the player nearest the sender; the first player for the console). */
public class PlayerSelector {
    /** matchOnePlayer: null unless the text is "@p" and a player is online */
    public static EntityPlayerMP func_82386_a(ICommandSender sender, String text) {
        if (!"@p".equals(text) || MinecraftServer.func_71276_C() == null) return null;
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        EntityPlayerMP best = null;
        double bestDist = Double.MAX_VALUE;
        boolean hasPos = sender instanceof net.minecraft.entity.Entity;
        for (Object o : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            double d = 0;
            if (hasPos) {
                net.minecraft.entity.Entity e = (net.minecraft.entity.Entity) sender;
                double dx = p.field_70165_t - e.field_70165_t, dy = p.field_70163_u - e.field_70163_u, dz = p.field_70161_v - e.field_70161_v;
                d = dx * dx + dy * dy + dz * dz;
            }
            if (best == null || d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }
}
