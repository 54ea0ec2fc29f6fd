/** Stand-in for the game's HUD: it keeps the overlay message for the host to read. */
package net.minecraft;

public class class_329 {
    public class_2561 overlay;

    public void method_1758(class_2561 message, boolean tinted) {
        // The message never expires here; the game's overlay message fades after 60 ticks.
        overlay = message;
    }
}
