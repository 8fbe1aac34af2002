/*
 * Registers this mod's one item, an echo-strike magic focus, and a creative tab that shows it,
 * through two deferred registers in the goetygrae namespace. register must be given the mod event
 * bus so both registers take part in registration.
 */
package taldedor.goetygrae;

import com.Polarice3.Goety.common.items.magic.MagicFocus;

import taldedor.goetygrae.focuscore.spell.EchoStrikeSpell;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, "goetygrae");
    
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
            Registries.f_279569_, "goetygrae");
    
    /**
     * The supplier runs at registration time and builds one MagicFocus around its own new
     * EchoStrikeSpell.
     */
    public static final RegistryObject<Item> ECHO_STRIKE_FOCUS = ITEMS.register("echo_strike_focus",
            () -> new MagicFocus(new EchoStrikeSpell()));
    
    /**
     * Icon and contents call ECHO_STRIKE_FOCUS.get() inside lambdas, so the item is looked up only
     * when the tab is built or shown, after items are registered.
     */
    public static final RegistryObject<CreativeModeTab> GOETY_GRAE_TAB = CREATIVE_MODE_TABS.register("goetygrae_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.goetygrae"))
                    .m_257737_(() -> new ItemStack(ECHO_STRIKE_FOCUS.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ECHO_STRIKE_FOCUS.get());
                    })
                    .m_257652_());
    
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
