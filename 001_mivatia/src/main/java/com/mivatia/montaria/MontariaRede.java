/*
 * Carries mount traffic between client and server over the shared NuvemServidor.CANAL channel. The
 * client sends three kinds of message: a mount request from the wheel, a pilot control snapshot,
 * and mecha actions. MontariaCliente sends an empty id on a short key tap, and it picks one of the
 * two acao overloads depending on whether the HUD has an aimed point. Each server handler reads
 * the sending player from the network context and hands its work to MontariaServidor.agendar as a
 * Runnable, so it runs later rather than inside onMessage. Every handler returns null, so no reply
 * is sent. SyncMontarias travels the other way and carries the mount list and stats.
 */
package com.mivatia.montaria;

import com.mivatia.main.MenuV;
import com.mivatia.mecha.EntityMecha;
import com.mivatia.nuvem.NuvemServidor;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Mensagens da montaria no canal NuvemServidor.CANAL: pedido de montaria,
 * sincronizacao da lista, controle do piloto e acoes do mecha.
 */
public final class MontariaRede
{
    private MontariaRede() {}

    /**
     * Discriminators 3 to 6 must stay unique on the channel, and they must match between client
     * and server.
     */
    public static void registrar()
    {
        NuvemServidor.CANAL.registerMessage(PedidoMontaria.Handler.class, PedidoMontaria.class, 3, Side.SERVER);
        // The client handler for SyncMontarias is given to MenuV only as a class-name string, so
        // this class never refers to that type directly.
        MenuV.regClientMsg(NuvemServidor.CANAL, "com.mivatia.montaria.SyncMontariasCliente", SyncMontarias.class, 4);
        NuvemServidor.CANAL.registerMessage(PilotoMecha.Handler.class, PilotoMecha.class, 5, Side.SERVER);
        NuvemServidor.CANAL.registerMessage(AcaoMecha.Handler.class, AcaoMecha.class, 6, Side.SERVER);
    }

    /** Cliente: envia o controle do piloto (pos+yaw+flags). */
    public static void enviarPiloto(double x, double y, double z, float yaw, int flags)
    {
        NuvemServidor.CANAL.sendToServer(new PilotoMecha(x, y, z, yaw, flags));
    }

    /** Cliente: pede a montaria da roda. */
    public static void pedir(String id)
    {
        // The server receives the id as given; an empty string is the tap case sent by
        // MontariaCliente.
        NuvemServidor.CANAL.sendToServer(new PedidoMontaria(id));
    }

    /** Cliente: aciona a partir do clique, sem ponto mirado. */
    public static void acao(int tipo)
    {
        NuvemServidor.CANAL.sendToServer(new AcaoMecha(tipo));
    }

    /** Cliente: aciona mirando no ponto travado (id da entidade-alvo + xyz). */
    public static void acao(int tipo, int alvo, double x, double y, double z)
    {
        // Setting temPonto is what makes toBytes write alvo and the coordinates; without it they
        // are dropped.
        AcaoMecha msg = new AcaoMecha(tipo);
        msg.alvo = alvo; msg.x = x; msg.y = y; msg.z = z; msg.temPonto = true;
        NuvemServidor.CANAL.sendToServer(msg);
    }

    // ================= mensagens =================

    public static class PedidoMontaria implements IMessage
    {
        private String id = "";
        public PedidoMontaria() {}
        /**
         * A null id becomes "" because writeUTF8String is always called on this field in toBytes.
         */
        public PedidoMontaria(String id) { this.id = id == null ? "" : id; }
        public void fromBytes(ByteBuf buf) { id = ByteBufUtils.readUTF8String(buf); }
        public void toBytes(ByteBuf buf) { ByteBufUtils.writeUTF8String(buf, id); }

        public static class Handler implements IMessageHandler<PedidoMontaria, IMessage>
        {
            @Override
            public IMessage onMessage(final PedidoMontaria m, final MessageContext ctx)
            {
                final EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                // Any id longer than 32 characters is treated the same as an empty request rather
                // than rejected.
                final String id = m.id.length() > 32 ? "" : m.id; // limite de sanidade
                // The player reference is captured here, and the request itself runs later inside
                // the scheduled task.
                MontariaServidor.agendar(new Runnable() { public void run()
                {
                    MontariaServidor.pedido(p, id);
                }});
                return null;
            }
        }
    }

    public static class SyncMontarias implements IMessage
    {
        /**
         * The three arrays are parallel and indexed together, so toBytes expects liberadas and
         * reparo to be at least as long as ids.
         */
        public String[] ids = new String[0];
        public boolean[] liberadas = new boolean[0];
        public int[] reparo = new int[0];
        public String ultima = "";
        public int blindagem, combustivel;
        public double velAndar, velCorrer, velAndar2, velCorrer2, velAndar3, velCorrer3;
        public int recargaMisseis;

        @Override
        public void fromBytes(ByteBuf buf)
        {
            // The count is read as a single byte and capped at 64 entries. For example, a sent
            // count of 2 reads two triples of id, flag and repair value before ultima.
            int n = Math.min(64, buf.readByte());
            ids = new String[n];
            liberadas = new boolean[n];
            reparo = new int[n];
            for (int i = 0; i < n; i++)
            {
                ids[i] = ByteBufUtils.readUTF8String(buf);
                liberadas[i] = buf.readBoolean();
                reparo[i] = buf.readInt();
            }
            // The field order here must mirror toBytes exactly, because the buffer carries no
            // field tags.
            ultima = ByteBufUtils.readUTF8String(buf);
            blindagem = buf.readInt();
            combustivel = buf.readInt();
            velAndar = buf.readDouble(); velCorrer = buf.readDouble();
            velAndar2 = buf.readDouble(); velCorrer2 = buf.readDouble();
            velAndar3 = buf.readDouble(); velCorrer3 = buf.readDouble();
            recargaMisseis = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf)
        {
            // The length is written as one byte, so only its low 8 bits reach the receiver.
            buf.writeByte(ids.length);
            for (int i = 0; i < ids.length; i++)
            {
                ByteBufUtils.writeUTF8String(buf, ids[i]);
                buf.writeBoolean(liberadas[i]);
                buf.writeInt(reparo[i]);
            }
            ByteBufUtils.writeUTF8String(buf, ultima);
            buf.writeInt(blindagem);
            buf.writeInt(combustivel);
            buf.writeDouble(velAndar); buf.writeDouble(velCorrer);
            buf.writeDouble(velAndar2); buf.writeDouble(velCorrer2);
            buf.writeDouble(velAndar3); buf.writeDouble(velCorrer3);
            buf.writeInt(recargaMisseis);
        }
    }

    /** Cliente -> servidor: snapshot do controle do piloto (atualiza o piloto da mecha). */
    public static class PilotoMecha implements IMessage
    {
        private double x, y, z;
        private float yaw;
        private int flags;
        public PilotoMecha() {}
        public PilotoMecha(double x, double y, double z, float yaw, int flags)
        {
            this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.flags = flags;
        }
        public void fromBytes(ByteBuf buf)
        {
            x = buf.readDouble(); y = buf.readDouble(); z = buf.readDouble();
            // Flags travel as one byte, so only their low 8 bits survive the trip.
            yaw = buf.readFloat(); flags = buf.readByte();
        }
        public void toBytes(ByteBuf buf)
        {
            buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
            buf.writeFloat(yaw); buf.writeByte(flags);
        }

        public static class Handler implements IMessageHandler<PilotoMecha, IMessage>
        {
            @Override
            public IMessage onMessage(final PilotoMecha m, final MessageContext ctx)
            {
                final EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                MontariaServidor.agendar(new Runnable() { public void run()
                {
                    // The rider is checked again when the task runs, and the snapshot is dropped
                    // if the player is no longer on a mecha. Only the two low flag bits are passed
                    // on; for example, flags 7 arrives as 3.
                    if (p.field_70154_o instanceof EntityMecha)
                        ((EntityMecha) p.field_70154_o).receberPiloto(m.x, m.y, m.z, m.yaw, m.flags & 3);
                }});
                return null;
            }
        }
    }

    /** Cliente -> servidor: acao da montaria (tipo + ponto travado opcional). */
    public static class AcaoMecha implements IMessage
    {
        private int tipo;
        /**
         * The default of -1 only remains when no point is sent; in that case the handler never
         * reads alvo.
         */
        private int alvo = -1;
        private double x, y, z;
        private boolean temPonto = false;
        public AcaoMecha() {}
        public AcaoMecha(int tipo) { this.tipo = tipo; }
        public void fromBytes(ByteBuf buf)
        {
            // tipo is read as a signed byte, so only values from -128 to 127 come back unchanged.
            tipo = buf.readByte();
            temPonto = buf.readBoolean();
            // The boolean decides whether the 28 bytes of target id and coordinates follow. The
            // writer and reader must both follow it.
            if (temPonto) { alvo = buf.readInt(); x = buf.readDouble(); y = buf.readDouble(); z = buf.readDouble(); }
        }
        public void toBytes(ByteBuf buf)
        {
            buf.writeByte(tipo);
            buf.writeBoolean(temPonto);
            if (temPonto) { buf.writeInt(alvo); buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z); }
        }

        public static class Handler implements IMessageHandler<AcaoMecha, IMessage>
        {
            @Override
            public IMessage onMessage(final AcaoMecha m, final MessageContext ctx)
            {
                final EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
                MontariaServidor.agendar(new Runnable() { public void run()
                {
                    if (p.field_70154_o instanceof EntityMecha)
                    {
                        EntityMecha mecha = (EntityMecha) p.field_70154_o;
                        // The aim is set first, inside the same scheduled task, and then the
                        // action runs. A message without a point leaves the mecha's current aim
                        // untouched.
                        if (m.temPonto) mecha.definirMira(m.alvo, m.x, m.y, m.z);
                        mecha.acao(m.tipo);
                    }
                }});
                return null;
            }
        }
    }
}
