// Stand-in for Minecraft's class_2558 (a click event on text); class_10609 runs a command.
package net.minecraft;

public interface class_2558 {
    record class_10609(String command) implements class_2558 {
    }
}
