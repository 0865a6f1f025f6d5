/*
 * Reloads the server's configuration files without a restart and then resyncs every online player.
 * Seven loaders run in a fixed order from one directory. Afterwards, each player's
 * unlocked-cosmetics cache entry is dropped and the player is sent the cosmetic config JSON, the
 * accessible cosmetics with the stored background id, and the stat limits. The sender gets a start
 * message, then either the first error or the number of players resynced.
 */
package com.mivatia.command;

import com.mivatia.banco.BancoConfig;
import com.mivatia.config.CrowGuiStatusConfig;
import com.mivatia.config.CrowStatLimits;
import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.PlayerUnlockedCosmetics;
import com.mivatia.events.StatLimitServerHandler;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketSyncCosmeticConfig;
import com.mivatia.network.PacketSyncUnlocked;
import com.mivatia.nuvem.NuvemConfig;
import com.mivatia.phone.PhoneConfig;
import com.mivatia.radar.EsferasConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /crowreload - recarrega as configs do servidor SEM precisar reiniciar.
 *
 * Re-le os arquivos, invalida o cache de desbloqueios dos jogadores e
 * re-empurra a config nova pra todos os jogadores online.
 *
 * Requer permissao de admin (nivel 2).
 */
public class CommandCrowReload extends CommandBase {

    /**
     * The single directory every loader reads from.
     */
    private final File configDir;

    public CommandCrowReload(File configDir) {
        this.configDir = configDir;
    }

    @Override public String func_71517_b()             { return "crowreload"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/crowreload"; }
    @Override public int    func_82362_a() { return 2; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        sender.func_145747_a(new ChatComponentText(
            EnumChatFormatting.YELLOW + "[Crow] Recarregando configs..."));

        // If a loader throws, the ones after it in this list do not run and nobody is resynced.
        // Loaders that already ran keep their new values.
        try {
            CosmeticConfigLoader.load(this.configDir);
            CrowStatLimits.load(this.configDir);
            CrowGuiStatusConfig.load(this.configDir);
            NuvemConfig.load(this.configDir);
            EsferasConfig.load(this.configDir);
            PhoneConfig.load(this.configDir);
            BancoConfig.load(this.configDir);
        } catch (Exception e) {
            sender.func_145747_a(new ChatComponentText(
                EnumChatFormatting.RED + "[Crow] Erro ao recarregar: " + e.getMessage()));
            return;
        }

        // re-sincroniza cada jogador online: cache, config, desbloqueios e limites de stats
        List<?> players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        // Counts only entries that were actually synced, so skipped non-player list entries are
        // not included.
        int count = 0;
        for (Object obj : players) {
            if (!(obj instanceof EntityPlayerMP)) continue;
            EntityPlayerMP player = (EntityPlayerMP) obj;
            PlayerUnlockedCosmetics.removeFromCache(player);
            // When the raw JSON is null, only the config packet is skipped; the unlocked and
            // stat-limit packets are still sent.
            String cfg = CosmeticConfigLoader.getRawJson();
            if (cfg != null)
                mainRegistry.network.sendTo(new PacketSyncCosmeticConfig(cfg), player);
            mainRegistry.network.sendTo(new PacketSyncUnlocked(
                PlayerUnlockedCosmetics.getAllAccessible(player),
                player.getEntityData().func_74762_e("CrowBgId")), player);
            // Stat limits go last, after the cosmetic packets for the same player.
            StatLimitServerHandler.sendAll(player);
            count++;
        }

        sender.func_145747_a(new ChatComponentText(
            EnumChatFormatting.GREEN + "[Crow] Configs recarregadas. "
            + count + " jogador(es) re-sincronizado(s)."));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List func_71516_a(ICommandSender sender, String[] args) {
        // The command takes no arguments, so there is never anything to complete.
        return Collections.emptyList();
    }
}
