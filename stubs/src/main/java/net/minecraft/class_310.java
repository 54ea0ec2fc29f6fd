/** Stand-in for the game client: one instance, with the player, the HUD and the world's kind set by the host. */
package net.minecraft;

public class class_310 {
    private static final class_310 instance = new class_310();

    public class_1657 field_1724;
    public final class_329 field_1705 = new class_329();
    public boolean singleplayer;
    public class_642 server;

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1542() {
        return singleplayer;
    }

    public class_642 method_1558() {
        return server;
    }
}
