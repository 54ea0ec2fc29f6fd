/** Stand-in for the game's player: equipment, gliding, view angles and velocity, set by the host or the mod. */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 {
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public boolean gliding;
    public float yaw;
    public float pitch;
    private class_243 velocity = new class_243(0, 0, 0);

    public boolean method_6128() {
        return gliding;
    }

    public class_1799 method_6118(class_1304 slot) {
        // An empty slot gives a null item here; the game's empty stack holds air.
        return equipment.getOrDefault(slot, new class_1799(null));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }
}
