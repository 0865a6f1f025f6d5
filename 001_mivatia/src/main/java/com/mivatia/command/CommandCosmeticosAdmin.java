/*
 * Opens a cosmetics editor on an operator's client and writes back the JSON that editor produces.
 * Running the command requires a player sender who also passes the level-2 check. It takes the
 * loader's raw JSON, loading it on demand if it is still null, and sends it in an Abrir packet.
 * The static salvar takes edited JSON and pretty-prints it into crow/cosmeticos.json under
 * mainRegistry.configDir. It then reloads the loader and pushes the new config, plus each player's
 * accessible cosmetics and background id, to every online player. chat is the reply helper both
 * paths share.
 */
package com.mivatia.command;

import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.PlayerUnlockedCosmetics;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketCosmeticosAdmin;
import com.mivatia.network.PacketSyncCosmeticConfig;
import com.mivatia.network.PacketSyncUnlocked;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/**
 * /cosmeticosadmin - abre o editor de cosméticos no cliente do admin.
 */
public class CommandCosmeticosAdmin extends CommandBase {

    /**
     * Used only for the on-demand load in the command; salvar writes to and reloads from
     * mainRegistry.configDir instead.
     */
    private final File configDir;

    public CommandCosmeticosAdmin(File configDir) {
        this.configDir = configDir;
    }

    @Override public String func_71517_b()            { return "cosmeticosadmin"; }
    @Override public int    func_82362_a(){ return 2; }
    @Override public String func_71518_a(ICommandSender s) { return "/cosmeticosadmin"; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The only output is a packet addressed to a connected player, so console and other
        // non-player senders are turned away first.
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new ChatComponentText("§cApenas um jogador pode usar este comando."));
            return;
        }
        // checagem extra de permissao de op (nivel 2)
        if (!sender.func_70003_b(2, func_71517_b())) {
            sender.func_145747_a(new ChatComponentText("\u00a7c[Cosmeticos] Sem permissao."));
            return;
        }
        String json = CosmeticConfigLoader.getRawJson();
        if (json == null) { // ainda nao carregado: tenta carregar agora
            CosmeticConfigLoader.load(this.configDir);
            json = CosmeticConfigLoader.getRawJson();
        }
        // Still null after a forced load means the file could not be loaded, so no editor is
        // opened.
        if (json == null) {
            sender.func_145747_a(new ChatComponentText("§c[Cosmeticos] cosmeticos.json nao carregado."));
            return;
        }
        mainRegistry.network.sendTo(new PacketCosmeticosAdmin.Abrir(json),
            (EntityPlayerMP) sender);
    }

    /** Posta uma linha no chat do admin. */
    public static void chat(EntityPlayerMP player, String msg) {
        player.func_145747_a(new ChatComponentText(msg));
    }

    /**
     * Grava o JSON no disco (reformatado/pretty), recarrega e empurra a config
     * nova pra todos os jogadores online.
     */
    public static void salvar(EntityPlayerMP admin, String json) {
        File file = new File(mainRegistry.configDir, "crow/cosmeticos.json");
        try {
            // Parsing before anything is written means malformed JSON throws here and reaches the
            // catch with the file untouched; disableHtmlEscaping keeps characters such as < and =
            // literal in the output.
            String bonito = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                .toJson(new JsonParser().parse(json));

            // Creates the crow subfolder if needed, since the writer cannot create missing
            // directories.
            file.getParentFile().mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            // The finally closes the stream even when write throws; the exception still propagates
            // to the catch.
            try { w.write(bonito); } finally { w.close(); }

            // Reloading after the write lets getRawJson below return exactly what was saved.
            CosmeticConfigLoader.load(mainRegistry.configDir);
        } catch (Exception e) {
            chat(admin, "§c[Cosmeticos] Erro ao salvar: " + e.getMessage());
            e.printStackTrace();
            // On any failure no player is resynced and the success message is not sent.
            return;
        }

        // reenvia config e desbloqueios para cada jogador online
        String cfg = CosmeticConfigLoader.getRawJson();
        List<?> players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        for (Object o : players) {
            if (!(o instanceof EntityPlayerMP)) continue;
            EntityPlayerMP p = (EntityPlayerMP) o;
            // The cache entry is dropped before getAllAccessible runs so the lookup happens after
            // the reload.
            PlayerUnlockedCosmetics.removeFromCache(p);
            mainRegistry.network.sendTo(new PacketSyncCosmeticConfig(cfg), p);
            mainRegistry.network.sendTo(new PacketSyncUnlocked(
                PlayerUnlockedCosmetics.getAllAccessible(p),
                p.getEntityData().func_74762_e("CrowBgId")), p);
        }
        // The count is players.size(), which also counts any non-EntityPlayerMP entries skipped by
        // the loop.
        chat(admin, "§a[Cosmeticos] Salvo em config/crow/cosmeticos.json e sincronizado com "
            + players.size() + " jogador(es).");
    }
}
