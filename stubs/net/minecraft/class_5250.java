// Stand-in for Minecraft's class_5250 (a text that can be changed): its string, formatting, style
// and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

    private final String text;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> parts = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(List.of(formats));
        return this;
    }

    public class_5250 method_10852(class_2561 part) {
        parts.add(part);
        return this;
    }

    /**
     * Formatting is kept apart here and survives a new style; in Minecraft it is part of the
     * style, which this replaces.
     */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        parts.forEach(part -> out.append(part.getString()));
        return out.toString();
    }

    /**
     * The text as the stand-in server prints it: each part followed by its formatting and the
     * command that a click on it runs.
     */
    @Override
    public String toString() {
        List<String> notes = new ArrayList<>();
        formatting.forEach(format -> notes.add(format.name()));
        if (style.click() instanceof class_2558.class_10609 click) {
            notes.add("runs " + click.command());
        }
        StringBuilder out = new StringBuilder(text);
        if (!notes.isEmpty()) {
            out.append(" (").append(String.join(", ", notes)).append(")");
        }
        parts.forEach(out::append);
        return out.toString();
    }
}
