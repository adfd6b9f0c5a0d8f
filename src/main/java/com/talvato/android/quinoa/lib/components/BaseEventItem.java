/*
 * Holds the fields shared by recorded event items: times, type, correlation ids and visit id. They
 * are set once by a subclass constructor and compared by value. Subclasses still supply
 * writeDetails, which is not implemented here.
 */
package com.talvato.android.quinoa.lib.components;

import com.talvato.android.quinoa.lib.events.EventItem;

import java.util.Date;
import java.util.Objects;

/** Base of recorded event items */
public abstract class BaseEventItem implements EventItem
{
    private final Date eventTime;
    private final Date captureTime;
    private final SensorEventType sensorEventType;
    private final String correlationId;
    private final String parentCorrelationId;
    private final long visitId;

    /**
     * No argument is checked, so times and ids may be null; equals and hashCode use Objects
     * helpers that treat two nulls as equal.
     */
    protected BaseEventItem(final Date eventTime, final Date captureTime, final SensorEventType sensorEventType,
                            final String correlationId, final String parentCorrelationId, final long visitId)
    {
        this.eventTime = eventTime;
        this.captureTime = captureTime;
        this.sensorEventType = sensorEventType;
        this.correlationId = correlationId;
        this.parentCorrelationId = parentCorrelationId;
        this.visitId = visitId;
    }

    @Override
    public Date getEventTime()
    {
        return eventTime;
    }

    @Override
    public Date getCaptureTime()
    {
        return captureTime;
    }

    @Override
    public SensorEventType getSensorEventType()
    {
        return sensorEventType;
    }

    /** @return the correlation ID for the event */
    public String getCorrelationId()
    {
        return correlationId;
    }

    /** @return the parent correlation ID for the event */
    public String getParentCorrelationId()
    {
        return parentCorrelationId;
    }

    /** @return the id of the most recent visit on the device */
    public long getVisitId()
    {
        return visitId;
    }

    /**
     * Two items are equal only when they have the same runtime class and all six fields match;
     * fields that exist only in a subclass are not compared here.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Using getClass rather than instanceof keeps equals symmetric, since items of two
        // different subclasses never compare equal even with identical fields.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final BaseEventItem that = (BaseEventItem) o;
        return visitId == that.visitId
                && Objects.equals(eventTime, that.eventTime)
                && Objects.equals(captureTime, that.captureTime)
                && sensorEventType == that.sensorEventType
                && Objects.equals(correlationId, that.correlationId)
                && Objects.equals(parentCorrelationId, that.parentCorrelationId);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same six fields that equals compares, so equal items share a hash code.
        return Objects.hash(eventTime, captureTime, sensorEventType, correlationId, parentCorrelationId, visitId);
    }

    @Override
    public String toString()
    {
        // Dates print through Date.toString in the default time zone, not in the UTC form used in
        // event records.
        return "BaseEventItem{eventTime=" + eventTime + ", captureTime=" + captureTime + ", sensorEventType="
                + sensorEventType + ", correlationId=" + correlationId + ", parentCorrelationId="
                + parentCorrelationId + ", visitId=" + visitId + '}';
    }
}
