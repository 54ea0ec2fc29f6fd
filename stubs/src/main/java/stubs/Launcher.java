/** Stand-in for the loader and the game's tick loop: starts the mod from fabric.mod.json, then ticks a glide. */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

public class Launcher {
    private static final Map<String, Integer> KEYS = Map.of("R", GLFW.GLFW_KEY_R, "G", GLFW.GLFW_KEY_G,
            "UP", GLFW.GLFW_KEY_UP, "DOWN", GLFW.GLFW_KEY_DOWN, "LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT);

    /** Creates each entrypoint of the given kind that fabric.mod.json names. */
    public static List<Object> entrypoints(String kind) throws Exception {
        List<Object> created = new ArrayList<>();
        try (Reader json = new InputStreamReader(
                Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            // A kind missing from the file gives a null array and throws, where Fabric Loader
            // returns an empty list.
            for (JsonElement name : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(kind))
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    public static void main(String[] args) throws Exception {
        for (Object entrypoint : entrypoints("main"))
            ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client"))
            ((ClientModInitializer) entrypoint).onInitializeClient();
        if (args.length == 1 && args[0].equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            for (Object entrypoint : entrypoints("fabric-datagen"))
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
            System.out.println("packs: " + generator.packs.size());
            return;
        }

        class_310 client = class_310.method_1551();
        class_1657 player = new class_1657();
        player.equipment.put(class_1304.field_6174, new class_1799(class_1802.field_8833));
        player.gliding = true;
        player.yaw = 45;
        player.pitch = 30;
        client.singleplayer = true;
        client.field_1724 = player;
        for (String arg : args) {
            Integer key = KEYS.get(arg);
            if (key != null)
                class_304.press(key);
            ClientTickEvents.END_CLIENT_TICK.fire(client);
            if (key != null)
                class_304.release(key);
            class_2561 text = client.field_1705.overlay;
            class_243 velocity = player.method_18798();
            System.out.printf("%-5s %s | velocity %.3f %.3f %.3f%n", arg, text == null ? "-"
                    : text.string + " (" + text.style.color + ", bold " + text.style.bold + ")",
                    velocity.x, velocity.field_1351, velocity.z);
            Thread.sleep(50);
        }
    }
}
