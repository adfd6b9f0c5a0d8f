package com.talvato.android.quinoa.lib.events;

import com.google.gson.stream.JsonWriter;
import com.talvato.android.quinoa.lib.Tracer;
import com.talvato.android.quinoa.lib.components.BaseEventItem;
import com.talvato.android.quinoa.lib.components.SensorEventType;
import com.talvato.android.quinoa.lib.helpers.gson.GsonHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Generic event item to record only basic information.
 * Useful in cases where there is no sensor event information
 */
public class GenericEventItem extends BaseEventItem
{
    private static final Tracer TRACER = new Tracer("GenericEventItem");
    /**
     * Marker for "no visit"; writeDetails leaves out visit_id when the visit id equals it.
     */
    public static final long UNDEFINED_VISIT_ID = -100;
    private Map<String, String> values;

    /**
     * Constructor for GenericEventItem objects
     *
     * @param captureTime date time that the event occurred
     * @param sensorEventType the type of event
     * @param values containing event details
     */
    public GenericEventItem(final Date captureTime, final SensorEventType sensorEventType, final Map<String, String> values)
    {
        // Empty correlation IDs are passed; whether they are written depends on
        // GsonHelper.writeIfPresent.
        this(captureTime, sensorEventType, "", "", UNDEFINED_VISIT_ID, values);
    }

    /**
     * Constructor for GenericEventItem objects
     *
     * @param captureTime date time that the event occurred
     * @param sensorEventType the type of event
     * @param correlationId the correlation ID for the event
     * @param parentCorrelationId the parent correlation ID for the event
     * @param visitId the id of the most recent visit on the device: -100 if no visit
     */
    public GenericEventItem(final Date captureTime, final SensorEventType sensorEventType,
                            final String correlationId, final String parentCorrelationId, final long visitId)
    {
        this(captureTime, sensorEventType, correlationId, parentCorrelationId, visitId, new HashMap<String, String>());
    }

    /**
     * Constructor for GenericEventItem objects
     *
     * @param captureTime date time that the event occurred
     * @param sensorEventType the type of event
     * @param correlationId the correlation ID for the event
     * @param parentCorrelationId the parent correlation ID for the event
     * @param visitId the id of the most recent visit on the device: -100 if no visit
     * @param values containing event details
     */
    public GenericEventItem(final Date captureTime, final SensorEventType sensorEventType,
                            final String correlationId, final String parentCorrelationId,
                            final long visitId, final Map<String, String> values)
    {
        // Capture time is passed twice, so this item has the same value for both times the base
        // class takes.
        super(captureTime, captureTime, sensorEventType, correlationId, parentCorrelationId, visitId);
        // The caller's map is kept, not copied, so later changes to it show up in output, equals
        // and hashCode.
        this.values = values;
    }

    /**
     * Constructor for GenericEventItem objects
     *
     * @param captureTime date time that the event occurred
     * @param sensorEventType the type of event
     * @param key for the value
     * @param value to associate with the key
     */
    public GenericEventItem(final Date captureTime, final SensorEventType sensorEventType, final String key, final String value)
    {
        super(captureTime, captureTime, sensorEventType, "", "", UNDEFINED_VISIT_ID);
        this.values = new HashMap<>();
        this.values.put(key, value);
    }

    /**
     * @return the values Map
     */
    public Map<String, String> getValues()
    {
        return values;
    }

    /**
     * Write the details of the event to the specified JsonWriter
     *
     * @param outputWriter json stream writer
     */
    @Override public void writeDetails(JsonWriter outputWriter)
    {
        try
        {
            // Entries are written in map iteration order, which for a HashMap is unspecified. A
            // value key named like correlation_id may be written twice in the same object.
            outputWriter.beginObject();
            for (Map.Entry<String, String> entry : values.entrySet())
            {
                outputWriter.name(entry.getKey()).value(entry.getValue());
            }
            GsonHelper.writeIfPresent(outputWriter, "correlation_id", getCorrelationId());
            GsonHelper.writeIfPresent(outputWriter, "parent_correlation_id", getParentCorrelationId());
            if (getVisitId() != UNDEFINED_VISIT_ID)
            {
                GsonHelper.writeIfPresent(outputWriter, "visit_id", getVisitId());
            }
            outputWriter.endObject();
        }
        catch (Exception e)
        {
            TRACER.traceError(e);
        }
    }

    /**
     * @param o the object to compare with
     * @return a boolean to denote equivalence
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        GenericEventItem that = (GenericEventItem) o;

        // Two items are equal only if base fields match and both value maps are equal or both
        // null.
        return !(values != null ? !values.equals(that.values) : that.values != null);

    }

    /**
     * @return the hashCode for this object
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Keeps hashCode consistent with equals by folding in the values map.
        result = 31 * result + (values != null ? values.hashCode() : 0);
        return result;
    }

    /**
     * @return a String summary of the GenericEventItem
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("GenericEventItem{");
        sb.append("values=").append(values);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
