// Stand-in for Minecraft's ResourceLocation, not the real host: only what the mod and its example call.
package net.minecraft.resources;

import javax.annotation.Nullable;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
    }

    /** "namespace:path", or "path" in the minecraft namespace; null when either part is invalid. */
    @Nullable
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        try {
            return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override public String toString() { return namespace + ":" + path; }
}
