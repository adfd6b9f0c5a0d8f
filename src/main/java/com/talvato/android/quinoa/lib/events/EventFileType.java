package com.talvato.android.quinoa.lib.events;

/** Types of event files, which name the files */
public enum EventFileType
{
    /**
     * The lowercased name begins each event file's name.
     */
    REGULAR
}
