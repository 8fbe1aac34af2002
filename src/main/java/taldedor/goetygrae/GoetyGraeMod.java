/*
 * Entry point of the goetygrae mod: its constructor attaches the deferred registries for menus,
 * effects, items and entities to the mod event bus, registers the common config, and builds the
 * packet table on one shared network channel. It then subscribes client setup, the game-bus
 * handlers and the command registration. Client setup later binds the focus core screen and the
 * echo entity renderer on the main thread. The packets are numbered in registration order, and the
 * channel only connects peers that report the same protocol string.
 */
package taldedor.goetygrae;

import taldedor.goetygrae.commands.FocusCoreSlotsCommand;
import taldedor.goetygrae.entity.ModEntities;
import taldedor.goetygrae.focuscore.FocusCoreHandler;
import taldedor.goetygrae.focuscore.client.FocusCoreScreen;
import taldedor.goetygrae.focuscore.network.COpenFocusCorePacket;
import taldedor.goetygrae.focuscore.network.CStartFocusCastPacket;
import taldedor.goetygrae.focuscore.network.CStopFocusCastPacket;
import taldedor.goetygrae.focuscore.network.CSwitchFocusSlotPacket;
import taldedor.goetygrae.focuscore.network.SPlaySpellAnimationPacket;
import taldedor.goetygrae.focuscore.network.SStartFocusCastPacket;
import taldedor.goetygrae.focuscore.network.SStopFocusCastPacket;
import taldedor.goetygrae.focuscore.network.SSyncFocusCoreInventoryPacket;
import taldedor.goetygrae.focuscore.network.SUpdateActiveSlotPacket;
import taldedor.goetygrae.focuscore.network.SUpdateFocusCooldownPacket;
import taldedor.goetygrae.network.StageDataPacket;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("goetygrae")
public class GoetyGraeMod {

    /**
     * Namespace used for every registry entry, the config file name and the location() helper, so
     * changing it renames all of the mod's registered content.
     */
    public static final String MODID = "goetygrae";
    public static final String VERSION = "1.0.0";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * The channel sends this string as its version and accepts a peer only if the peer's version
     * equals it, in both the client and the server check; raising it makes old and new builds
     * refuse to connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel NETWORK_CHANNEL = NetworkRegistry.newSimpleChannel(
            location("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each messageBuilder call takes the current value and increments it, so the first packet gets
     * id 0 and the eleventh gets id 10.
     */
    private static int packetId = 0;

    /**
     * The deferred registers must be attached here, during mod construction, so their entries
     * exist before the registry events fire on the mod bus.
     */
    public GoetyGraeMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModContainers.register(modEventBus);
        ModEffects.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        // Registered as a COMMON config, so client and dedicated server both load the
        // goetygrae-common.toml file built from Config.SPEC.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "goetygrae-common.toml");
        registerPackets();
        modEventBus.addListener(this::clientSetup);
        MinecraftForge.EVENT_BUS.register(this);
        // Passing the class subscribes only its static handler methods; SoulEnergyEventHandler
        // below is passed as an instance, so its instance handlers are the ones subscribed.
        MinecraftForge.EVENT_BUS.register(FocusCoreHandler.class);
        // The HUD registers on the client only: a dedicated server lacks the client classes it uses
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftForge.EVENT_BUS.register(SoulEnergyOverlay.class));
        MinecraftForge.EVENT_BUS.register(new SoulEnergyEventHandler());
        // The listener runs each time the game builds a command dispatcher, so the focus core
        // slots command is added to every new dispatcher and not only the first.
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> {
            FocusCoreSlotsCommand.register(event.getDispatcher());
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers both bindings to the main thread, because client setup handlers
        // otherwise run in parallel with other mods and these registries are not meant for
        // concurrent writes.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModContainers.FOCUS_CORE.get(), FocusCoreScreen::new);
            // The echo entity has no visible model, so its renderer draws nothing
            EntityRenderers.m_174036_(ModEntities.ECHO_ENTITY.get(), NoopRenderer::new);
        });
    }

    /**
     * Ids follow the call order below, so client and server must run the same sequence; inserting
     * or reordering a packet shifts every id after it. Each handler is run with
     * consumerMainThread, so it executes on the main game thread rather than the network thread.
     */
    private void registerPackets() {
        NETWORK_CHANNEL.messageBuilder(COpenFocusCorePacket.class, packetId++)
                .encoder(COpenFocusCorePacket::toBytes)
                .decoder(COpenFocusCorePacket::new)
                .consumerMainThread(COpenFocusCorePacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(CStartFocusCastPacket.class, packetId++)
                .encoder(CStartFocusCastPacket::toBytes)
                .decoder(CStartFocusCastPacket::new)
                .consumerMainThread(CStartFocusCastPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(CStopFocusCastPacket.class, packetId++)
                .encoder(CStopFocusCastPacket::toBytes)
                .decoder(CStopFocusCastPacket::new)
                .consumerMainThread(CStopFocusCastPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(CSwitchFocusSlotPacket.class, packetId++)
                .encoder(CSwitchFocusSlotPacket::toBytes)
                .decoder(CSwitchFocusSlotPacket::new)
                .consumerMainThread(CSwitchFocusSlotPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SPlaySpellAnimationPacket.class, packetId++)
                .encoder(SPlaySpellAnimationPacket::toBytes)
                .decoder(SPlaySpellAnimationPacket::new)
                .consumerMainThread(SPlaySpellAnimationPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SStartFocusCastPacket.class, packetId++)
                .encoder(SStartFocusCastPacket::toBytes)
                .decoder(SStartFocusCastPacket::new)
                .consumerMainThread(SStartFocusCastPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SStopFocusCastPacket.class, packetId++)
                .encoder(SStopFocusCastPacket::toBytes)
                .decoder(SStopFocusCastPacket::new)
                .consumerMainThread(SStopFocusCastPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SUpdateActiveSlotPacket.class, packetId++)
                .encoder(SUpdateActiveSlotPacket::toBytes)
                .decoder(SUpdateActiveSlotPacket::new)
                .consumerMainThread(SUpdateActiveSlotPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SUpdateFocusCooldownPacket.class, packetId++)
                .encoder(SUpdateFocusCooldownPacket::toBytes)
                .decoder(SUpdateFocusCooldownPacket::new)
                .consumerMainThread(SUpdateFocusCooldownPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(StageDataPacket.class, packetId++)
                .encoder(StageDataPacket::toBytes)
                .decoder(StageDataPacket::new)
                .consumerMainThread(StageDataPacket::handle)
                .add();
        NETWORK_CHANNEL.messageBuilder(SSyncFocusCoreInventoryPacket.class, packetId++)
                .encoder(SSyncFocusCoreInventoryPacket::toBytes)
                .decoder(SSyncFocusCoreInventoryPacket::new)
                .consumerMainThread(SSyncFocusCoreInventoryPacket::handle)
                .add();
    }

    /**
     * Builds an id in this mod's namespace; for example location("main") gives goetygrae:main, the
     * name of NETWORK_CHANNEL.
     */
    public static ResourceLocation location(String path) {
        return new ResourceLocation(MODID, path);
    }
}
