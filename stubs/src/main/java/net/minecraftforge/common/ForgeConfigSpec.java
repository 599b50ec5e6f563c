// Stand-in for Forge's ForgeConfigSpec; it reads no config file.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(final String comment) {
            return this;
        }

        /**
         * Path is ignored, while Forge keys the value by it in the config.
         */
        public BooleanValue define(final String path, final boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(final boolean value) {
            this.value = value;
        }

        public Boolean get() {
            return value;
        }

        public void set(final Boolean value) {
            this.value = value;
        }
    }
}
