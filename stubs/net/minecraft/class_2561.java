// Stand-in for Minecraft's class_2561 (a chat text).
package net.minecraft;

public interface class_2561 {

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    /**
     * The plain text, its parts included.
     */
    String getString();
}
