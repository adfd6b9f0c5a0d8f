/*
 * Wraps an AutoCloseableEventDataRecorder and forwards each EventDataRecorder call to it while
 * holding one class-wide lock. Because the lock is static, writes, rollovers and closes made
 * through separately built wrappers never interleave with one another.
 */
package com.talvato.android.quinoa.lib.visit;

import com.talvato.android.quinoa.lib.EventItemSource;
import com.talvato.android.quinoa.lib.events.AutoCloseableEventDataRecorder;
import com.talvato.android.quinoa.lib.events.EventDataRecorder;
import com.talvato.android.quinoa.lib.events.EventItem;
import com.talvato.android.quinoa.lib.events.HighFrequencyEventItem;

import java.io.File;

/**
 * Visit detector event recorder
 * <p/>
 * This allows safe access to the visit detector recorder for the
 * resetting of event files and event logging
 */
public class VisitDetectorEventRecorder implements EventDataRecorder
{
    /**
     * The lock is static so it orders calls across instances. A per-instance lock would not
     * serialize the new wrappers that GeneralEventLogger builds for each log or rollover request.
     */
    private static final Object LOCK = new Object();
    private AutoCloseableEventDataRecorder innerRecorder;

    public VisitDetectorEventRecorder(final AutoCloseableEventDataRecorder innerRecorder)
    {
        this.innerRecorder = innerRecorder;
    }

    @Override
    public void closeFile()
    {
        synchronized (LOCK)
        {
            innerRecorder.closeFile();
        }
    }

    @Override
    public void rolloverFile(boolean openNewFile)
    {
        synchronized (LOCK)
        {
            innerRecorder.rolloverFile(openNewFile);
        }
    }

    @Override
    public File getActiveFile()
    {
        synchronized (LOCK)
        {
            // The active file is read under the lock so it is never fetched while a rollover is
            // partway through.
            return innerRecorder.getActiveFile();
        }
    }

    @Override
    public void onEventOccured(EventItemSource source, EventItem eventItem)
    {
        synchronized (LOCK)
        {
            innerRecorder.onEventOccured(source, eventItem);
        }
    }

    @Override
    public void onEventOccurred(EventItemSource eventSource, HighFrequencyEventItem eventItems)
    {
        synchronized (LOCK)
        {
            innerRecorder.onEventOccurred(eventSource, eventItems);
        }
    }
}
