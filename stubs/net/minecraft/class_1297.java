// Stand-in for Minecraft's class_1297 (an entity): its UUID, name and damage sources.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1297 {

    private final String name;

    public class_1297(String name) {
        this.name = name;
    }

    public UUID method_5667() {
        // Equal names share a UUID here; Minecraft gives non-player entities random ones.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_8109 method_48923() {
        return new class_8109();
    }
}
