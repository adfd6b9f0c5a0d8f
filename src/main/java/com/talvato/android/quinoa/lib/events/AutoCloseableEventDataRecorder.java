/*
 * Passes every call to an inner recorder and closes the inner file right after each single event
 * or batch, so no writer stays open between events.
 */
package com.talvato.android.quinoa.lib.events;

import com.talvato.android.quinoa.lib.EventItemSource;

import java.io.File;

/** Delegates to an inner recorder and closes its file after each event */
public class AutoCloseableEventDataRecorder implements EventDataRecorder
{
    private final EventDataRecorder innerRecorder;

    public AutoCloseableEventDataRecorder(final EventDataRecorder innerRecorder)
    {
        this.innerRecorder = innerRecorder;
    }

    @Override
    public void closeFile()
    {
        innerRecorder.closeFile();
    }

    @Override
    public void rolloverFile(final boolean openNewFile)
    {
        innerRecorder.rolloverFile(openNewFile);
    }

    @Override
    public File getActiveFile()
    {
        return innerRecorder.getActiveFile();
    }

    @Override
    public void onEventOccured(final EventItemSource source, final EventItem eventItem)
    {
        innerRecorder.onEventOccured(source, eventItem);
        // The close follows the write; with EventDataFileRecorder inside, the next event reopens
        // the active file in append mode.
        innerRecorder.closeFile();
    }

    @Override
    public void onEventOccurred(final EventItemSource eventSource, final HighFrequencyEventItem eventItems)
    {
        innerRecorder.onEventOccurred(eventSource, eventItems);
        // A batch closes the file once, after all of its items.
        innerRecorder.closeFile();
    }
}
