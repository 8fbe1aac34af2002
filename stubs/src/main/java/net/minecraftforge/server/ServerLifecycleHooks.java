// Stand-in for Forge's ServerLifecycleHooks (net.minecraftforge.server).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Holds whatever was last assigned, where Forge sets it itself when a server starts.
     */
    public static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
