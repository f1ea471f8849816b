// Stand-in for Minecraft's ClientLevel, not the real host: only the connection's end.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public boolean disconnected;

    public void m_7462_() { disconnected = true; }
}
