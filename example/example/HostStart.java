// The start: plays the host's part on the stand-ins in stubs/. Loads the mod as Fabric Loader does,
// through fabric.mod.json's main entry point, then plays a player's click as the game does.
package example;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.yourname.sliceportals.SinglePortalRegistry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

public class HostStart {
    public static void main(String[] args) throws Exception {
        // The entry class is the first string in the descriptor's "main" array, so the initializer
        // is loaded the same way Fabric Loader loads it.
        String descriptor = new String(HostStart.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), "UTF-8");
        Matcher entry = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(descriptor);
        // The match result goes unchecked: with no "main" entry, group(1) throws
        // IllegalStateException.
        entry.find();
        ((ModInitializer) Class.forName(entry.group(1)).getConstructor().newInstance()).onInitialize();

        // Obsidian floor under air at x = 0..2, y = 1, capped by obsidian at x = -1 and x = 3.
        class_3218 world = new class_3218(new class_5321<>("minecraft:overworld"));
        class_2680 obsidian = class_2246.field_10540.method_9564();
        for (int x = -1; x <= 3; x++) world.method_8652(new class_2338(x, x < 0 || x > 2 ? 1 : 0, 0), obsidian, 3);

        // A sneaking player with flint and steel clicks the top face of the floor block at x = 0.
        class_1657 player = new class_1657(true, new class_1799(class_1802.field_8884), class_1799.field_8037, class_2350.field_11043);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808,
                new class_3965(new class_2338(0, 0, 0), class_2350.field_11036));
        System.out.println("Loaded " + entry.group(1) + "; click: " + (result == class_1269.field_5812 ? "SUCCESS" : "PASS"));
        for (int x = -1; x <= 3; x++) {
            class_2338 pos = new class_2338(x, 1, 0);
            class_2680 state = world.method_8320(pos);
            String cell = state.block().name();
            // "XYZ" is indexed by the axis ordinal, which follows the X, Y, Z declaration order.
            if (state.method_27852(class_2246.field_10316)) cell += " axis " + "XYZ".charAt(state.method_11654(class_2423.field_11310).ordinal());
            // Only x = 0..2 lie between the caps, so only those cells can be registered.
            if (x >= 0 && x <= 2) cell += ", persistent " + SinglePortalRegistry.isPersistent(world, pos);
            System.out.println("x=" + x + ": " + cell);
        }
        for (class_3414 sound : world.playedSounds) System.out.println("sound: " + sound.id());
    }
}
