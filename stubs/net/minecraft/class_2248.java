// Stand-in for Minecraft's Block.
package net.minecraft;

import java.util.Map;

public record class_2248(String name) {
    /**
     * Each call gives a new state with no properties set; the game's default state is cached and
     * holds every property's default.
     */
    public class_2680 method_9564() { return new class_2680(this, Map.of()); }
}
