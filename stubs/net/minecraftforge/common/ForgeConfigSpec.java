// Stand-in for Forge's ForgeConfigSpec, not the real host: values live in memory, no config file is written.
package net.minecraftforge.common;

import java.util.function.Supplier;

import javax.annotation.Nullable;

public class ForgeConfigSpec {
    private ForgeConfigSpec() {
    }

    /** Comments and sections shape the config file, which the stand-in does not write. */
    public static class Builder {
        public Builder comment(String comment) { return this; }
        public Builder push(String section) { return this; }
        public Builder pop() { return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(defaultValue, min, max);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class IntValue implements Supplier<Integer> {
        private final int defaultValue;
        private final int min;
        private final int max;
        @Nullable private Integer value;

        IntValue(int defaultValue, int min, int max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        @Override public Integer get() { return value == null ? defaultValue : value; }

        /** A value outside the range is corrected to the default, as the host corrects a config file. */
        public void set(@Nullable Integer newValue) {
            value = newValue == null || newValue < min || newValue > max ? null : newValue;
        }
    }
}
