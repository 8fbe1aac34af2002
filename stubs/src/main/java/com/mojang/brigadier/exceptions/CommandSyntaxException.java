// Stand-in for Brigadier's CommandSyntaxException (com.mojang.brigadier.exceptions).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, StringReader reader) {
        // getMessage gives the bare text here, whereas Brigadier's appends the input position and
        // context.
        super(message);
        input = reader == null ? null : reader.getString();
        cursor = reader == null ? -1 : reader.getCursor();
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
