package com.talvato.android.quinoa.lib.events;

import com.google.gson.stream.JsonWriter;
import com.talvato.android.quinoa.lib.components.SensorEventType;

import java.util.Date;

/** An event that can be recorded */
public interface EventItem
{
    /** @return the type of event */
    SensorEventType getSensorEventType();

    /** @return the time the event occurred */
    Date getEventTime();

    /** @return the time the event was captured */
    Date getCaptureTime();

    /** Write the details of the event to the specified JsonWriter */
    void writeDetails(JsonWriter outputWriter);
}
