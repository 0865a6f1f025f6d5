/*
 * Defines the two bank network messages. Dados carries the state from server to client, and its
 * handler passes it to GuiBanco.receber. Acao carries a client request, and its handler hands it
 * to BancoServidor.agendar on the server. Each message's fromBytes must read its fields in exactly
 * the order and types that its toBytes writes them, because the buffer holds no field names.
 */
package com.mivatia.banco;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/**
 * Pacotes de rede do banco.
 *
 * O estado vai como tres numeros (saldo, valor no inventario e saque maximo);
 * as acoes levam apenas um tipo e um valor.
 */
public final class PacketBanco {
    /**
     * The private constructor keeps the holder class from being instantiated; only its nested
     * message classes are used.
     */
    private PacketBanco() {}

    /** Estado do banco enviado ao cliente. */
    public static class Dados implements IMessage {

        public double saldo;
        public long noInventario;
        public long saqueMaximo;

        /**
         * The no-argument constructor lets the network layer create an empty message before
         * filling it through fromBytes.
         */
        public Dados() {}

        public Dados(double saldo, long noInventario, long saqueMaximo) {
            this.saldo = saldo;
            this.noInventario = noInventario;
            this.saqueMaximo = saqueMaximo;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Reads a double, then two longs, matching toBytes; swapping any read would
            // misinterpret the following bytes.
            saldo = buf.readDouble();
            noInventario = buf.readLong();
            saqueMaximo = buf.readLong();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeDouble(saldo);
            buf.writeLong(noInventario);
            buf.writeLong(saqueMaximo);
        }

        public static class Handler implements IMessageHandler<Dados, IMessage> {

            @Override
            public IMessage onMessage(Dados msg, MessageContext ctx) {
                GuiBanco.receber(msg);
                // Returning null means no reply message is sent.
                return null;
            }
        }
    }

    /** Acao pedida pelo cliente, repassada ao servidor. */
    public static class Acao implements IMessage {

        public String tipo = "";
        public long valor;

        public Acao() {}

        public Acao(String tipo, long valor) {
            this.tipo = tipo;
            this.valor = valor;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            // Reads the string first and then the long, mirroring toBytes.
            tipo = ByteBufUtils.readUTF8String(buf);
            valor = buf.readLong();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeUTF8String(buf, tipo);
            buf.writeLong(valor);
        }

        public static class Handler implements IMessageHandler<Acao, IMessage> {

            @Override
            public IMessage onMessage(Acao msg, MessageContext ctx) {
                // The action is not carried out here; it is passed, with the server handler's
                // player field, to BancoServidor.agendar.
                BancoServidor.agendar(ctx.getServerHandler().field_147369_b, msg);
                return null;
            }
        }
    }
}
