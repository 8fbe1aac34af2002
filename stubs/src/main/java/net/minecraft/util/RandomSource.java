// Stand-in for Minecraft's RandomSource (net.minecraft.util), on java.util.Random (nextFloat, nextInt...).
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public static RandomSource create() { return new RandomSource(); }

    public double m_188500_() { return nextDouble(); }
}
