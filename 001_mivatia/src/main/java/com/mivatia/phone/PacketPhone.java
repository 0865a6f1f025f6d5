/*
 * Defines the two phone network messages for Forge's simple channel. Dados goes from server to
 * client and carries one JSON string as a 4-byte length followed by UTF-8 bytes; its handler
 * passes the text to PhoneCliente.receber. Acao goes from client to server with a type, an index,
 * a text and a long value; its handler hands the message and the player from the server handler to
 * PhoneServidor.agendar.
 */
package com.mivatia.phone;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * Protocolo do telefone. O servidor manda os dados como JSON via {@link Dados};
 * o cliente manda de volta {@link Acao}.
 */
public final class PacketPhone {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private PacketPhone() {}

    /** S→C: dados do menu em JSON (tamanho limitado a 1 MiB). */
    public static class Dados implements IMessage {
        public String json = "{}";

        public Dados() {}

        public Dados(String json) {
            this.json = json;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // The length prefix is capped at 1 << 20 = 1,048,576 bytes before allocating, so a
            // prefix of 3 MiB reads only the first 1,048,576 bytes.
            byte[] b = new byte[Math.min(buf.readInt(), 1 << 20)];
            buf.readBytes(b);
            json = new String(b, UTF8);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            // The prefix must count bytes, not characters: "ã" is one char but two UTF-8 bytes, so
            // using json.length() would leave fromBytes short.
            byte[] b = json.getBytes(UTF8);
            buf.writeInt(b.length);
            buf.writeBytes(b);
        }

        public static class Handler implements IMessageHandler<Dados, IMessage> {
            @Override
            public IMessage onMessage(Dados msg, MessageContext ctx) {
                PhoneCliente.receber(msg.json);
                return null;
            }
        }
    }

    /** C→S: uma ação de um botão; o texto é cortado em 64 caracteres no envio. */
    public static class Acao implements IMessage {
        public String tipo = "";
        public int indice = -1;
        public String texto = "";
        public long valor = 0;

        public Acao() {}

        public Acao(String tipo, int indice, String texto, long valor) {
            this.tipo = tipo;
            this.indice = indice;
            // A null text becomes "" because toBytes calls texto.length() and would otherwise
            // throw.
            this.texto = texto != null ? texto : "";
            this.valor = valor;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Fields must be read in exactly the order toBytes writes them: type, index, text,
            // value.
            tipo = ByteBufUtils.readUTF8String(buf);
            indice = buf.readInt();
            texto = ByteBufUtils.readUTF8String(buf);
            valor = buf.readLong();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeUTF8String(buf, tipo);
            buf.writeInt(indice);
            // The cut counts UTF-16 chars, so a 100-char text is sent as its first 64.
            ByteBufUtils.writeUTF8String(buf, texto.length() > 64 ? texto.substring(0, 64) : texto);
            buf.writeLong(valor);
        }

        public static class Handler implements IMessageHandler<Acao, IMessage> {
            @Override
            public IMessage onMessage(Acao msg, MessageContext ctx) {
                PhoneServidor.agendar(ctx.getServerHandler().field_147369_b, msg);
                return null;
            }
        }
    }
}
