/** Stand-in for the game's key binding: the host presses and releases keys by GLFW code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Bindings registered through KeyBindingHelper; only these react to their keys. */
    public static final List<class_304> registered = new ArrayList<>();

    private final int key;
    private int timesPressed;
    private boolean held;

    /**
     * Only the key is kept; the game's constructor also indexes the binding by its name and key.
     */
    public class_304(String name, class_3675.class_307 type, int key, String category) {
        this.key = key;
    }

    public static void press(int key) {
        for (class_304 binding : registered) {
            if (binding.key == key) {
                binding.timesPressed++;
                binding.held = true;
            }
        }
    }

    public static void release(int key) {
        for (class_304 binding : registered) {
            if (binding.key == key)
                binding.held = false;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0)
            return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return held;
    }
}
