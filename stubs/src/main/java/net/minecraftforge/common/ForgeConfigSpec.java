// Stand-in for Forge's ForgeConfigSpec (net.minecraftforge.common): ranged values in a TOML file read with night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Host: reads the file (written with defaults and comments when absent); a value missing or out of range is set back to its default and written. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig c = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        c.load();
        boolean changed = false;
        for (ConfigValue<?> v : values) {
            Object o = c.get(v.path);
            if (!(o instanceof Number n) || v.def instanceof Integer && !(o instanceof Integer || o instanceof Long)
                    || n.doubleValue() < v.min.doubleValue() || n.doubleValue() > v.max.doubleValue()) {
                c.set(v.path, v.def);
                changed = true;
            }
            c.setComment(v.path, v.comment);
        }
        sectionComments.forEach(c::setComment);
        if (changed) c.save();
        config = c;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Adds the name as one level even if it holds dots, whereas Forge's push splits the path
         * at each dot.
         */
        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        /**
         * With no section open this throws IndexOutOfBoundsException, whereas Forge's pop throws
         * IllegalArgumentException.
         */
        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return define(new IntValue(), name, def, min, max);
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return define(new DoubleValue(), name, def, min, max);
        }

        private <V extends ConfigValue<?>> V define(V v, String name, Number def, Number min, Number max) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            v.path = p;
            v.def = def;
            v.min = min;
            v.max = max;
            v.comment = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            comment = null;
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        Number def, min, max;
        String comment;

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            Number n = spec.config.get(path);
            return (T) (def instanceof Integer ? (Object) n.intValue() : (Object) n.doubleValue());
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
