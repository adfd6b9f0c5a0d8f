package com.talvato.android.quinoa.lib.configuration;

import com.talvato.android.quinoa.lib.components.SensorConfigSettings;

/** Result of reading the config file */
public class ConfigSettingsStatusResult
{
    private final ConfigSettingsStatus status;
    private final SensorConfigSettings sensorConfigSettings;
    /**
     * Boxed so that an absent key (null) differs from false. hasSdkActiveValue tells the two
     * apart.
     */
    private final Boolean sdkActive;

    public ConfigSettingsStatusResult(final ConfigSettingsStatus status,
                                      final SensorConfigSettings sensorConfigSettings, final Boolean sdkActive)
    {
        this.status = status;
        this.sensorConfigSettings = sensorConfigSettings;
        this.sdkActive = sdkActive;
    }

    /** @return the outcome of the read */
    public ConfigSettingsStatus getStatus()
    {
        return status;
    }

    /** @return the settings, or null if the file was not loaded */
    public SensorConfigSettings getSensorConfigSettings()
    {
        // null for both NO_FILE and INVALID_FILE.
        return sensorConfigSettings;
    }

    /** @return true if the file sets isSdkActive */
    public boolean hasSdkActiveValue()
    {
        return sdkActive != null;
    }

    /** @return the file's isSdkActive, false if not set */
    public boolean isSdkActive()
    {
        // The null check comes first because unboxing null would throw.
        return sdkActive != null && sdkActive;
    }
}
