package com.talvato.android.quinoa.lib.events;

import com.talvato.android.quinoa.lib.EventItemSource;

import java.io.File;

/** Records events into event files */
public interface EventDataRecorder
{
    /** Closes the file held open, if any */
    void closeFile();

    /** Ends the active file; the next event, or openNewFile at once, starts a new one */
    void rolloverFile(boolean openNewFile);

    /** @return the file that events are written to */
    File getActiveFile();

    /** Records one event */
    void onEventOccured(EventItemSource source, EventItem eventItem);

    /** Records each event of a batch */
    void onEventOccurred(EventItemSource eventSource, HighFrequencyEventItem eventItems);
}
