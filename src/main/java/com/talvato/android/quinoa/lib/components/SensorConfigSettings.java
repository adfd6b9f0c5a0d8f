package com.talvato.android.quinoa.lib.components;

import com.talvato.android.quinoa.lib.configuration.GeneralConfigSection;

import java.util.Map;

/** Settings read from the config file */
public class SensorConfigSettings
{
    private final int configId;
    /**
     * Held by reference. The keys come from the file and are looked up with
     * GeneralConfigType.toString(), for example "VISIT_DETECTOR".
     */
    private final Map<String, GeneralConfigSection> generalSections;

    public SensorConfigSettings(final int configId, final Map<String, GeneralConfigSection> generalSections)
    {
        this.configId = configId;
        this.generalSections = generalSections;
    }

    /** @return the id of the config */
    public int getConfigId()
    {
        return configId;
    }

    /** @return the general sections, keyed by GeneralConfigType.toString() */
    public Map<String, GeneralConfigSection> getGeneralSections()
    {
        return generalSections;
    }
}
