/*
 * Turns the config file at a path into a status result. A path with no regular file gives NO_FILE.
 * Parsed JSON gives LOADED, with the settings and the optional isSdkActive flag. Any failure while
 * reading or parsing is traced and gives INVALID_FILE.
 */
package com.talvato.android.quinoa.lib.configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvato.android.quinoa.lib.Tracer;
import com.talvato.android.quinoa.lib.components.SensorConfigSettings;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** Reads the JSON config file */
public class ConfigFileReader
{
    private static final Tracer TRACER = new Tracer("ConfigFileReader");

    /** @return the result for the file at path, with null settings if it is missing or invalid */
    public ConfigSettingsStatusResult loadFromJson(final String path)
    {
        // isFile is also false for a directory, so that case gives NO_FILE too, without opening
        // anything.
        if (!new File(path).isFile())
        {
            return new ConfigSettingsStatusResult(ConfigSettingsStatus.NO_FILE, null, null);
        }
        try (Reader reader = new FileReader(path))
        {
            final JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            final Map<String, GeneralConfigSection> sections = new HashMap<>();
            // generalSections is optional; without it the settings hold an empty map, so every
            // general lookup falls back to its default.
            if (root.has("generalSections"))
            {
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("generalSections").entrySet())
                {
                    sections.put(entry.getKey(), new GeneralConfigSection(entry.getValue().getAsJsonObject()));
                }
            }
            // configId is required: when it is absent, root.get returns null and the call throws,
            // so the whole file counts as INVALID_FILE.
            final SensorConfigSettings settings = new SensorConfigSettings(root.get("configId").getAsInt(), sections);
            // A boxed Boolean keeps three states; null when the key is absent, which
            // hasSdkActiveValue then reports as false.
            final Boolean sdkActive = root.has("isSdkActive") ? root.get("isSdkActive").getAsBoolean() : null;
            return new ConfigSettingsStatusResult(ConfigSettingsStatus.LOADED, settings, sdkActive);
        }
        catch (Exception e)
        {
            TRACER.traceError(e);
            return new ConfigSettingsStatusResult(ConfigSettingsStatus.INVALID_FILE, null, null);
        }
    }
}
