// Stand-in for Goety's MathHelper (com.Polarice3.Goety.utils).
package com.Polarice3.Goety.utils;

public class MathHelper {
    public static float modelDegrees(double degrees) {
        return (float) Math.toRadians(degrees);
    }
}
