/*
 * Tests that a GenericEventItem writes its map entries and ids as JSON details, and that equals,
 * hashCode and toString depend on both the visit id and the map value.
 */
package com.talvato.android.quinoa.lib.events;

import com.google.gson.stream.JsonWriter;
import com.talvato.android.quinoa.lib.components.SensorEventType;

import org.junit.Test;

import java.io.StringWriter;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class GenericEventItemTest
{
    @Test
    public void detailsHoldValuesAndIds()
    {
        final StringWriter output = new StringWriter();
        item(5, "v").writeDetails(new JsonWriter(output));
        // The map entries come first, then both correlation ids, then visit_id as a number; the
        // date and event type are not written.
        assertEquals("{\"k\":\"v\",\"correlation_id\":\"c\",\"parent_correlation_id\":\"p\",\"visit_id\":5}",
                output.toString());
    }

    @Test
    public void equalityHashCodeAndText()
    {
        assertEquals(item(5, "v"), item(5, "v"));
        assertEquals(item(5, "v").hashCode(), item(5, "v").hashCode());
        assertNotEquals(item(5, "v"), item(6, "v"));
        assertNotEquals(item(5, "v"), item(5, "w"));
        // Any BaseEventItem fields may come before visitId, but visitId=5 must come last.
        assertTrue(item(5, "v").toString().matches("GenericEventItem\\{values=\\{k=v}} BaseEventItem\\{.*visitId=5}"));
    }

    /**
     * The date, type and both correlation ids are fixed, so only the visit id and the value under
     * key k vary.
     */
    private static GenericEventItem item(final long visitId, final String value)
    {
        return new GenericEventItem(new Date(1000), SensorEventType.GENERAL, "c", "p", visitId,
                Collections.singletonMap("k", value));
    }
}
