/*
 * Builds a server snapshot of the active Gamepass season and one player's progress, and carries it
 * to the client. send fills the public fields from GamepassManager and GamepassData and sends the
 * message to that player. toBytes serializes the fields with writeContent into a scratch buffer
 * and gzips the bytes; fromBytes reverses this through readContent. writeContent and readContent
 * must keep the same field order, and count checks each list length read from the wire against the
 * bytes left.
 */
package com.mivatia.network;

import com.mivatia.gamepass.GamepassData;
import com.mivatia.gamepass.GamepassManager;
import com.mivatia.gamepass.GamepassProgress;
import com.mivatia.gamepass.GamepassSeason;
import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Snapshot servidor->cliente do estado do Gamepass (temporada ativa + progresso
 * do jogador).
 *
 * Campos publicos para o ClientGamepass no cliente ler. Se hasSeason=false nada
 * alem da flag e escrito.
 */
public class PacketGamepassSync implements IMessage {

	public boolean hasSeason;

	/**
	 * These default to empty strings, arrays and lists. A message received with hasSeason=false,
	 * where readContent stops after the flag, therefore still exposes non-null values.
	 */
	public String seasonLabel = "", title = "";
	public long endEpoch;
	public int maxLevel, xpPerLevel, dailyCap, graceDays;
	public int xp, dailyXp;
	public boolean premium;
	public String buyUrl = "";
	public int[] claimedFree = new int[0];
	public int[] claimedPremium = new int[0];
	/** Niveis da config: {lvl, freeName, freeIcon, premName, premIcon}. */
	public List<String[]> rewards = new ArrayList<String[]>();
	/** Pontos de como ganhar XP: {titulo, info}. */
	public List<String[]> tips = new ArrayList<String[]>();

	public PacketGamepassSync() {
	}

	/** Monta o snapshot do player atual e envia (SERVIDOR). */
	public static void send(EntityPlayerMP player) {
		PacketGamepassSync m = new PacketGamepassSync();
		GamepassSeason s = GamepassManager.getActiveSeason();
		if (s == null) {
			m.hasSeason = false;
			mainRegistry.network.sendTo(m, player);
			return;
		}
		GamepassProgress g = GamepassData.read(player, s.id);
		m.hasSeason = true;
		m.seasonLabel = nz(s.seasonLabel);
		m.title = nz(s.title);
		m.endEpoch = s.endEpoch;
		m.maxLevel = s.maxLevel;
		m.xpPerLevel = s.xpPerLevel();
		m.dailyCap = s.dailyCap();
		m.graceDays = GamepassManager.getConfig().claimGracePeriodDays;
		m.xp = g.xp;
		m.dailyXp = g.dailyXp;
		m.premium = g.premium;
		// buyUrl falls back to empty when the season has no premium section.
		m.buyUrl = s.premium != null ? nz(s.premium.buyUrl) : "";
		// The set's iteration order decides the array order, so the client gets the claimed levels
		// in whatever order the set yields.
		m.claimedFree = toArr(g.claimedFree);
		m.claimedPremium = toArr(g.claimedPremium);
		// todos os niveis da config
		if (s.rewards != null) {
			for (GamepassSeason.LevelReward lr : s.rewards) {
				String fn = "", fi = "", pn = "", pi = "";
				if (lr.free != null) {
					fn = nz(lr.free.name);
					fi = nz(lr.free.icon);
				}
				if (lr.premium != null) {
					pn = nz(lr.premium.name);
					pi = nz(lr.premium.icon);
				}
				// Each level becomes a five-string row, and a missing free or premium reward
				// leaves its name and icon empty. The level number travels as text, for example
				// level 3 becomes "3".
				m.rewards.add(new String[] { String.valueOf(lr.level), fn, fi, pn, pi });
			}
		}
		if (s.xp != null && s.xp.tips != null) {
			for (GamepassSeason.Tip tip : s.xp.tips) {
				m.tips.add(new String[] { nz(tip.title), nz(tip.value) });
			}
		}
		mainRegistry.network.sendTo(m, player);
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	/**
	 * set.size() throws on a null set, so g.claimedFree and g.claimedPremium must be non-null when
	 * send calls this.
	 */
	private static int[] toArr(Set<Integer> set) {
		int[] a = new int[set.size()];
		int i = 0;
		for (int v : set)
			a[i++] = v;
		return a;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// todo o conteudo vai em GZIP: escreve num buffer auxiliar, pois o GZIP
		// precisa do byte[] inteiro, e depois comprime esse byte[]
		ByteBuf inner = Unpooled.buffer();
		try {
			writeContent(inner);
			byte[] raw = new byte[inner.readableBytes()];
			inner.readBytes(raw);
			GzipUtil.writeCompressed(buf, raw);
		} finally {
			// Releasing in finally frees the scratch buffer even when writing or compression
			// throws.
			inner.release();
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The whole payload is decompressed first, and parsing then works on a buffer that wraps
		// that array.
		ByteBuf inner = Unpooled.wrappedBuffer(GzipUtil.readCompressed(buf));
		readContent(inner);
	}

	/** Escrita/leitura do conteudo do season (textos, listas, progresso). */
	private void writeContent(ByteBuf buf) {
		buf.writeBoolean(hasSeason);
		if (!hasSeason)
			return;
		ByteBufUtils.writeUTF8String(buf, seasonLabel);
		ByteBufUtils.writeUTF8String(buf, title);
		buf.writeLong(endEpoch);
		buf.writeInt(maxLevel);
		buf.writeInt(xpPerLevel);
		buf.writeInt(dailyCap);
		buf.writeInt(graceDays);
		buf.writeInt(xp);
		buf.writeInt(dailyXp);
		buf.writeBoolean(premium);
		ByteBufUtils.writeUTF8String(buf, buyUrl == null ? "" : buyUrl);
		buf.writeInt(claimedFree.length);
		for (int v : claimedFree)
			buf.writeInt(v);
		buf.writeInt(claimedPremium.length);
		for (int v : claimedPremium)
			buf.writeInt(v);
		buf.writeInt(rewards.size());
		for (String[] r : rewards) {
			// Exactly five strings are written per row and two per tip. A shorter array throws
			// ArrayIndexOutOfBoundsException, and readContent always expects these counts.
			for (int i = 0; i < 5; i++)
				ByteBufUtils.writeUTF8String(buf, r[i] == null ? "" : r[i]);
		}
		buf.writeInt(tips.size());
		for (String[] t : tips) {
			for (int i = 0; i < 2; i++)
				ByteBufUtils.writeUTF8String(buf, t[i] == null ? "" : t[i]);
		}
	}

	private void readContent(ByteBuf buf) {
		hasSeason = buf.readBoolean();
		if (!hasSeason)
			return;
		seasonLabel = ByteBufUtils.readUTF8String(buf);
		title = ByteBufUtils.readUTF8String(buf);
		endEpoch = buf.readLong();
		maxLevel = buf.readInt();
		xpPerLevel = buf.readInt();
		dailyCap = buf.readInt();
		graceDays = buf.readInt();
		xp = buf.readInt();
		dailyXp = buf.readInt();
		premium = buf.readBoolean();
		buyUrl = ByteBufUtils.readUTF8String(buf);
		// Minimum sizes per item: 4 bytes per int, and 5 and 2 bytes for rows of five and two
		// strings, since each string needs at least one byte for its length prefix.
		int n = count(buf, buf.readInt(), 4);
		claimedFree = new int[n];
		for (int i = 0; i < n; i++)
			claimedFree[i] = buf.readInt();
		n = count(buf, buf.readInt(), 4);
		claimedPremium = new int[n];
		for (int i = 0; i < n; i++)
			claimedPremium[i] = buf.readInt();
		n = count(buf, buf.readInt(), 5);
		rewards = new ArrayList<String[]>(n);
		for (int i = 0; i < n; i++) {
			String[] r = new String[5];
			for (int j = 0; j < 5; j++)
				r[j] = ByteBufUtils.readUTF8String(buf);
			rewards.add(r);
		}
		n = count(buf, buf.readInt(), 2);
		tips = new ArrayList<String[]>(n);
		for (int i = 0; i < n; i++) {
			String[] t = new String[2];
			for (int j = 0; j < 2; j++)
				t[j] = ByteBufUtils.readUTF8String(buf);
			tips.add(t);
		}
	}

	/** Confere se ha bytes suficientes no buffer para n itens de minBytes cada. */
	private static int count(ByteBuf buf, int n, int minBytes) {
		// Rejects a negative count, or one that cannot fit in the remaining bytes. For example, 20
		// readable bytes with minBytes 4 allow at most 5 ints, so a count of 6 throws before any
		// array is allocated.
		if (n < 0 || n > buf.readableBytes() / minBytes)
			throw new IndexOutOfBoundsException("quantidade invalida: " + n);
		return n;
	}
}
