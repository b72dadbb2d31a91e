// Stand-in for Minecraft's class_2170 (the command manager): builds command nodes and permission
// requirements.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public final class class_2170 {

    /**
     * The admins' check: permission level 3.
     */
    public static final PermissionCheck field_31840 = new PermissionCheck(3);

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public static Predicate<class_2168> method_71774(PermissionCheck check) {
        return source -> check.method_75022(source.method_75037());
    }

    /**
     * Passes a permission level at or above its own.
     */
    public record PermissionCheck(int level) {
        public boolean method_75022(int permissionLevel) {
            return permissionLevel >= level;
        }
    }
}
