// Stand-in for Minecraft's OptionInstance, not the real host.
package net.minecraft.client;

public final class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() { return value; }
    public void m_231514_(T newValue) { value = newValue; }
}
