package com.talvato.android.quinoa.lib.events;

import java.util.UUID;

/** Makes a unique id for each event record */
public class EventIdGenerator
{
    /** @return a new id */
    public String nextId()
    {
        // A random UUID, so every record gets a different id, even for equal items.
        return UUID.randomUUID().toString();
    }
}
