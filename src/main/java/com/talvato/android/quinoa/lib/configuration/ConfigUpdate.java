package com.talvato.android.quinoa.lib.configuration;

import com.talvato.android.quinoa.lib.components.SensorConfigSettings;
import com.talvato.android.quinoa.lib.notifications.QuinoaNotification;

/**
 * Details of the config file update
 * <p/>
 * This class provides details of the SDK configuration file update
 * <p/>
 */
public class ConfigUpdate
{
    /**
     * A null result makes every getter except getNotification and getConfigSettingsStatusResult
     * throw NullPointerException.
     */
    private final ConfigSettingsStatusResult configSettingsStatusResult;
    private final QuinoaNotification notification;

    ConfigUpdate(final ConfigSettingsStatusResult configSettingsStatusResult)
    {
        // No notification means getNotification returns null and callers show nothing.
        this(configSettingsStatusResult, null);
    }

    ConfigUpdate(final ConfigSettingsStatusResult configSettingsStatusResult, final QuinoaNotification notification)
    {
        this.configSettingsStatusResult = configSettingsStatusResult;
        this.notification = notification;
    }

    /**
     * Get the Quinoa notification for the config update
     *
     * @return the notification for the config update or null if no notification should be shown
     */
    public QuinoaNotification getNotification()
    {
        return notification;
    }

    /**
     * Status of the config update
     * @return ConfigSettingsStatus
     */
    public ConfigSettingsStatus getStatus()
    {
        return configSettingsStatusResult.getStatus();
    }

    /**
     * Return a boolean indicating if sdk active is set in the config file
     *
     * @return true if isSdkActive is set in the configuration file, otherwise false
     */
    public boolean hasSdkActiveValue()
    {
        return configSettingsStatusResult.hasSdkActiveValue();
    }

    /**
     * Retrieves the optional value of isSdkActive from the config file
     *
     * @return true if the SDK should be active for this app, otherwise false
     */
    public boolean isSdkActive()
    {
        return configSettingsStatusResult.isSdkActive();
    }

    /**
     * Return a boolean indicating if only logging device info is allowed
     *
     * @return true if only logging device info is allowed.
     */
    public boolean loggingDeviceInfoOnly()
    {
        return getSensorConfigSettings() == null;
    }

    /**
     * @return SensorConfigSettings if the file was loaded or null if unable to load the file
     */
    public SensorConfigSettings getSensorConfigSettings()
    {
        return configSettingsStatusResult.getSensorConfigSettings();
    }

    /**
     * @return corresponding ConfigSettingsStatusResult
     */
    public ConfigSettingsStatusResult getConfigSettingsStatusResult()
    {
        return configSettingsStatusResult;
    }
}
