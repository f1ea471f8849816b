// Stand-in for Forge's NetworkEvent, not the real host: work runs at once on the one thread there is.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        @Nullable private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean handled) { packetHandled = handled; }
        public boolean getPacketHandled() { return packetHandled; }
        /** The player a server-bound packet came from; null on the client. */
        @Nullable public ServerPlayer getSender() { return sender; }
    }
}
