package com.mivatia.network;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helper para compressão/descompressão de payloads de pacote usando GZIP nativo
 * do JDK.
 *
 * Layout binário do blob escrito por writeCompressed:
 *   int compressedLen
 *   byte[compressedLen] dados gzip
 */
public final class GzipUtil {

    /** Tamanho máximo de um payload descomprimido (16 MiB), muito acima de qualquer catálogo. */
    private static final int MAX_DESCOMPRIMIDO = 16 * 1024 * 1024;

    private GzipUtil() {}

    /**
     * Comprime o array de bytes usando GZIP. Lança RuntimeException em caso de falha.
     */
    public static byte[] compress(byte[] raw) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(32, raw.length / 3));
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(raw);
            gz.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("[Crow] Falha ao comprimir payload", e);
        }
    }

    /**
     * Descomprime bytes GZIP. Lança RuntimeException se o input é inválido
     * ou se expande além de {@link #MAX_DESCOMPRIMIDO}.
     */
    public static byte[] decompress(byte[] gzBytes) {
        try {
            GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(gzBytes));
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, gzBytes.length * 4));
            byte[] tmp = new byte[4096];
            int n;
            while ((n = gz.read(tmp)) > 0) {
                if (out.size() + n > MAX_DESCOMPRIMIDO) throw new IllegalStateException("payload excede " + MAX_DESCOMPRIMIDO + " bytes");
                out.write(tmp, 0, n);
            }
            gz.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("[Crow] Falha ao descomprimir payload", e);
        }
    }

    /**
     * Comprime os bytes e escreve o payload GZIP em formato
     * length-prefixed no buffer.
     */
    public static void writeCompressed(ByteBuf buf, byte[] raw) {
        byte[] gz = compress(raw);
        buf.writeInt(gz.length);
        buf.writeBytes(gz);
    }

    /**
     * Lê um blob comprimido (formato length-prefixed), descomprime e
     * retorna os bytes originais.
     */
    public static byte[] readCompressed(ByteBuf buf) {
        int len = buf.readInt();
        if (len < 0 || len > buf.readableBytes()) len = 0;
        byte[] gz = new byte[len];
        buf.readBytes(gz);
        return decompress(gz);
    }
}
