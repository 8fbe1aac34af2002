/*
 * Tallies focus core types into an EnumMap and answers threshold questions about that tally. Each
 * non-null slot entry adds 1. When a player is given, each focus type read from the player's held
 * weapons adds 2. Example: one slotted core of a type plus the same type on the main-hand weapon
 * gives 3, so hasTwo is true and hasFour is false.
 */
package taldedor.goetygrae.focuscore;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class FocusCoreCombination {
    
    private final Map<FocusCoreType, Integer> counts = new EnumMap<>(FocusCoreType.class);
    
    public FocusCoreCombination(List<FocusCoreType> slots) {
        // With no player, weapon focuses are not counted and only slots contribute.
        this(slots, null);
    }
    
    public FocusCoreCombination(List<FocusCoreType> slots, Player player) {
        // Count from slots (weight 1 each)
        for (FocusCoreType type : slots) {
            // Null entries stand for empty slots and add nothing.
            if (type != null) {
                counts.merge(type, 1, Integer::sum);
            }
        }
        
        // Weapon focus (weight 2 each, 主手+副手双触发)
        if (player != null) {
            List<FocusCoreType> weaponTypes = FocusCoreData.getWeaponFocusTypes(player);
            for (FocusCoreType type : weaponTypes) {
                counts.merge(type, 2, Integer::sum);
            }
        }
    }
    
    public boolean hasFour(FocusCoreType type) {
        return counts.getOrDefault(type, 0) >= 4;
    }
    
    public boolean hasTwo(FocusCoreType type) {
        return counts.getOrDefault(type, 0) >= 2;
    }
    
    public boolean hasTwoAndTwo(FocusCoreType type1, FocusCoreType type2) {
        // When both arguments are the same type, this needs only that one type to reach 2.
        return counts.getOrDefault(type1, 0) >= 2 && counts.getOrDefault(type2, 0) >= 2;
    }
    
    public int getCount(FocusCoreType type) {
        return counts.getOrDefault(type, 0);
    }
    
    public Map<FocusCoreType, Integer> getCounts() {
        // Returns the live map, so changes made by a caller change this combination's results.
        return counts;
    }
}
