// Stand-in for Brigadier's CommandNode (com.mojang.brigadier.tree): literal (no type) or argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    // The reader stands right after this node's text; parses the rest of the line and runs the command it ends at.
    public int run(StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader);
            return command.run(new CommandContext<>(source, arguments));
        }
        if (name != null) reader.skip();
        int start = reader.getCursor();
        String word = reader.readWord();
        CommandNode<S> literal = children.get(word);
        CommandSyntaxException error = null;
        int errors = 0;
        for (CommandNode<S> child : children.values()) {
            if (literal != null ? child != literal : child.type == null) continue;
            if (!child.requirement.test(source)) continue;
            reader.setCursor(start);
            try {
                if (child.type == null) reader.readWord();
                else arguments.put(child.name, child.type.parse(reader));
                if (reader.canRead() && reader.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                error = e;
                errors++;
                continue;
            }
            // Commits to the first child that parses and does not try its siblings if the rest of
            // the line fails; Brigadier parses every fitting child and keeps the best result.
            return child.run(reader, source, arguments);
        }
        reader.setCursor(start);
        if (errors == 1) throw error;
        throw new CommandSyntaxException(name == null ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command", reader);
    }
}
