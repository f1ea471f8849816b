// Stand-in for Forge's DistExecutor, not the real host: this one process is the client and its integrated server.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }
}
