// Stand-in for Forge's ModConfig (net.minecraftforge.fml.config).
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Record accessors type() and spec() stand in for Forge's getType() and getSpec().
 */
public record ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
