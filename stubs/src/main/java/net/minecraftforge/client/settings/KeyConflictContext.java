// Stand-in for Forge's KeyConflictContext (net.minecraftforge.client.settings).
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME
}
