package com.talvato.android.quinoa.lib.configuration;

/** Outcome of reading the config file */
public enum ConfigSettingsStatus
{
    /**
     * The only status that comes with non-null settings.
     */
    LOADED,
    NO_FILE,
    INVALID_FILE
}
