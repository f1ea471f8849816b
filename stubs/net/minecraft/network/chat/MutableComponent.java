// Stand-in for Minecraft's MutableComponent, not the real host: a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    public MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** The language's text for the key, its %s and %n$s filled with the arguments in order. */
    @Override public String getString() {
        Object[] text = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            return String.format(Locale.ROOT, pattern, text);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}
