// Stand-in for Minecraft 1.7.10's net.minecraft.server.MinecraftServer: only the members the mods call.
package net.minecraft.server;

import java.io.File;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The one server: a world for dimension 0, the player list and the commands. It is the console sender. */
public class MinecraftServer implements net.minecraft.command.ICommandSender {
    private static MinecraftServer instance;

    /** worldServers */
    public WorldServer[] field_71305_c;
    private final File gameDir;
    private final ServerConfigurationManager configManager;
    private final ServerCommandManager commandManager = new ServerCommandManager();

    public MinecraftServer(File gameDir) {
        instance = this;
        this.gameDir = gameDir;
        this.field_71305_c = new WorldServer[] { new WorldServer(this, 0) };
        this.configManager = new ServerConfigurationManager(this);
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** getConfigurationManager */
    public ServerConfigurationManager func_71203_ab() {
        return configManager;
    }

    /** getCommandManager */
    public ServerCommandManager func_71187_D() {
        return commandManager;
    }

    /** getAllUsernames */
    public String[] func_71213_z() {
        return configManager.func_72369_d();
    }

    /** worldServerForDimension: the only world */
    public WorldServer func_71218_a(int dimension) {
        return field_71305_c[0];
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    /** The console prints what it is told. */
    @Override
    public void func_145747_a(IChatComponent message) {
        System.out.println("[console] " + message.func_150260_c());
    }

    /** The console may run every command. */
    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return true;
    }

    @Override
    public ChunkCoordinates func_82114_b() {
        return new ChunkCoordinates(0, 0, 0);
    }

    @Override
    public World func_130014_f_() {
        return field_71305_c[0];
    }
}
