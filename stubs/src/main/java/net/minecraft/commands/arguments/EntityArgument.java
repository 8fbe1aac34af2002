// Stand-in for Minecraft's EntityArgument (net.minecraft.commands.arguments): a player's name or @s.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        ServerPlayer player = target.equals("@s") ? source.getPlayer() : source.getServer().m_6846_().getPlayerByName(target);
        if (player == null) throw new CommandSyntaxException("No player was found", null);
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String target = reader.readWord();
        // Every selector except @s fails here, while Minecraft also accepts @p, @r, UUIDs and
        // bracketed selector options.
        String error = target.startsWith("@") && !target.equals("@s") ? "Unknown selector type '" + target + "'"
                : target.isEmpty() || target.length() > 16 ? "Invalid name or UUID" : null;
        if (error != null) {
            reader.setCursor(start);
            throw new CommandSyntaxException(error, reader);
        }
        return target;
    }
}
