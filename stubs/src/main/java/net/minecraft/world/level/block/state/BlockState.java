// Stand-in for Minecraft's BlockState (net.minecraft.world.level.block.state): a block and its age; a crop grows one age per random tick.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final int age;

    public BlockState(Block block, int age) {
        this.block = block;
        this.age = age;
    }

    public Block getBlock() {
        return block;
    }

    public int getValue() {
        return age;
    }

    public boolean isSignalSource() {
        return false;
    }

    public int getSignal(Level level, BlockPos pos, Direction direction) {
        return 0;
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows one age on every random tick, whereas Minecraft's crops grow only by chance and
        // need enough light.
        if (age < block.maxAge) level.setBlock(pos, new BlockState(block, age + 1));
    }

    @Override
    public String toString() {
        return "minecraft:" + block.name + (block.maxAge > 0 ? "[age=" + age + "]" : "");
    }
}
