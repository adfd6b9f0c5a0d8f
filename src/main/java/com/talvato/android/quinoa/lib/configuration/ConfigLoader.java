package com.talvato.android.quinoa.lib.configuration;

import com.talvato.android.quinoa.lib.QuinoaContext;
import com.talvato.android.quinoa.lib.components.SensorConfigSettings;

/** Loads the config file and gives its values */
public class ConfigLoader
{
    private final ConfigSettingsStatusResult result;

    public ConfigLoader(final QuinoaContext quinoaContext, final ConfigFileReader configFileReader)
    {
        // The file is read once, here. Picking up a changed file needs a new ConfigLoader, as the
        // tests do.
        this.result = configFileReader.loadFromJson(ConfigDownloadService.getConfigFilePath(quinoaContext));
    }

    /** @return the config id, 0 if no config is loaded */
    public int getConfigId()
    {
        final SensorConfigSettings settings = result.getSensorConfigSettings();
        // 0 stands for "no config"; AppContext then writes config_id 0.
        return settings == null ? 0 : settings.getConfigId();
    }

    /** @return the value of key in the section, or defaultValue if absent */
    public int getGeneralConfigValue(final GeneralConfigType type, final String key, final int defaultValue)
    {
        final SensorConfigSettings settings = result.getSensorConfigSettings();
        // The section key is the enum's toString, for example "EVENT_UPLOAD".
        final GeneralConfigSection section = settings == null ? null : settings.getGeneralSections().get(type.toString());
        // A value that is not an integer throws from getAsInt here instead of falling back to
        // defaultValue.
        final Integer value = section == null ? null : section.getIntegerValue(key);
        return value == null ? defaultValue : value;
    }

    /** @return the config update for the loaded file */
    public ConfigUpdate getConfigUpdate()
    {
        return new ConfigUpdate(result);
    }
}
