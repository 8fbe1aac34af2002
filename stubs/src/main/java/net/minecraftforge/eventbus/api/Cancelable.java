// Stand-in for Forge's Cancelable (net.minecraftforge.eventbus.api); @Inherited stands for Forge's superclass lookup.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface Cancelable {
}
