// Stand-in for Forge's DeferredRegister, not the real host: entries are made when the mod bus fires their registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Queues suppliers and runs them all when the mod bus posts RegisterEvent for this registry.
 */
public final class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(id);
        entries.add(() -> {
            object.value = supplier.get();
            registry.register(id, object.value);
        });
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent event) -> {
            if (event.getForgeRegistry() == registry) {
                entries.forEach(Runnable::run);
            }
        });
    }
}
