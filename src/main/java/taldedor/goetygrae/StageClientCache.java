/*
 * Holds, in static fields, the last values given to its setters: soul energy, maximum, stage,
 * active slot, active focus name and cooldown, and a focus-core inventory tag. The overlay reads
 * them each frame. On the server SoulEnergyManager takes its maximum from maxSoulEnergy, so that
 * one value applies to every player in the same JVM.
 */
package taldedor.goetygrae;

import net.minecraft.nbt.CompoundTag;

public class StageClientCache {
    private static int soulEnergy = 0;
    /**
     * Read once when the class is first loaded; after that only setMaxSoulEnergy changes it.
     */
    private static int maxSoulEnergy = Config.SOUL_ENERGY_MAX.get();
    private static int stage = 5;  // 默认为 5 阶段
    private static int activeSlot = 0;
    private static String activeFocusName = "";
    private static int activeFocusCooldown = 0;
    private static CompoundTag focusCoreInventoryData = new CompoundTag();
    
    public static int getSoulEnergy() {
        return soulEnergy;
    }
    
    public static void setSoulEnergy(int energy) {
        soulEnergy = energy;
    }
    
    public static int getMaxSoulEnergy() {
        return maxSoulEnergy;
    }
    
    public static void setMaxSoulEnergy(int max) {
        maxSoulEnergy = max;
    }
    
    public static int getStage() {
        return stage;
    }
    
    public static void setStage(int newStage) {
        stage = newStage;
    }
    
    public static int getActiveSlot() {
        return activeSlot;
    }
    
    public static void setActiveSlot(int slot) {
        activeSlot = slot;
    }
    
    public static String getActiveFocusName() {
        return activeFocusName;
    }
    
    public static void setActiveFocusInfo(String name, int cooldown) {
        activeFocusName = name;
        activeFocusCooldown = cooldown;
    }
    
    public static int getActiveFocusCooldown() {
        return activeFocusCooldown;
    }
    
    public static void setActiveFocusCooldown(int slot, int cooldown) {
        activeFocusCooldown = cooldown;
    }
    
    public static void setFocusCoreInventoryData(CompoundTag data) {
        // A null tag is ignored and the previous data kept; a non-null tag is stored by reference.
        if (data != null) {
            focusCoreInventoryData = data;
        }
    }
    
    public static CompoundTag getFocusCoreInventoryData() {
        return focusCoreInventoryData;
    }
}
