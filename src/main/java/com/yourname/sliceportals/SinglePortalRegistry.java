/*
 * Keeps an in-memory set of block positions per world, keyed by the world's method_27983 value.
 * mark adds a position, unmark removes one and ignores worlds never marked, and isPersistent
 * reports membership, returning false for a world with no set.
 */
package com.yourname.sliceportals;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class SinglePortalRegistry {
    // World key -> set of persistent portal blockpos
    private static final Map<class_5321<class_1937>, Set<class_2338>> persistent = new HashMap<>();

    public static void mark(class_3218 world, class_2338 pos) {
        // The world's set is created on its first mark, and marking a duplicate position leaves
        // the set unchanged.
        persistent.computeIfAbsent(world.method_27983(), k -> new HashSet<>()).add(pos.method_10062());
    }

    public static void unmark(class_3218 world, class_2338 pos) {
        Set<class_2338> set = persistent.get(world.method_27983());
        if (set != null) set.remove(pos);
    }

    public static boolean isPersistent(class_1937 world, class_2338 pos) {
        Set<class_2338> set = persistent.get(world.method_27983());
        return set != null && set.contains(pos);
    }
}
