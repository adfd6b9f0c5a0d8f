package com.talvato.android.quinoa.lib.helpers.gson;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Writes optional JSON values */
public final class GsonHelper
{
    /** Writes the value only if it is neither null nor empty */
    public static void writeIfPresent(final JsonWriter writer, final String name, final String value)
            throws IOException
    {
        // Empty strings are skipped like null, so "" never appears in a record.
        if (value != null && !value.isEmpty())
        {
            writer.name(name).value(value);
        }
    }

    /** Writes the value only if it is not null */
    public static void writeIfPresent(final JsonWriter writer, final String name, final Long value)
            throws IOException
    {
        // Zero is written; only null is skipped.
        if (value != null)
        {
            writer.name(name).value(value);
        }
    }
}
