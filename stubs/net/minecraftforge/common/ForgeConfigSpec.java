// Stand-in for Forge's ForgeConfigSpec, not the real host: values live in memory, no config file is written.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class ForgeConfigSpec {
    private ForgeConfigSpec() {
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();

        /** Comments go to the config file, which the stand-in does not write. */
        public Builder comment(String comment) { return this; }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            return new IntValue(valuePath, defaultValue, min, max);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class IntValue implements Supplier<Integer> {
        private final List<String> path;
        private final int defaultValue;
        private final int min;
        private final int max;
        @Nullable private Integer value;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public List<String> getPath() { return path; }

        @Override public Integer get() { return value == null ? defaultValue : value; }

        /** A value outside the range is corrected to the default, as the host corrects a config file. */
        public void set(@Nullable Integer newValue) {
            value = newValue == null || newValue < min || newValue > max ? null : newValue;
        }
    }
}
