package com.talvato.android.quinoa.lib.events;

/** Types of events, each with its own event directory */
public enum EventType
{
    /**
     * The lowercased name is the folder under files/events.
     */
    REGULAR
}
