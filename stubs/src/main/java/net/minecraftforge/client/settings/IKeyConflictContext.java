// Stand-in for Forge's IKeyConflictContext (net.minecraftforge.client.settings).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
