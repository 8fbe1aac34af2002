// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block).
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", 0);
    public static final Block WHEAT = new Block("wheat", 7);

    /**
     * Knows two blocks, and any other name gives null.
     */
    public static Block byName(String name) {
        return switch (name.replace("minecraft:", "")) {
            case "air" -> AIR;
            case "wheat" -> WHEAT;
            default -> null;
        };
    }
}
