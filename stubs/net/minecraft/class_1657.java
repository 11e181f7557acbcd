// Stand-in for Minecraft's PlayerEntity: sneaking, held stacks and facing only.
package net.minecraft;

public record class_1657(boolean sneaking, class_1799 mainHand, class_1799 offHand, class_2350 facing) {
    public boolean method_5715() { return sneaking; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public class_2350 method_5735() { return facing; }
}
