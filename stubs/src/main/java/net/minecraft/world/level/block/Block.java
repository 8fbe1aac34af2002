// Stand-in for Minecraft's Block (net.minecraft.world.level.block): a named block, optionally a crop with ages 0..maxAge.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    public final int maxAge;

    public Block(String name, int maxAge) {
        this.name = name;
        this.maxAge = maxAge;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, 0);
    }
}
