/*
 * Client-side elytra speed control: onInitializeClient registers five key bindings and runs tick
 * at the end of every client tick. Each tick checks three things in order: the world is
 * singleplayer, a local server entry or an address with the checked suffix; slot
 * class_1304.field_6174 holds class_1802.field_8833; and the toggle, mode and speed keys, whose
 * results go into static state. While the mod is active and player.method_6128() is true,
 * applyConstantSpeed overwrites the player's motion from the look direction. A timed boost runs
 * separately. Every message shares overlayText and overlayTicksLeft, so the newest replaces any
 * earlier one.
 */
package vellero.fast_elytras.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Fast_elytrasClient implements ClientModInitializer {

    /**
     * Fetched once when the class loads; tick reads this static field, not the argument the tick
     * callback passes.
     */
    private static final class_310 client = class_310.method_1551();

    /**
     * Kept between MIN_SPEED and MAX_SPEED by increaseSpeed and decreaseSpeed, its only writers,
     * so the default branch of getSpeedMultiplier is never reached.
     */
    private static int speedLevel = 1;
    private static final int MIN_SPEED = 1;
    private static final int MAX_SPEED = 10;

    private static boolean isFastElytraActive = false;
    /**
     * True gives full 3D look-direction motion; false moves only horizontally and keeps the
     * current vertical component.
     */
    private static boolean instantDirection = true;

    private static class_304 increaseSpeedKey;
    private static class_304 decreaseSpeedKey;
    private static class_304 toggleModKey;
    private static class_304 boostKey;
    private static class_304 toggleDirectionModeKey;

    /**
     * Countdown in client ticks. Each message sets its own length, and a later message overwrites
     * both the text and the count.
     */
    private static int overlayTicksLeft = 0;
    private static class_2561 overlayText = null;

    private static boolean isBoosting = false;
    /**
     * Cleared when a boost starts and restored only on a flying tick where boostKey.method_1434()
     * is false, or when flight stops, so holding the key fires one boost.
     */
    private static boolean canBoost = true;
    /**
     * Wall-clock deadline in milliseconds from System.currentTimeMillis, not a tick count.
     */
    private static long boostEndTime = 0L;
    private static final long BOOST_COOLDOWN_MS = 1000L;
    private static final long BOOST_DURATION_MS = 1000L;
    private static final double BOOST_SPEED = 4.0;

    /**
     * Sets the active flag directly, with no overlay message, and returns the value just stored.
     */
    public static boolean enable(boolean enabled) {
        isFastElytraActive = enabled;
        return isFastElytraActive;
    }

    @Override
    public void onInitializeClient() {
        // Each binding takes a GLFW key code as its default and the same category string.
        increaseSpeedKey = new class_304("Increase Speed", class_3675.class_307.field_1668, GLFW.GLFW_KEY_UP, "Fast elytra");
        decreaseSpeedKey = new class_304("Decrease Speed", class_3675.class_307.field_1668, GLFW.GLFW_KEY_DOWN, "Fast elytra");
        toggleModKey = new class_304("Toggle Fast Elytras", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "Fast elytra");
        boostKey = new class_304("Boost at Normal Speed", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_SHIFT, "Fast elytra");
        toggleDirectionModeKey = new class_304("Toggle Direction Mode", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, "Fast elytra");
        KeyBindingHelper.registerKeyBinding(increaseSpeedKey);
        KeyBindingHelper.registerKeyBinding(decreaseSpeedKey);
        KeyBindingHelper.registerKeyBinding(toggleModKey);
        KeyBindingHelper.registerKeyBinding(boostKey);
        KeyBindingHelper.registerKeyBinding(toggleDirectionModeKey);
        // The lambda ignores its parameter and calls tick on this instance.
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }

    public void tick() {
        if (client == null || client.field_1724 == null)
            return;

        // Detecção de singleplayer/local/essential-sps
        boolean isSingleplayer = client.method_1542();
        boolean hasServerEntry = client.method_1558() != null;
        // hasServerEntry guards this call and the one below against a null result of
        // method_1558().
        boolean isLocalServer = hasServerEntry && client.method_1558().method_2994();
        boolean isOnEssentialSps = false;
        if (hasServerEntry) {
            // Lowercased so the suffix test ignores case.
            String address = client.method_1558().field_3761.toLowerCase();
            isOnEssentialSps = address.endsWith("essential-sps");
        }
        boolean isAllowedWorld = isSingleplayer || isLocalServer || isOnEssentialSps;

        // Outside allowed worlds no motion is ever applied. A press of the mod keys only arms a
        // 60-tick warning; every press is used up, so none fires once an allowed world is joined.
        if (!isAllowedWorld) {
            // Polled on its own, so its press is consumed without arming the warning.
            toggleDirectionModeKey.method_1436();
            // Non-short-circuit | polls all three keys even when an earlier one returns true, so
            // none keeps a press for later.
            if (toggleModKey.method_1436() | increaseSpeedKey.method_1436() | decreaseSpeedKey.method_1436()) {
                overlayText = class_2561.method_30163("Fast Elytras works only in singleplayer.").method_27661()
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true));
                overlayTicksLeft = 60;
            }
            if (overlayTicksLeft > 0 && overlayText != null) {
                client.field_1705.method_1758(overlayText, false);
                overlayTicksLeft--;
            }
            return;
        }

        class_1657 player = client.field_1724;
        // Returning here also skips the overlay countdown at the end, so a pending message pauses
        // until an elytra is worn again. Presses made meanwhile are used up and dropped.
        if (!isPlayerUsingElytra(player)) {
            // The loop repeats until a pass finds no key returning true, which drains queued
            // presses rather than only one.
            while (toggleModKey.method_1436() | toggleDirectionModeKey.method_1436()
                    | increaseSpeedKey.method_1436() | decreaseSpeedKey.method_1436());
            return;
        }

        // Ativar/desativar mod
        if (toggleModKey.method_1436()) {
            isFastElytraActive = !isFastElytraActive;
            String status = isFastElytraActive ? "Fast Elytras activated" : "Fast Elytras deactivated";
            class_124 color = isFastElytraActive ? class_124.field_1060 : class_124.field_1079;
            overlayText = class_2561.method_30163(status).method_27661()
                    .method_10862(class_2583.field_24360.method_10977(color).method_10982(true));
            // A 20-tick message, green or the other colour depending on the new state.
            overlayTicksLeft = 20;
        }

        // Alternar modo de direção
        if (toggleDirectionModeKey.method_1436()) {
            instantDirection = !instantDirection;
            // The mode flips even while the mod is off, but the message appears only while it is
            // on.
            if (isFastElytraActive) {
                String status = instantDirection ? "Instant direction ON" : "Instant direction OFF";
                overlayText = class_2561.method_30163(status).method_27661()
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1076).method_10982(true));
                overlayTicksLeft = 40;
            }
        }

        if (isFastElytraActive) {
            if (increaseSpeedKey.method_1436())
                increaseSpeed();
            if (decreaseSpeedKey.method_1436())
                decreaseSpeed();
            // Skipped while boosting so the boost motion is not overwritten. On the tick a boost
            // starts this still runs first, and applyBoost then replaces its motion.
            if (player.method_6128() && !isBoosting) {
                applyConstantSpeed();
            }
        } else {
            // Speed presses made while the mod is off are dropped, not applied on activation.
            while (increaseSpeedKey.method_1436() | decreaseSpeedKey.method_1436());
        }

        // Boost em modo separado, com duração fixa de 1 segundo
        long now = System.currentTimeMillis();
        // The boost ignores isFastElytraActive, so it also works with the mod toggled off.
        if (player.method_6128()) {
            if (boostKey.method_1434()) {
                if (canBoost && !isBoosting) {
                    isBoosting = true;
                    canBoost = false;
                    // E.g. a press at now = 5000 gives boostEndTime 6000: ticks with now below
                    // 6000 apply the boost, and the first tick at or after 6000 ends it.
                    boostEndTime = now + BOOST_DURATION_MS;
                    overlayText = class_2561.method_30163("Boost started!").method_27661()
                            .method_10862(class_2583.field_24360.method_10977(class_124.field_1075).method_10982(true));
                    overlayTicksLeft = 20;
                }
            } else {
                canBoost = true;
            }
            if (isBoosting) {
                if (now < boostEndTime) {
                    applyBoost();
                } else {
                    isBoosting = false;
                    overlayText = class_2561.method_30163("Boost ended").method_27661()
                            .method_10862(class_2583.field_24360.method_10977(class_124.field_1061).method_10982(true));
                    overlayTicksLeft = 20;
                }
            }
        } else {
            // Leaving flight cancels a running boost at once, without the end message, and re-arms
            // the key.
            isBoosting = false;
            canBoost = true;
        }

        // Mostrar overlay por alguns ticks
        if (overlayTicksLeft > 0 && overlayText != null) {
            client.field_1705.method_1758(overlayText, false);
            overlayTicksLeft--;
        }
    }

    private boolean isPlayerUsingElytra(class_1657 player) {
        // Only the result of method_7909 is compared with class_1802.field_8833.
        return player.method_6118(class_1304.field_6174).method_7909() == class_1802.field_8833;
    }

    private void increaseSpeed() {
        // At the limit nothing changes and no message is shown, e.g. a press at level 10 does
        // nothing.
        if (speedLevel < MAX_SPEED) {
            speedLevel++;
            showSpeedOnScreen();
        }
    }

    private void decreaseSpeed() {
        if (speedLevel > MIN_SPEED) {
            speedLevel--;
            showSpeedOnScreen();
        }
    }

    /**
     * Rises by 0.3 per level from 1.5, e.g. level 4 gives 1.5 + 3 × 0.3 = 2.4.
     */
    private float getSpeedMultiplier() {
        if (!isFastElytraActive)
            return 1.0f;
        return switch (speedLevel) {
            case 1 -> 1.5f;
            case 2 -> 1.8f;
            case 3 -> 2.1f;
            case 4 -> 2.4f;
            case 5 -> 2.7f;
            case 6 -> 3.0f;
            case 7 -> 3.3f;
            case 8 -> 3.6f;
            case 9 -> 3.9f;
            case 10 -> 4.2f;
            default -> 1.0f;
        };
    }

    private void applyConstantSpeed() {
        // E.g. level 4 gives 0.8 × 2.4 = 1.92, and in instant mode that is the length of the
        // motion vector.
        double speed = 0.8 * getSpeedMultiplier();

        if (instantDirection) {
            double yaw = Math.toRadians(client.field_1724.method_36454());
            double pitch = Math.toRadians(client.field_1724.method_36455());
            // Unit vector from yaw and pitch, since cos²(pitch)(sin²(yaw) + cos²(yaw)) +
            // sin²(pitch) = 1. E.g. yaw 0 and pitch 0 give (0, 0, speed), and pitch 90 gives (0,
            // −speed, 0).
            double x = -Math.sin(yaw) * Math.cos(pitch);
            double y = -Math.sin(pitch);
            double z = Math.cos(yaw) * Math.cos(pitch);
            client.field_1724.method_18800(x * speed, y * speed, z * speed);
        } else {
            double yaw = Math.toRadians(client.field_1724.method_36454());
            // The horizontal length equals speed whatever the pitch. The second argument reuses
            // field_1351 of method_18798(), so the vertical component stays as it is.
            double motionX = -Math.sin(yaw) * speed;
            double motionZ = Math.cos(yaw) * speed;
            client.field_1724.method_18800(motionX, client.field_1724.method_18798().field_1351, motionZ);
        }
    }

    private void applyBoost() {
        // Same unit direction as instant mode, scaled by the fixed BOOST_SPEED instead of the
        // speed level, e.g. level flight at yaw 0 gives (0, 0, 4).
        double yaw = Math.toRadians(client.field_1724.method_36454());
        double pitch = Math.toRadians(client.field_1724.method_36455());
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(yaw) * Math.cos(pitch);
        client.field_1724.method_18800(x * BOOST_SPEED, y * BOOST_SPEED, z * BOOST_SPEED);

        overlayText = class_2561.method_30163("Boost!").method_27661()
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1075).method_10982(true));
        overlayTicksLeft = 10; // Mantém o overlay por 10 ticks enquanto o boost está ativo
    }

    private void showSpeedOnScreen() {
        String message;
        // Only levels 1 and 10 get names; levels 2 to 9 show the number, e.g. level 5 shows
        // "Speed: 5".
        if (speedLevel == MIN_SPEED) {
            message = "Speed: Normal";
        } else if (speedLevel == MAX_SPEED) {
            message = "Speed: MAX";
        } else {
            message = "Speed: " + speedLevel;
        }

        overlayText = class_2561.method_30163(message).method_27661()
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10982(true));
        overlayTicksLeft = 40; 
    }
}
