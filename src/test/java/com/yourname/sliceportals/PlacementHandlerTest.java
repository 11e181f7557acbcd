/*
 * Tests a use-block listener that the mod registers in onInitialize. Each case lays an obsidian
 * row in a stub server world, clicks through UseBlockCallback's invoker, then checks the result,
 * the cells at y = 1, SinglePortalRegistry and the played sounds. Each world() call makes a new
 * dimension key, so no two worlds built here share a key.
 */
package com.yourname.sliceportals;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.class_2350.class_2351;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlacementHandlerTest {
    private static final class_2351 X = class_2351.field_11048, Z = class_2351.field_11051;
    private static final class_2350 UP = class_2350.field_11036, NORTH = class_2350.field_11043, EAST = class_2350.field_11034;
    private static final class_2680 OBSIDIAN = class_2246.field_10540.method_9564(), AIR = class_2246.field_10124.method_9564();
    private static final class_1799 FLINT = new class_1799(class_1802.field_8884);
    /**
     * Sneaking, flint and steel in the main hand, empty off hand, facing north; the default
     * clicker for most cases.
     */
    private static final class_1657 SNEAKER = new class_1657(true, FLINT, class_1799.field_8037, NORTH);
    /**
     * Static and only incremented, so ids stay distinct across every test in the class.
     */
    private static int dimensions;

    /**
     * Runs once before any test, so every click below goes through what onInitialize set up.
     */
    @BeforeAll
    static void loadMod() {
        new SlicePortalsMod().onInitialize();
    }

    /**
     * Ids run test:0, test:1, and so on.
     */
    private static class_3218 world() {
        return new class_3218(new class_5321<>("test:" + dimensions++));
    }

    /**
     * Any axis other than X takes the Z form, so X gives (i, y, 0) and Z gives (0, y, i).
     */
    private static class_2338 at(class_2351 axis, int i, int y) {
        return axis == X ? new class_2338(i, y, 0) : new class_2338(0, y, i);
    }

    /** Lays obsidian under width cells at y = 1 along the axis, and obsidian caps at both ends. */
    private static <W extends class_1937> W row(W world, class_2351 axis, int width) {
        // Index -1 and index width get a cap at y = 1, the rest a floor block at y = 0; width 3
        // gives floor at 0, 1, 2 and caps at -1 and 3, with the unset cells between them reading
        // as air.
        for (int i = -1; i <= width; i++) world.method_8652(at(axis, i, i < 0 || i == width ? 1 : 0), OBSIDIAN, 3);
        return world;
    }

    /**
     * A width-3 X row with one block then overwritten, so a case breaks just one condition.
     */
    private static class_3218 rowWith(class_2338 pos, class_2680 state) {
        class_3218 world = row(world(), X, 3);
        world.method_8652(pos, state, 3);
        return world;
    }

    private static class_1269 click(class_1937 world, class_1657 player, class_2338 pos, class_2350 face) {
        return UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos, face));
    }

    private static void assertRefused(class_1937 world, class_1657 player, class_2338 pos, class_2350 face) {
        // Takes a copy, since comparing world.blocks with itself after the click would always
        // pass.
        Map<class_2338, class_2680> before = new HashMap<>(world.blocks);
        assertEquals(class_1269.field_5811, click(world, player, pos, face));
        assertEquals(before, world.blocks);
    }

    /**
     * Checks only indexes 0 to width - 1 at y = 1; cells beyond the row are not looked at.
     */
    private static void assertLit(class_1937 world, class_2351 axis, int width, class_1657 player, class_2338 pos, class_2350 face) {
        assertEquals(class_1269.field_5812, click(world, player, pos, face));
        for (int i = 0; i < width; i++) {
            class_2680 state = world.method_8320(at(axis, i, 1));
            assertTrue(state.method_27852(class_2246.field_10316));
            assertEquals(axis, state.method_11654(class_2423.field_11310));
        }
    }

    @Test
    void sneakingPlayerWithFlintAndSteelLightsTheRow() {
        class_3218 world = row(world(), X, 3);
        assertLit(world, X, 3, SNEAKER, at(X, 0, 0), UP);
        for (int i = 0; i < 3; i++) {
            assertTrue(SinglePortalRegistry.isPersistent(world, at(X, i, 1)));
            // A new world has a new dimension key, so the same positions read as not persistent
            // there.
            assertFalse(SinglePortalRegistry.isPersistent(world(), at(X, i, 1)));
        }
        assertEquals(OBSIDIAN, world.method_8320(at(X, -1, 1)));
        assertEquals(OBSIDIAN, world.method_8320(at(X, 3, 1)));
        // Exactly one trigger sound, not one per lit cell.
        assertEquals(List.of(class_3417.field_14669), world.playedSounds);
    }

    @Test
    void refusalsPassAndChangeNothing() {
        class_2338 floor = at(X, 0, 0);
        // The second constructor argument makes method_8608 true, a client world.
        assertRefused(row(new class_1937(new class_5321<>("test:client"), true), X, 3), SNEAKER, floor, UP);
        assertRefused(row(world(), X, 3), new class_1657(false, FLINT, FLINT, NORTH), floor, UP);
        assertRefused(row(world(), X, 3), new class_1657(true, new class_1799(new class_1792("stick")), FLINT, NORTH), floor, UP);
        // Flint and steel in the off hand only is refused; so is a stick in the main hand above.
        assertRefused(row(world(), X, 3), new class_1657(true, class_1799.field_8037, FLINT, NORTH), floor, UP);

        class_2338 side = new class_2338(1, 1, -1); // the side of a block that is not obsidian
        assertRefused(rowWith(side, new class_2248("stone").method_9564()), SNEAKER, side, class_2350.field_11035);
        assertRefused(rowWith(at(X, 0, 2), OBSIDIAN), SNEAKER, at(X, 0, 2), class_2350.field_11033); // a lintel's bottom
        assertRefused(rowWith(at(X, 1, 1), OBSIDIAN), SNEAKER, at(X, 1, 0), UP); // the cell above is not air
        assertRefused(rowWith(floor, AIR), SNEAKER, at(X, -1, 1), EAST); // no floor beside the clicked cap
        assertRefused(rowWith(at(X, 3, 1), AIR), SNEAKER, floor, UP); // the right end cap is missing
        // Width 22 is refused while width 21 lights, so 21 is the widest row accepted.
        assertRefused(row(world(), X, 22), SNEAKER, floor, UP);
        assertLit(row(world(), X, 21), X, 21, SNEAKER, floor, UP);
    }

    @Test
    void axisFollowsNeighbouringObsidianThenFacing() {
        // Caps sit at (0, 1, -1) and (0, 1, 1), so the obsidian beside the cell gives axis Z
        // although the player faces north.
        assertLit(row(world(), Z, 1), Z, 1, SNEAKER, at(Z, 0, 0), UP); // north, south and below
        // Caps at x = -1 and x = 1 plus the two added at z = -1 and z = 1 surround the cell, and
        // the expected axis is X.
        class_3218 world = row(world(), X, 1); // all four sides and below: east/west first
        world.method_8652(new class_2338(0, 1, -1), OBSIDIAN, 3);
        world.method_8652(new class_2338(0, 1, 1), OBSIDIAN, 3);
        assertLit(world, X, 1, SNEAKER, at(X, 0, 0), UP);
        // below and one west neighbour (the side face of a cap); facing east alone would give Z
        class_1657 facingEast = new class_1657(true, FLINT, FLINT, EAST);
        // The east face of the cap at x = -1 targets the cell at x = 0; the cap beside it gives X
        // despite facing east.
        assertLit(row(world(), X, 3), X, 3, facingEast, at(X, -1, 1), EAST);
        // below and one north neighbour; facing north alone would give X
        assertLit(row(world(), Z, 3), Z, 3, SNEAKER, at(Z, 0, 0), UP);
        // no side neighbour: across the player's facing
        assertLit(row(world(), X, 3), X, 3, SNEAKER, at(X, 1, 0), UP);
        // Facing east gives the axis along Z, which the row does not run along, so the same click
        // is refused.
        assertRefused(row(world(), X, 3), facingEast, at(X, 1, 0), UP);
    }

    @Test
    void registryKeepsPositionsPerDimension() {
        class_3218 world = world(), other = world();
        class_2338 pos = new class_2338(5, 64, 5), never = new class_2338(6, 64, 5);
        SinglePortalRegistry.mark(world, pos);
        assertTrue(SinglePortalRegistry.isPersistent(world, pos));
        assertFalse(SinglePortalRegistry.isPersistent(other, pos));
        assertFalse(SinglePortalRegistry.isPersistent(world, never));
        // Unmarking a position that is not marked, or under another world's key, leaves the mark
        // in place.
        SinglePortalRegistry.unmark(world, never);
        SinglePortalRegistry.unmark(other, pos);
        assertTrue(SinglePortalRegistry.isPersistent(world, pos));
        SinglePortalRegistry.unmark(world, pos);
        assertFalse(SinglePortalRegistry.isPersistent(world, pos));
    }
}
