// Stand-in for Minecraft's class_1269 (the result of using an item).
package net.minecraft;

public enum class_1269 {
    SUCCESS
}
