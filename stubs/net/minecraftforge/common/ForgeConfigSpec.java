// Stand-in for Forge's ForgeConfigSpec, kept in a TOML file by night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new HashMap<>();
    private CommentedFileConfig config;

    public void load(Path file) {
        config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        if (spec.correct(config) > 0) {
            comments.forEach(config::setComment);
            config.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public void push(String name) {
            section.add(name);
        }

        public void pop() {
            section.remove(section.size() - 1);
        }

        /**
         * The comment stays set for every later value until it is replaced; Forge's builder
         * applies a comment only to the next value defined.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(value(name, defaultValue, Boolean.class::isInstance));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(value(name, defaultValue, value -> value instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max));
        }

        private Supplier<Object> value(String name, Object defaultValue, Predicate<Object> validator) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            spec.spec.define(path, defaultValue, validator);
            spec.comments.put(path, comment);
            // Before load, this gives the default; Forge's config values throw when read before
            // their config is loaded.
            return () -> spec.config == null ? defaultValue : spec.config.get(path);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public record BooleanValue(Supplier<Object> value) {
        public Boolean get() {
            return (Boolean) value.get();
        }
    }

    public record DoubleValue(Supplier<Object> value) {
        public Double get() {
            return ((Number) value.get()).doubleValue();
        }
    }
}
