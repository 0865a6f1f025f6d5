// Stand-in for Minecraft 1.7.10's net.minecraft.server.management.ServerConfigurationManager: only the members the mods call.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** The online players and the ops (by name, any case). */
public class ServerConfigurationManager {
    /** playerEntityList */
    public final List field_72404_b = new ArrayList();
    private final Set<String> ops = new HashSet<String>();

    public ServerConfigurationManager(MinecraftServer server) {
    }

    /** getPlayerByUsername (any case) */
    public EntityPlayerMP func_152612_a(String name) {
        for (Object o : field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    /** getAllUsernames */
    public String[] func_72369_d() {
        String[] names = new String[field_72404_b.size()];
        for (int i = 0; i < names.length; i++) names[i] = ((EntityPlayerMP) field_72404_b.get(i)).func_70005_c_();
        return names;
    }

    /** Stand-in: is this name an op? */
    public boolean isOp(String name) {
        return name != null && ops.contains(name.toLowerCase());
    }

    /** Stand-in: make this name an op. */
    public void addOp(String name) {
        ops.add(name.toLowerCase());
    }

    /** addOp */
    public void func_152605_a(com.mojang.authlib.GameProfile profile) {
        addOp(profile.getName());
    }

    /** canSendCommands (an op); CrowPermissionResolver finds it by reflection */
    public boolean func_152596_g(com.mojang.authlib.GameProfile profile) {
        return isOp(profile.getName());
    }
}
