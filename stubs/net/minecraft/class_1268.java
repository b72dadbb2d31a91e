// Stand-in for Minecraft's class_1268 (a hand).
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}
