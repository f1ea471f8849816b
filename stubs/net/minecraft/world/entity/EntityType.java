// Stand-in for Minecraft's EntityType, not the real host: only the zombie.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new);
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T m_20615_(Level level) { return factory.apply(level); }
}
