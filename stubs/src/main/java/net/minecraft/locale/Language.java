// Stand-in for Minecraft's Language (net.minecraft.locale): en_us.json of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> map = new HashMap<>();

    /**
     * Loads lazily on first use, and a later en_us.json overwrites keys from earlier ones, whereas
     * the game loads languages through its resource manager and swaps them when the language
     * changes.
     */
    private Language() throws Exception {
        for (URL u : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
            URI uri = u.toURI();
            Path root = uri.getScheme().equals("jar") ? jar(uri).getPath("assets") : Path.of(uri);
            try (Stream<Path> s = Files.list(root)) {
                for (Path f : s.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                    try (Reader r = Files.newBufferedReader(f)) {
                        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
            }
        }
    }

    private static FileSystem jar(URI uri) throws Exception {
        try {
            return FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            return FileSystems.getFileSystem(uri);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            try {
                instance = new Language();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key) { return map.getOrDefault(key, key); }
}
