// Stand-in for Forge's ModConfig, not the real host.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private ModConfig() {
    }
}
