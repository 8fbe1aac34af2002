// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): the one server world.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int particles;

    public ServerLevel() {
        super(false);
    }

    /**
     * Only counts particles; Minecraft returns how many players they were sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    public void tick() {
        for (Entity e : List.copyOf(entities)) if (entities.contains(e)) e.m_8119_();
    }
}
