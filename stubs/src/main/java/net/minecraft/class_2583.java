/** Stand-in for the game's text style: a colour and boldness. */
package net.minecraft;

/**
 * Holds only colour and bold, unlike the game's style, which also holds italic, underline and
 * more.
 */
public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public final class_124 color;
    public final Boolean bold;

    private class_2583(class_124 color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold);
    }
}
