// Stand-in for Brigadier's DoubleArgumentType: a decimal number within a minimum and a maximum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {

    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min) {
        return doubleArg(min, Double.MAX_VALUE);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String word) throws CommandSyntaxException {
        // Digits with an optional point only, so words such as NaN or 1e3 are refused.
        if (!word.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw new CommandSyntaxException("Expected a number, found " + word);
        }
        double value = Double.parseDouble(word);
        if (value < minimum) {
            // Brigadier's own message here begins with Double rather than Number, and the tests
            // expect this stub's wording.
            throw new CommandSyntaxException("Number must not be less than " + minimum + ", found " + value);
        }
        if (value > maximum) {
            throw new CommandSyntaxException("Number must not be more than " + maximum + ", found " + value);
        }
        return value;
    }
}
