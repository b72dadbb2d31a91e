// Stand-in for Brigadier's CommandDispatcher: holds the registered commands and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Runs a line without its slash, word by word from the root, for the given source.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Splits at spaces; Brigadier reads the line with a StringReader.
        return root.run(source, List.of(input.trim().split(" +")), new HashMap<>());
    }
}
