package com.talvato.android.quinoa.lib.events;

import java.util.List;

/** A batch of events recorded together */
public class HighFrequencyEventItem
{
    /**
     * Held by reference. Duplicate items are kept, and each is recorded.
     */
    private final List<EventItem> eventItems;

    public HighFrequencyEventItem(final List<EventItem> eventItems)
    {
        this.eventItems = eventItems;
    }

    /** @return the events in the batch */
    public List<EventItem> getEventItems()
    {
        return eventItems;
    }
}
