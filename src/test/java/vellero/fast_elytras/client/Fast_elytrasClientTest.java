/*
 * JUnit tests drive the mod's client entrypoint through the stub game. startClient builds the
 * client entrypoints once. glideInSingleplayer resets the shared client and the player before each
 * test. tick simulates one client tick with the given keys pressed and held. The helpers level and
 * instantDirection reach a wanted state by pressing keys and reading the overlay, and the asserts
 * read the overlay message and the player's velocity. The client singleton and the registered key
 * bindings outlive each test, so every test relies on the reset before it.
 */
package vellero.fast_elytras.client;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_124.*;
import static org.lwjgl.glfw.GLFW.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import stubs.Launcher;
import vellero.fast_elytras.Fast_elytras;

class Fast_elytrasClientTest {
    private static final class_310 client = class_310.method_1551();
    /**
     * With pitch -30, a speed s along the view splits into s · COS30 along +x and s / 2 upward;
     * for example 4 gives about 3.464 and 2.
     */
    private static final double COS30 = Math.sqrt(3) / 2;
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh player whose
     * velocity is zero.
     */
    private final class_1657 player = new class_1657();

    @BeforeAll
    static void startClient() throws Exception {
        // This must run before any tick, because tick only reaches listeners registered on
        // END_CLIENT_TICK and key presses only reach bindings in class_304.registered.
        for (Object entrypoint : Launcher.entrypoints("client"))
            ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    /** Gliding with an elytra in singleplayer, facing +x, 30° up; no boost, no queued press. */
    @BeforeEach
    void glideInSingleplayer() {
        // Consumes presses left queued by an earlier test: method_1436 counts them down one per
        // call, and an unconsumed press would act in this test's first tick.
        class_304.registered.forEach(binding -> { while (binding.method_1436()); });
        // Restores the elytra, which withoutAnElytraTheKeysDoNothing removes.
        player.equipment.put(class_1304.field_6174, new class_1799(class_1802.field_8833));
        player.yaw = -90;
        player.pitch = -30;
        client.singleplayer = true;
        client.server = null;
        client.field_1724 = player;
        // One tick with gliding still false, so anything that lasts until a glide ends, such as a
        // boost, is over before this test's glide starts.
        tick();
        player.gliding = true;
    }

    private void tick(int... keys) {
        // Keys are pressed before the tick and released after it, so during the tick each key is
        // both queued for method_1436 and held for method_1434, and no key stays held into the
        // next tick.
        for (int key : keys)
            class_304.press(key);
        ClientTickEvents.END_CLIENT_TICK.fire(client);
        for (int key : keys)
            class_304.release(key);
    }

    private void assertMessage(String text, class_124 color) {
        class_2561 overlay = client.field_1705.overlay;
        assertEquals(text, overlay.string);
        assertEquals(color, overlay.style.color);
        assertTrue(overlay.style.bold);
    }

    private void assertVelocity(double x, double y, double z) {
        class_243 velocity = player.method_18798();
        assertArrayEquals(new double[] {x, y, z}, new double[] {velocity.x, velocity.field_1351, velocity.z}, 1e-6);
    }

    private void level(int level) {
        Fast_elytrasClient.enable(true);
        // Nine DOWN presses reach level 1 from any level in 1 to 10, and then level - 1 UP presses
        // climb; level(5) gives four UPs.
        for (int i = 1; i < 10; i++)
            tick(GLFW_KEY_DOWN);
        for (int i = 1; i < level; i++)
            tick(GLFW_KEY_UP);
    }

    private void instantDirection(boolean on) {
        Fast_elytrasClient.enable(true);
        tick(GLFW_KEY_G);
        // G flips the mode and reports the new state; if the reported state is not the wanted one,
        // a second press flips it back.
        if (!client.field_1705.overlay.string.equals(on ? "Instant direction ON" : "Instant direction OFF"))
            tick(GLFW_KEY_G);
    }

    @Test
    void rTogglesFastFlight() {
        Fast_elytrasClient.enable(false);
        tick(GLFW_KEY_R);
        assertMessage("Fast Elytras activated", field_1060);
        tick(GLFW_KEY_R);
        assertMessage("Fast Elytras deactivated", field_1079);
    }

    @Test
    void upAndDownStepTheLevelWithinOneToTen() {
        level(1);
        tick(GLFW_KEY_UP);
        assertMessage("Speed: 2", field_1060);
        for (int i = 0; i < 8; i++)
            tick(GLFW_KEY_UP);
        assertMessage("Speed: MAX", field_1060);
        tick(GLFW_KEY_G);
        tick(GLFW_KEY_UP);
        assertEquals(field_1076, client.field_1705.overlay.style.color);
        tick(GLFW_KEY_DOWN);
        assertMessage("Speed: 9", field_1060);
        for (int i = 0; i < 8; i++)
            tick(GLFW_KEY_DOWN);
        assertMessage("Speed: Normal", field_1060);
        tick(GLFW_KEY_G);
        tick(GLFW_KEY_DOWN);
        assertEquals(field_1076, client.field_1705.overlay.style.color);
        tick(GLFW_KEY_UP);
        assertMessage("Speed: 2", field_1060);
    }

    @Test
    void glideHoldsTheLevelsSpeedAlongTheViewOrHorizontally() {
        level(5);
        instantDirection(true);
        tick();
        // Level 5 means speed 2.16 along the view: 2.16 · COS30 ≈ 1.871 on x and 2.16 / 2 = 1.08
        // upward.
        assertVelocity(2.16 * COS30, 1.08, 0);
        instantDirection(false);
        // With instant direction off, x is set to 2.16 along the facing and the current vertical
        // speed of 0.3 is kept.
        player.method_18800(0, 0.3, 0);
        tick();
        assertVelocity(2.16, 0.3, 0);
        player.gliding = false;
        player.method_18800(0, 0, 0);
        tick();
        assertVelocity(0, 0, 0);
    }

    @Test
    void gSwitchesDirectionModeAndTellsOnlyWhileActive() {
        Fast_elytrasClient.enable(true);
        tick(GLFW_KEY_G);
        String shown = client.field_1705.overlay.string;
        // Only the colour and the bold flag are checked, because which state G lands on is not
        // fixed by this test.
        assertMessage(shown, field_1076);
        Fast_elytrasClient.enable(false);
        tick(GLFW_KEY_G);
        assertEquals(shown, client.field_1705.overlay.string);
        Fast_elytrasClient.enable(true);
        tick(GLFW_KEY_G);
        // The same message after two more presses means the press made while inactive still
        // flipped the mode, only silently.
        assertEquals(shown, client.field_1705.overlay.string);
    }

    @Test
    void leftShiftBoostsOneSecondPerPressUntilTheGlideEnds() throws InterruptedException {
        Fast_elytrasClient.enable(false);
        // Shift stays held until the release below, which shows that one held press does not renew
        // the boost.
        class_304.press(GLFW_KEY_LEFT_SHIFT);
        tick();
        // The boost gives speed 4 along the view even with fast flight disabled: 4 · COS30 ≈ 3.464
        // and 2 upward.
        assertVelocity(4 * COS30, 2, 0);
        Thread.sleep(1050);
        tick();
        assertMessage("Boost ended", field_1061);
        player.method_18800(0, 0, 0);
        tick();
        assertVelocity(0, 0, 0);
        class_304.release(GLFW_KEY_LEFT_SHIFT);
        tick();
        tick(GLFW_KEY_LEFT_SHIFT);
        assertMessage("Boost!", field_1075);
        // A tick without gliding ends the boost, so nothing is applied once gliding resumes.
        player.gliding = false;
        tick();
        player.gliding = true;
        player.method_18800(0, 0, 0);
        tick();
        assertVelocity(0, 0, 0);
    }

    @Test
    void onlySingleplayerLocalOrEssentialSpsWorldsGlide() {
        Fast_elytrasClient.enable(true);
        client.singleplayer = false;
        client.server = new class_642("play.example.net", false);
        tick();
        assertVelocity(0, 0, 0);
        for (int key : new int[] {GLFW_KEY_R, GLFW_KEY_UP, GLFW_KEY_DOWN}) {
            for (int i = 0; i < 60; i++)
                tick();
            // The overlay is cleared so the assert sees only this press's result; G, pressed in
            // the same tick, must not replace the warning.
            client.field_1705.overlay = null;
            tick(key, GLFW_KEY_G);
            assertMessage("Fast Elytras works only in singleplayer.", field_1061);
        }
        // A local server entry and an address containing Essential-SPS both count as allowed; x >
        // 1 shows the speed was applied.
        for (class_642 server : new class_642[] {new class_642("localhost", true), new class_642("x.Essential-SPS", false)}) {
            client.server = server;
            player.method_18800(0, 0, 0);
            tick();
            assertTrue(player.method_18798().x > 1);
        }
        // The gliding ticks on the allowed worlds posted no message, so the last warning is still
        // shown.
        assertMessage("Fast Elytras works only in singleplayer.", field_1061);
    }

    @Test
    void withoutAnElytraTheKeysDoNothing() {
        Fast_elytrasClient.enable(true);
        player.equipment.clear();
        client.field_1705.overlay = null;
        tick(GLFW_KEY_R, GLFW_KEY_UP, GLFW_KEY_G, GLFW_KEY_LEFT_SHIFT);
        assertNull(client.field_1705.overlay);
        assertVelocity(0, 0, 0);
        player.equipment.put(class_1304.field_6174, new class_1799(class_1802.field_8833));
        tick();
        assertTrue(player.method_18798().x > 1);
    }

    @Test
    void enableTrueAppliesTheSpeedOnTheNextGlidingTick() {
        Fast_elytrasClient.enable(false);
        tick();
        assertVelocity(0, 0, 0);
        assertTrue(Fast_elytrasClient.enable(true));
        tick();
        assertTrue(player.method_18798().x > 1);
    }

    @Test
    void fabricModJsonEntrypointsLoadAndDatagenMakesOnePack() throws Exception {
        // The first main entrypoint must be a Fast_elytras, and the datagen entrypoints together
        // must create exactly one pack.
        assertInstanceOf(Fast_elytras.class, Launcher.entrypoints("main").get(0));
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : Launcher.entrypoints("fabric-datagen"))
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        assertEquals(1, generator.packs.size());
    }
}
