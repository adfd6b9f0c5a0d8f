package com.talvato.android.quinoa.lib;

import android.util.Log;

/** Traces errors to the Android log under a tag */
public class Tracer
{
    private final String tag;

    public Tracer(final String tag)
    {
        this.tag = tag;
    }

    /** @param e the error to trace */
    public void traceError(final Exception e)
    {
        // String.valueOf writes "null" for an exception that has no message.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
