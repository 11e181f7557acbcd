// Stand-in for Minecraft's NetherPortalBlock: its axis property only.
package net.minecraft;

public class class_2423 {
    public static final class_2769<class_2350.class_2351> field_11310 = new class_2769<>("axis");
}
