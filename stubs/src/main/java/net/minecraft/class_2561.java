/** Stand-in for the game's text: a string with a style. */
package net.minecraft;

public class class_2561 {
    public final String string;
    public final class_2583 style;

    private class_2561(String string, class_2583 style) {
        this.string = string;
        this.style = style;
    }

    public static class_2561 method_30163(String string) {
        return new class_2561(string, class_2583.field_24360);
    }

    public class_2561 method_27661() {
        return new class_2561(string, style);
    }

    /**
     * Returns a new text here; the game's setStyle mutates the text and returns this.
     */
    public class_2561 method_10862(class_2583 style) {
        return new class_2561(string, style);
    }
}
