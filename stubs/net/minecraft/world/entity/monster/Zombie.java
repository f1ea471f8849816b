// Stand-in for Minecraft's Zombie, not the real host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level);
    }
}
