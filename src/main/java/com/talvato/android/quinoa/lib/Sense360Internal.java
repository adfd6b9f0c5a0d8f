package com.talvato.android.quinoa.lib;

import android.content.Context;

/** Holds the host application's context for the library */
public final class Sense360Internal
{
    /**
     * volatile, so a context set on one thread is seen by readers on other threads.
     */
    private static volatile Context applicationContext;

    /** Called by the host app at start-up; keeps the context's application context */
    public static void setApplicationContext(final Context context)
    {
        // Only the application context is kept, not the one passed in. It can be null, as a test
        // shows.
        applicationContext = context.getApplicationContext();
    }

    /** @return the host application's context, or null if none was set */
    public static Context getApplicationContext()
    {
        return applicationContext;
    }
}
