// Stand-in for Minecraft's class_1802 (the items); field_8634 is the ender pearl.
package net.minecraft;

public final class class_1802 {
    public static final class_1776 field_8634 = new class_1776();
}
