package com.talvato.android.quinoa.lib.configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The values of one general section of the config file */
public class GeneralConfigSection
{
    private final JsonObject values;

    public GeneralConfigSection(final JsonObject values)
    {
        this.values = values;
    }

    /** @return the value of key, or null if absent */
    public Boolean getBooleanValue(final String key)
    {
        final JsonElement value = values.get(key);
        // Only an absent key gives null. A value of another type is converted or throws.
        return value == null ? null : value.getAsBoolean();
    }

    /** @return the value of key, or null if absent */
    public Integer getIntegerValue(final String key)
    {
        final JsonElement value = values.get(key);
        // Only an absent key gives null. A value that is not an integer is converted or throws.
        return value == null ? null : value.getAsInt();
    }
}
