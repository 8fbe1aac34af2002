/*
 * Lets an operator-level command source set how many focus core slots a target player has, with
 * the count limited to 1–8 by the argument itself. The count is written to two places in the
 * target's persistent data: a MaxSlots int inside the FocusCoreInventory compound and a top-level
 * goetygrae_focus_max_slots int. When the target is a ServerPlayer, the updated compound is sent
 * to that player's client. Both the command source and the target then get a chat message.
 */
package taldedor.goetygrae.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import taldedor.goetygrae.GoetyGraeMod;
import taldedor.goetygrae.focuscore.network.SSyncFocusCoreInventoryPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class FocusCoreSlotsCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("focuscoreslots")
                .requires(source -> source.m_6761_(2)) // 需要权限等级2（管理员）
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("slots", IntegerArgumentType.integer(1, 8))
                                .executes(context -> setSlots(context, 
                                        EntityArgument.m_91474_(context, "target"),
                                        IntegerArgumentType.getInteger(context, "slots"))))));
    }
    
    private static int setSlots(CommandContext<CommandSourceStack> context, Player target, int slots) {
        // Rejects counts outside 1–8 with a red error message and a 0 result, so nothing is
        // written to the player.
        if (slots < 1 || slots > 8) {
            context.getSource().m_81352_(Component.m_237113_("§c槽位数量必须在1-8之间！"));
            return 0;
        }
        
        // 获取或创建聚晶槽位 NBT 数据
        CompoundTag inventoryTag = target.getPersistentData().m_128469_("FocusCoreInventory");
        // The compound is put back under the same key, so the new MaxSlots value is stored even if
        // the compound was created empty here instead of read from existing data.
        inventoryTag.m_128405_("MaxSlots", slots);
        target.getPersistentData().m_128365_("FocusCoreInventory", inventoryTag);
        
        // 同时设置通用 NBT 键
        target.getPersistentData().m_128405_("goetygrae_focus_max_slots", slots);
        
        // 同步到客户端
        if (target instanceof ServerPlayer serverPlayer) {
            // Only the target's own client receives the packet. A target that is not a
            // ServerPlayer gets no sync but still has its data changed.
            GoetyGraeMod.NETWORK_CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> serverPlayer),
                new SSyncFocusCoreInventoryPacket(inventoryTag)
            );
        }
        
        // Feedback to the command source is built lazily through the supplier, and the true flag
        // goes with it.
        context.getSource().m_288197_(() -> 
            Component.m_237113_("§a已设置 §e" + target.m_7755_().getString() + 
                            " §a的聚晶最大槽位数为: §b" + slots), true);
        
        // 通知目标玩家
        target.m_213846_(Component.m_237113_("§a[GoetyGrae] §f你的聚晶槽位数已被管理员设置为: §b" + slots));
        // Asks the player to reopen the menu, since a menu already open keeps the slot layout it
        // was built with.
        target.m_213846_(Component.m_237113_("§e请重新打开聚晶界面以应用更改！"));
        
        // A result of 1 reports one successful execution to the dispatcher.
        return 1;
    }
}
