// Stand-in for Minecraft's BlockPos: equal by coordinates.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10093(class_2350 d) { return new class_2338(x + d.dx, y + d.dy, z + d.dz); }

    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }

    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }

    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }

    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }

    public class_2338 method_10074() { return method_10093(class_2350.field_11033); }

    public class_2338 method_10062() { return this; }
}
