package com.yourname.sliceportals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2423;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Lets a sneaking player holding the matching item turn a one-block-high row of air sitting on
 * obsidian and capped by obsidian at both ends into portal blocks.
 */
public class PlacementHandler {
    private static final int MAX_WIDTH = 21;

    public static void register(SlicePortalsMod mod) {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only the server side goes on. The cast to class_3218 further down relies on this
            // check.
            if (world.method_8608()) return class_1269.field_5811;

            if (!player.method_5715()) return class_1269.field_5811; // require sneak
            if (!player.method_5998(hand).method_31574(class_1802.field_8884)) return class_1269.field_5811;

            class_2338 clicked = hit.method_17777();
            class_2680 clickedState = world.method_8320(clicked);
            if (!clickedState.method_27852(class_2246.field_10540)) return class_1269.field_5811;

            class_2350 face = hit.method_17780();
            if (face == class_2350.field_11033) return class_1269.field_5811; // cannot place below block

            // The portal starts in the air block next to the clicked face, so the clicked obsidian
            // becomes its floor or side.
            class_2338 target = clicked.method_10093(face); // block we will place portal in
            if (!world.method_8320(target).method_26215()) return class_1269.field_5811;

            // Pick the axis from neighbouring obsidian, falling back to the player's facing.
            class_2350.class_2351 axisToUse = detectAxis(world, target, player.method_5735());
            if (axisToUse == null) return class_1269.field_5811;

            // Build line around 'target'
            List<class_2338> line = collectLine(world, target, axisToUse, MAX_WIDTH);
            // The line is empty only when the target has no obsidian beneath it.
            if (line.isEmpty()) return class_1269.field_5811;

            // Require obsidian capping left and right of the line
            if (!hasEndCaps(world, line, axisToUse)) return class_1269.field_5811;

            // Mark each position as persistent and place portal blocks.
            for (class_2338 p : line) {
                // Each position is recorded before its block is set, so every placed portal block
                // is already registered.
                SinglePortalRegistry.mark((class_3218) world, p);

                // Place portal block with the correct axis
                world.method_8652(p, class_2246.field_10316.method_9564().method_11657(class_2423.field_11310, axisToUse), 3);
            }

            // Play vanilla sound
            world.method_8396(null, target, class_3417.field_14669, class_3419.field_15245, 0.8f, 1.0f);

            // do not lower durability.
            return class_1269.field_5812;
        });
    }

    /**
     * Order of preference: a full east/west frame beats a full north/south one. Next comes
     * obsidian below with one side neighbour, checking east/west first. Last, the axis
     * perpendicular to the player's facing is used. This method never returns null.
     */
    private static class_2350.class_2351 detectAxis(class_1937 world, class_2338 target, class_2350 playerFacing) {
        // If obsidian to East, West and below target -> X axis
        boolean eastWest = world.method_8320(target.method_10078()).method_27852(class_2246.field_10540) &&
                world.method_8320(target.method_10067()).method_27852(class_2246.field_10540) &&
                world.method_8320(target.method_10074()).method_27852(class_2246.field_10540);

        boolean northSouth = world.method_8320(target.method_10095()).method_27852(class_2246.field_10540) &&
                world.method_8320(target.method_10072()).method_27852(class_2246.field_10540) &&
                world.method_8320(target.method_10074()).method_27852(class_2246.field_10540);
        if (eastWest) return class_2350.class_2351.field_11048;
        if (northSouth) return class_2350.class_2351.field_11051;
        // fallback by sides: if neighbors on side faces create horizontal line of obsidian, prefer that

        // check for obsidian below plus obsidian on one side
        if (world.method_8320(target.method_10074()).method_27852(class_2246.field_10540)) {
            // if obsidian on either side (west/east) or (north/south), give priority...
            if (world.method_8320(target.method_10078()).method_27852(class_2246.field_10540) || world.method_8320(target.method_10067()).method_27852(class_2246.field_10540))
                return class_2350.class_2351.field_11048;
            if (world.method_8320(target.method_10095()).method_27852(class_2246.field_10540) || world.method_8320(target.method_10072()).method_27852(class_2246.field_10540))
                return class_2350.class_2351.field_11051;
        }

        // final fallback: guess based on player facing => perpendicular axis
// If player faced EAST/WEST (i.e., X axis), force Z. If NORTH/SOUTH, force X.
        return (playerFacing.method_10166() == class_2350.class_2351.field_11048)
                ? class_2350.class_2351.field_11051
                : class_2350.class_2351.field_11048;
    }

    /**
     * Returns the connected air cells on obsidian through start, ordered from the left end to the
     * right end, including start and at most maxWidth long. The left side is scanned first and can
     * use up the whole width. For example, with 25 usable cells to the left, the list holds start
     * plus 20 left cells and nothing to the right.
     */
    private static List<class_2338> collectLine(class_1937 world, class_2338 start, class_2350.class_2351 axis, int maxWidth) {
        List<class_2338> list = new ArrayList<>();
        // require obsidian under start
        if (!world.method_8320(start.method_10074()).method_27852(class_2246.field_10540)) return list;

        list.add(start);

        class_2350 left = axis == class_2350.class_2351.field_11048 ? class_2350.field_11039 : class_2350.field_11043;
        class_2350 right = axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035;

        class_2338 cur = start.method_10093(left);
        // extend left
        while (list.size() < maxWidth) {
            if (!world.method_8320(cur).method_26215()) break;
            if (!world.method_8320(cur.method_10074()).method_27852(class_2246.field_10540)) break;
            // Inserting at the front keeps the list ordered, so the first and last entries are the
            // real ends that hasEndCaps checks.
            list.add(0, cur); // add at beginning to keep order
            cur = cur.method_10093(left);
        }

        // extend right
        cur = start.method_10093(right);
        while (list.size() < maxWidth) {
            if (!world.method_8320(cur).method_26215()) break;
            if (!world.method_8320(cur.method_10074()).method_27852(class_2246.field_10540)) break;
            list.add(cur);
            cur = cur.method_10093(right);
        }

        return list;
    }

    /**
     * Needs a non-empty line in left-to-right order, as collectLine builds it. An empty list would
     * throw here.
     */
    private static boolean hasEndCaps(class_1937 world, List<class_2338> line, class_2350.class_2351 axis) {
        class_2350 leftDir = axis == class_2350.class_2351.field_11048 ? class_2350.field_11039 : class_2350.field_11043;
        class_2350 rightDir = axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035;

        class_2338 leftEdgeNeighbor = line.get(0).method_10093(leftDir);
        class_2338 rightEdgeNeighbor = line.get(line.size() - 1).method_10093(rightDir);

        return world.method_8320(leftEdgeNeighbor).method_27852(class_2246.field_10540)
                && world.method_8320(rightEdgeNeighbor).method_27852(class_2246.field_10540);
    }
}
