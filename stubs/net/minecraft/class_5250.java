package net.minecraft;

import com.google.gson.Gson;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

// Stand-in for Minecraft's MutableText (class_5250): its own content, then what is appended; keys are translated from every assets/<namespace>/lang/en_us.json on the classpath.
public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    @Override
    public String getString() {
        StringBuilder shown = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(sibling -> shown.append(sibling.getString()));
        return shown.toString();
    }

    /** A missing key shows as the key itself, as in the game. */
    private String translate() {
        String pattern = language().get(key);
        // A pattern that String.format rejects throws here, while the game shows such a pattern
        // unformatted.
        return pattern == null ? key : String.format(pattern,
                Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                    // Only assets folders on the file system are read; a jar's assets give a jar:
                    // URI that Path.of cannot open here, so the call throws, while the game reads
                    // its assets from jars too.
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        for (Path lang : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            language.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("language files unreadable", e);
            }
        }
        return language;
    }
}
