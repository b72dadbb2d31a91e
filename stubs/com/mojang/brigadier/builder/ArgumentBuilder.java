// Stand-in for Brigadier's ArgumentBuilder. Here the builder is also the node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return self();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Whether the word is for this node; an argument puts its parsed value in the arguments.
     */
    protected abstract boolean accepts(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /**
     * Runs the rest of a line from this node. A child whose requirement fails is as if absent.
     */
    public int run(S source, List<String> words, Map<String, Object> arguments) throws CommandSyntaxException {
        if (words.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command");
            }
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S, ?> child : children) {
            // A child's parse error ends the line here; Brigadier records it and tries the other
            // children.
            if (child.requirement.test(source) && child.accepts(words.get(0), arguments)) {
                return child.run(source, words.subList(1, words.size()), arguments);
            }
        }
        throw new CommandSyntaxException("Unknown command");
    }
}
