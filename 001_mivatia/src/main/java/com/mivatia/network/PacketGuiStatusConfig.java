/*
 * Carries a store URL and info lines for the status screen. Each string goes out as an int byte
 * length plus its UTF-8 bytes, and the line list after the URL is prefixed by its count. Both
 * constructors turn null into empty values, so toBytes never meets a null list.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PacketGuiStatusConfig implements IMessage {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private String storeUrl;
	private List<String> infoLines;

	public PacketGuiStatusConfig() {
		this.storeUrl = "";
		this.infoLines = new ArrayList<String>();
	}

	public PacketGuiStatusConfig(String storeUrl, List<String> infoLines) {
		this.storeUrl = storeUrl != null ? storeUrl : "";
		this.infoLines = infoLines != null ? infoLines : new ArrayList<String>();
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public List<String> getInfoLines() {
		return infoLines;
	}

	private static void writeStr(ByteBuf buf, String s) {
		byte[] b = (s != null ? s : "").getBytes(UTF8);
		buf.writeInt(b.length);
		buf.writeBytes(b);
	}

	private static String readStr(ByteBuf buf) {
		int len = buf.readInt();
		if (len < 0 || len > buf.readableBytes())
			throw new IndexOutOfBoundsException("tamanho de string invalido: " + len);
		byte[] b = new byte[len];
		buf.readBytes(b);
		return new String(b, UTF8);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		writeStr(buf, storeUrl);
		buf.writeInt(infoLines.size());
		for (String line : infoLines) {
			writeStr(buf, line);
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		storeUrl = readStr(buf);
		int n = buf.readInt();
		// The initial capacity is capped at readable bytes / 4, one int length per string, so a
		// huge n cannot force a big allocation; a negative n gives capacity 0 and no loop runs.
		// Otherwise the loop still runs n times, and readStr throws once the data runs out.
		infoLines = new ArrayList<String>(Math.max(0, Math.min(n, buf.readableBytes() / 4)));
		for (int i = 0; i < n; i++) {
			infoLines.add(readStr(buf));
		}
	}
}
