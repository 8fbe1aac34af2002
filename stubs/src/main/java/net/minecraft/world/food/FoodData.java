// Stand-in for Minecraft's FoodData (net.minecraft.world.food).
package net.minecraft.world.food;

/**
 * Has no exhaustion or tick, unlike Minecraft's FoodData.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    public float getSaturationLevel() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
