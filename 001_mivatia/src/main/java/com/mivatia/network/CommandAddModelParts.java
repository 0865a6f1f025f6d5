/*
 * A command that finds the nearest entity the player is aiming at within five blocks and edits NBT
 * on the stack in that entity's equipment slot 1. If the slot is empty, it creates a named stack
 * first. "scale" stores a FollowScale boolean, "item" stores a SheathItemID int, and
 * add/remove/clear/set edit a part list kept as a "count" key plus keys "part0" to "partN-1" under
 * ModelParts. Every successful path writes the tag back and re-equips the stack. Tab completion
 * suggests the subcommands, and "on"/"off" after "scale".
 */
package com.mivatia.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class CommandAddModelParts extends CommandBase {

    /**
     * Used only for tab completion; execution dispatches with its own string comparisons.
     */
    private static final String[] SUBCOMMANDS = { "add", "remove", "clear", "set", "item", "scale" };

    @Override
    public String func_71517_b() {
        return "modelpartnpc";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/modelpartnpc <add|remove|clear|set|item|scale on/off> [...] (aplica na entidade que você está olhando)";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Only players can run it, because the aim ray starts at the sender's eyes.
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new ChatComponentText("Apenas jogadores podem usar este comando."));
            return;
        }

        if (args.length < 1) {
            sender.func_145747_a(new ChatComponentText("Uso incorreto. " + this.func_71518_a(sender)));
            return;
        }

        String action = args[0].toLowerCase();

        // null means the action is not "scale"; otherwise it holds the on/off value.
        Boolean followScaleSet = null;
        if (action.equals("scale")) {
            // Accepts on, off, true or false in any case; anything else prints the usage and
            // stops.
            if (args.length < 2 || (!args[1].equalsIgnoreCase("on") && !args[1].equalsIgnoreCase("off") && !args[1].equalsIgnoreCase("true") && !args[1].equalsIgnoreCase("false"))) {
                sender.func_145747_a(new ChatComponentText("Uso: /modelpartnpc scale <on|off>"));
                return;
            }
            followScaleSet = args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("true");
        }

        List<Integer> parts = new ArrayList<>();
        // Any non-integer argument aborts the command before the entity lookup, so nothing is
        // changed.
        if (followScaleSet == null) {
            // Le os numeros das partes
            for (int i = 1; i < args.length; i++) {
                try {
                    parts.add(Integer.parseInt(args[i]));
                } catch (NumberFormatException e) {
                    sender.func_145747_a(new ChatComponentText("Valor inválido: " + args[i]));
                    return;
                }
            }
        }

        EntityPlayer player = (EntityPlayer) sender;
        // Raycast manual para pegar a entidade mirada
        double x = player.field_70165_t;
        double y = player.field_70163_u + player.func_70047_e();
        double z = player.field_70161_v;
        float yaw = player.field_70177_z;
        float pitch = player.field_70125_A;

        // Unit direction from yaw and pitch. Yaw 0 with pitch 0 gives (0, 0, 1); pitch 90 gives
        // (0, -1, 0), straight down.
        double xDir = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double yDir = -Math.sin(Math.toRadians(pitch));
        double zDir = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));

        Vec3 start = Vec3.func_72443_a(x, y, z);
        Vec3 dir = Vec3.func_72443_a(xDir, yDir, zDir);
        // The segment ends five blocks from the eye along the aim direction.
        Vec3 end = start.func_72441_c(xDir * 5, yDir * 5, zDir * 5);

        // Busca entidades no caminho
        Entity target = null;
        double closest = Double.MAX_VALUE;
        // Scans every entity in the world, grows each bounding box by 0.3 on every side, and keeps
        // the entity whose hit point is nearest the eye.
        for (Object obj : player.field_70170_p.field_72996_f) {
            if (!(obj instanceof Entity)) continue;
            Entity ent = (Entity) obj;
            if (ent == player) continue;
            // Hitbox simples
            MovingObjectPosition mop = ent.field_70121_D.func_72314_b(0.3, 0.3, 0.3)
                    .func_72327_a(start, end);
            if (mop != null) {
                double dist = start.func_72438_d(mop.field_72307_f);
                if (dist < closest) {
                    closest = dist;
                    target = ent;
                }
            }
        }

        if (target == null) {
            sender.func_145747_a(new ChatComponentText("Nenhuma entidade encontrada na mira."));
            return;
        }

        // Only the nearest hit is checked; if it is not living, the command stops instead of
        // trying the next one.
        if (!(target instanceof EntityLivingBase)) {
            sender.func_145747_a(new ChatComponentText("A entidade não suporta ModelParts."));
            return;
        }

        EntityLivingBase living = (EntityLivingBase) target;

        // Pega ou cria botas customizadas
        ItemStack boots = living.func_71124_b(1);
        // An empty slot gets a new stack named "Modelos".
        if (boots == null) {
            boots = new ItemStack(Items.field_151008_G);
            boots.func_151001_c("Modelos");
        }

        NBTTagCompound bootsNBT = boots.func_77978_p();
        // A new tag takes effect only once it is attached to the stack further down.
        if (bootsNBT == null) bootsNBT = new NBTTagCompound();

        // The scale path returns before the part list is read, so ModelParts stays as it was.
        if (followScaleSet != null) {
            bootsNBT.func_74757_a("FollowScale", followScaleSet);
            boots.func_77982_d(bootsNBT);
            living.func_70062_b(1, boots);
            sender.func_145747_a(new ChatComponentText("FollowScale " + (followScaleSet ? "ATIVADO" : "desativado") + " na entidade mirando."));
            return;
        }

        if (action.equals("item")) {
            if (parts.isEmpty()) {
                sender.func_145747_a(new ChatComponentText("Uso: /modelpartnpc item <id_do_item>"));
                return;
            }
            // Only the first number is used; any extra numbers are ignored.
            int itemId = parts.get(0);
            bootsNBT.func_74768_a("SheathItemID", itemId);
            boots.func_77982_d(bootsNBT);
            living.func_70062_b(1, boots);
            sender.func_145747_a(new ChatComponentText("SheathItemID definido como " + itemId + " na entidade mirando."));
            return;
        }

        NBTTagCompound modelPartsNBT = bootsNBT.func_74764_b("ModelParts") ? bootsNBT.func_74775_l("ModelParts") : new NBTTagCompound();

        List<Integer> current = new ArrayList<>();
        // A missing count reads as 0, which gives an empty list.
        int count = modelPartsNBT.func_74764_b("count") ? modelPartsNBT.func_74762_e("count") : 0;
        for (int i = 0; i < count; i++) {
            current.add(modelPartsNBT.func_74762_e("part" + i));
        }

        switch (action) {
            case "add":
                for (Integer p : parts) {
                    // Skips duplicates and keeps the existing order. For example, [1, 2] with "add
                    // 2 3" becomes [1, 2, 3].
                    if (!current.contains(p)) current.add(p);
                }
                break;
            case "remove":
                // Removes every occurrence of each listed number.
                current.removeAll(parts);
                break;
            case "clear":
                current.clear();
                break;
            case "set":
                // Takes the parsed list exactly as typed, so "set 4 4" stores [4, 4].
                current = parts;
                break;
            // An unknown action saves nothing.
            default:
                sender.func_145747_a(new ChatComponentText("Ação inválida: " + action));
                return;
        }

        // Salva de volta na NBTTagCompound
        modelPartsNBT.func_74768_a("count", current.size());
        for (int i = 0; i < current.size(); i++) {
            modelPartsNBT.func_74768_a("part" + i, current.get(i));
        }

        bootsNBT.func_74782_a("ModelParts", modelPartsNBT);
        boots.func_77982_d(bootsNBT);
        living.func_70062_b(1, boots);

        sender.func_145747_a(new ChatComponentText("ModelParts atualizados na entidade mirando: " + current));
    }

    @Override
    public java.util.List func_71516_a(ICommandSender sender, String[] args) {
        List<String> list = new ArrayList<>();
        if (args.length == 1) {
            for (String sub : SUBCOMMANDS) {
                if (sub.startsWith(args[0].toLowerCase())) {
                    list.add(sub);
                }
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("scale")) {
            for (String onoff : new String[] { "on", "off" }) {
                if (onoff.startsWith(args[1].toLowerCase())) list.add(onoff);
            }
        }
        return list;
    }
}
