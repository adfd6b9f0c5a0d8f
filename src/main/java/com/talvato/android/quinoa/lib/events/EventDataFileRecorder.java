/*
 * Writes events to whichever file EventDataFile reports as active, keeping one buffered append
 * writer open across calls. It reopens that writer when the active file changes. rolloverFile
 * closes the writer and clears the kept name, so the next lookup creates a new file. I/O errors
 * are traced, not thrown.
 */
package com.talvato.android.quinoa.lib.events;

import com.talvato.android.quinoa.lib.EventItemSource;
import com.talvato.android.quinoa.lib.Tracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Appends a JSON record per event to the active event file */
public class EventDataFileRecorder implements EventDataRecorder
{
    private static final Tracer TRACER = new Tracer("EventDataFileRecorder");
    private final EventDataFile eventDataFile;
    private final EventItemJsonWriter jsonWriter;
    /**
     * openFile and output are set and cleared together; openFile is the file that output appends
     * to.
     */
    private File openFile;
    private Writer output;

    public EventDataFileRecorder(final EventDataFile eventDataFile, final EventItemJsonWriter jsonWriter)
    {
        this.eventDataFile = eventDataFile;
        this.jsonWriter = jsonWriter;
    }

    @Override
    public void closeFile()
    {
        if (output != null)
        {
            try
            {
                output.close();
            }
            catch (IOException e)
            {
                TRACER.traceError(e);
            }
            // Cleared even when close fails, so the next event opens a new writer instead of
            // reusing a broken one.
            output = null;
            openFile = null;
        }
    }

    @Override
    public void rolloverFile(final boolean openNewFile)
    {
        closeFile();
        eventDataFile.rollover();
        if (openNewFile)
        {
            // Creates and registers the new file at once; the returned file is not needed here.
            getActiveFile();
        }
    }

    @Override
    public File getActiveFile()
    {
        try
        {
            return eventDataFile.getActiveFile();
        }
        catch (IOException e)
        {
            TRACER.traceError(e);
            return null;
        }
    }

    @Override
    public void onEventOccured(final EventItemSource source, final EventItem eventItem)
    {
        try
        {
            final File activeFile = eventDataFile.getActiveFile();
            // The active file is looked up for every event because EventDataFile starts a new one
            // once the current file reaches its size limit; equals then fails and the writer moves
            // to the new file.
            if (!activeFile.equals(openFile))
            {
                closeFile();
                output = new BufferedWriter(new FileWriter(activeFile, true));
                openFile = activeFile;
            }
            jsonWriter.write(output, source, eventItem);
            // Flushing puts each record on disk, so file.length() counts it at the next size
            // check.
            output.flush();
        }
        catch (Exception e)
        {
            TRACER.traceError(e);
        }
    }

    @Override
    public void onEventOccurred(final EventItemSource eventSource, final HighFrequencyEventItem eventItems)
    {
        // Each item goes through the single-event path, so it gets its own record and its own size
        // check.
        for (EventItem eventItem : eventItems.getEventItems())
        {
            onEventOccured(eventSource, eventItem);
        }
    }
}
