// Example host, not the real one: it plays Forge's part to load the mod and runs one event on the stand-in.
package example;

import de.draleza.satelliteescape.SatelliteEscapeMod;
import de.draleza.satelliteescape.client.ClientForgeEvents;
import de.draleza.satelliteescape.client.ClientModEvents;
import de.draleza.satelliteescape.data.ExtractionSavedData;
import de.draleza.satelliteescape.event.ServerEvents;
import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.extraction.ZombieSpawnManager;
import de.draleza.satelliteescape.registry.ModBlocks;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

public final class ExampleHost {
    /** What the creative-tab event put in each tab while the mod loaded. */
    public static final Map<ResourceKey<Object>, List<Item>> CREATIVE_TABS = new HashMap<>();
    private static boolean loaded;

    private ExampleHost() {
    }

    /** Loads the mod as Forge does, once per JVM: construction, registries, subscribers, overlays, creative tabs. */
    public static synchronized void loadMod() {
        if (loaded) {
            return;
        }
        loaded = true;
        new SatelliteEscapeMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS)) {
            modBus.post(new RegisterEvent(registry));
        }
        // Only these three classes are registered, each on the bus its annotation names, unlike
        // Forge, which finds annotated subscribers by scanning the mod and skips client-only ones
        // on a dedicated server.
        for (Class<?> subscriber : List.of(ServerEvents.class, ClientForgeEvents.class, ClientModEvents.class)) {
            boolean modBusSubscriber = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new RegisterGuiOverlaysEvent(Minecraft.m_91087_().gui.overlays));
        for (ResourceKey<Object> tab : List.of(CreativeModeTabs.f_256791_, CreativeModeTabs.f_256968_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            CREATIVE_TABS.put(tab, event.getEntries());
        }
    }

    public static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    /** Starts a server on what an earlier one saved (an empty tag for a new world). */
    public static MinecraftServer startServer(CompoundTag saved) {
        loadMod();
        MinecraftServer server = new MinecraftServer(saved);
        post(new ServerStartedEvent(server));
        return server;
    }

    /** Stops the server as the host does and returns what it saved. */
    public static CompoundTag stopServer(MinecraftServer server) {
        post(new ServerStoppingEvent());
        List.copyOf(server.m_6846_().m_11314_()).forEach(ExampleHost::logout);
        return server.save();
    }

    /** Logs a player in on the overworld's ground at 0, 0; the local one is this client's player. */
    public static ServerPlayer login(MinecraftServer server, UUID id, boolean local) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), id);
        player.m_7678_(0.5D, Level.GROUND_HEIGHT, 0.5D, 0.0F, 0.0F);
        server.m_6846_().placeNewPlayer(player);
        if (local) {
            Minecraft.m_91087_().player = player;
            Minecraft.m_91087_().f_91073_ = new ClientLevel();
        }
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void logout(ServerPlayer player) {
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_20194_().m_6846_().remove(player);
    }

    public static void place(ServerLevel level, BlockPos pos, RegistryObject<Block> block) {
        level.setBlock(pos, block.get().defaultBlockState());
    }

    public static void useBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = player.m_284548_().m_8055_(pos);
        state.getBlock().m_6227_(state, player.m_284548_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** One game tick: both phases on the server, then on the client. */
    public static void tick(MinecraftServer server) {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            post(new TickEvent.ServerTickEvent(phase, server));
        }
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            post(new TickEvent.ClientTickEvent(phase));
        }
    }

    /** The victim dies by the killer's hand (null for none) and leaves the world. */
    public static void kill(LivingEntity victim, Entity killer) {
        victim.kill();
        post(new LivingDeathEvent(victim, new DamageSource(killer)));
        victim.m_146870_();
    }

    public static List<Zombie> eventZombies(ServerLevel level) {
        List<Zombie> zombies = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof Zombie zombie && zombie.getPersistentData().m_128471_(ZombieSpawnManager.EVENT_ZOMBIE_KEY)) {
                zombies.add(zombie);
            }
        }
        return zombies;
    }

    /** Left-clicks the open screen where a player would, at x, y in GUI pixels. */
    public static void click(double x, double y) {
        Minecraft.m_91087_().screen.m_6375_(x, y, 0);
    }

    /** The Start button's centre: it sits 55 px above the control panel's lower edge and is 32 px tall. */
    public static void clickStart() {
        Minecraft minecraft = Minecraft.m_91087_();
        int panelHeight = Math.min(280, minecraft.height - 28);
        click(minecraft.width / 2.0D, (minecraft.height - panelHeight) / 2 + panelHeight - 55 + 16);
    }

    public static void main(String[] args) throws Exception {
        int killsWanted = args.length > 0 ? Integer.parseInt(args[0]) : 50;
        Minecraft minecraft = Minecraft.m_91087_();
        MinecraftServer server = startServer(new CompoundTag());
        ServerLevel level = server.m_129783_();
        ServerPlayer player = login(server, UUID.randomUUID(), true);
        List<Component> seen = new ArrayList<>();

        BlockPos control = new BlockPos(2, Level.GROUND_HEIGHT, 0);
        place(level, control, ModBlocks.CONTROL_SWITCH);
        place(level, new BlockPos(5, Level.GROUND_HEIGHT, 0), ModBlocks.SATELLITE_ANTENNA);
        useBlock(player, control);
        System.out.println("Screen after using the switch: " + minecraft.screen.getClass().getSimpleName());
        minecraft.render().save(Path.of("target", "example-control-screen.png"));
        clickStart();
        printNew(player, seen);

        int kills = 0;
        for (int tick = 1; ExtractionSavedData.get(server).eventState() == EventState.ACTIVE; tick++) {
            tick(server);
            for (Zombie zombie : eventZombies(level)) {
                if (kills < killsWanted && ExtractionSavedData.get(server).eventState() == EventState.ACTIVE) {
                    kill(zombie, player);
                    kills++;
                }
            }
            if (tick % 200 == 0) {
                GuiGraphics frame = minecraft.render();
                System.out.println("HUD: " + String.join(" | ", frame.texts) + " | event zombies alive: " + eventZombies(level).size());
                if (tick == 1400) {
                    frame.save(Path.of("target", "example-hud.png"));
                }
            }
            printNew(player, seen);
        }
        for (int tick = 0; tick < 60 && minecraft.screen == null; tick++) {
            tick(server);
        }
        printNew(player, seen);
        System.out.println("Result: " + ExtractionSavedData.get(server).eventState() + " with " + ExtractionSavedData.get(server).zombieKills()
                + " kills; screen " + minecraft.screen.getClass().getSimpleName() + ": " + String.join(" | ", minecraft.render().texts));
        minecraft.render().save(Path.of("target", "example-result-screen.png"));
    }

    private static void printNew(ServerPlayer player, List<Component> seen) {
        for (List<Component> messages : List.of(player.actionBar, player.chat)) {
            for (Component message : messages) {
                if (!seen.contains(message)) {
                    seen.add(message);
                    System.out.println((messages == player.actionBar ? "[action bar] " : "[chat] ") + message.getString());
                }
            }
        }
    }
}
