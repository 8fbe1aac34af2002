package taldedor.goetygrae;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.ModLoader;

class ConfigTest {
    private static final Path FILE = Path.of("target", "test-run", "config", "goetygrae-common.toml");

    @Test
    void editedFileChangesRegeneration() throws Exception {
        Play.dev(); // starts the game, which writes the file
        String original = Files.readString(FILE);
        try {
            Files.writeString(FILE, original.replace("regenAmount = 10", "regenAmount = 37"));
            ModLoader.reloadConfigs();
            int before = SoulEnergyManager.getTotalSoulEnergy(Play.fresh(100));
            Play.GAME.tick(20);
            assertEquals(before + 37, SoulEnergyManager.getTotalSoulEnergy(Play.dev()));
        } finally {
            Files.writeString(FILE, original);
            ModLoader.reloadConfigs();
        }
    }
}
