/*
 * Writes one event as a JSON object with a new id, type, UTC times, the source name, the source's
 * app context and the item's own details, then ends the line. Each line of a file therefore holds
 * exactly one record.
 */
package com.talvato.android.quinoa.lib.events;

import com.google.gson.stream.JsonWriter;
import com.talvato.android.quinoa.lib.EventItemSource;
import com.talvato.android.quinoa.lib.helpers.TimeHelper;

import java.io.IOException;
import java.io.Writer;

/** Writes each event as a JSON record on one line */
public class EventItemJsonWriter
{
    private final TimeHelper timeHelper;
    private final EventIdGenerator eventIdGenerator;

    public EventItemJsonWriter(final TimeHelper timeHelper, final EventIdGenerator eventIdGenerator)
    {
        this.timeHelper = timeHelper;
        this.eventIdGenerator = eventIdGenerator;
    }

    /** Writes the record of an event from a source to output */
    public void write(final Writer output, final EventItemSource source, final EventItem eventItem)
            throws IOException
    {
        // A new JsonWriter for each record over the shared output; it is not closed, because
        // closing it would also close the file writer.
        final JsonWriter writer = new JsonWriter(output);
        writer.beginObject();
        writer.name("event_id").value(eventIdGenerator.nextId());
        writer.name("event_type").value(eventItem.getSensorEventType().name());
        writer.name("event_time").value(timeHelper.format(eventItem.getEventTime()));
        writer.name("capture_time").value(timeHelper.format(eventItem.getCaptureTime()));
        writer.name("source").value(source.getName());
        writer.name("app_context");
        source.getAppContext().writeTo(writer);
        writer.name("details");
        eventItem.writeDetails(writer);
        writer.endObject();
        writer.flush();
        // Readers parse the files line by line, so this newline must follow every record.
        output.write('\n');
    }
}
