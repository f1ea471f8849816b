// Stand-in for Forge's NetworkRegistry, not the real host.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    /** Client and server are this one process, so each side is checked against the same version. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        if (!clientAccepted.test(version.get()) || !serverAccepted.test(version.get())) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version.get());
        }
        return new SimpleChannel();
    }
}
