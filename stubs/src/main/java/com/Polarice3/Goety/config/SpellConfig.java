// Stand-in for Goety's SpellConfig (com.Polarice3.Goety.config), at its default.
package com.Polarice3.Goety.config;

import java.util.function.Supplier;

public class SpellConfig {
    public static final Supplier<Integer> PotencyPower = () -> 1;
}
