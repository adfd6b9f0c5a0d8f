package com.talvato.android.quinoa.lib.configuration;

/** Sections of the config file's general settings */
public enum GeneralConfigType
{
    /**
     * The name is the key used in generalSections, so it must match the section names in the file.
     */
    EVENT_UPLOAD,
    VISIT_DETECTOR
}
