// Stand-in for Minecraft's GenericDirtMessageScreen, not the real host.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component message) {
        super(message);
    }
}
