/*
 * Registers the single focus core menu type through a deferred register that GoetyGraeMod attaches
 * to the mod event bus in its constructor.
 */
package taldedor.goetygrae;

import taldedor.goetygrae.focuscore.FocusCoreContainer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModContainers {

    public static final DeferredRegister<MenuType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, GoetyGraeMod.MODID);

    /**
     * The factory ignores the extra data buffer and builds the container from the window id and
     * the Player read from the inventory's f_35978_ field.
     */
    public static final RegistryObject<MenuType<FocusCoreContainer>> FOCUS_CORE =
            CONTAINERS.register("focus_core", () -> IForgeMenuType.create((windowId, inv, data) -> {
                Player player = inv.f_35978_;
                return new FocusCoreContainer(windowId, player);
            }));

    public static void register(IEventBus modEventBus) {
        CONTAINERS.register(modEventBus);
    }
}
