// Stand-in for Minecraft's Language, not the real host: the mod's en_us.json and three of the host's own strings.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>(Map.of(
            "gui.continue", "Continue", "menu.savingLevel", "Saving world", "narrator.screen.title", "Title Screen"));

    private Language() {
        // Only this one file is read, unlike the game, which merges the language files of every
        // loaded resource pack; without it only the three built-in strings remain.
        try (InputStream in = Language.class.getResourceAsStream("/assets/satelliteescape/lang/en_us.json")) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /** The key itself while no language file has it. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
