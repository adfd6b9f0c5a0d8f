package com.talvato.android.quinoa.lib.events;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvato.android.quinoa.lib.QuinoaContext;

/** Keeps the name of the active event file across recorders */
public class PersistentEventDataFileKeeper
{
    private final SharedPreferences preferences;
    private final String name;

    public PersistentEventDataFileKeeper(final QuinoaContext quinoaContext, final String name)
    {
        // One preferences file serves all keepers. name is the key, so keepers built with the same
        // name share one active file.
        this.preferences = quinoaContext.getSharedPreferences("QuinoaEventDataFiles", Context.MODE_PRIVATE);
        this.name = name;
    }

    /** @return the name of the active file, or null if there is none */
    public String getFileName()
    {
        return preferences.getString(name, null);
    }

    /** @param fileName the name of the active file, or null to clear it */
    public void setFileName(final String fileName)
    {
        // commit is synchronous. null removes the key, so getFileName then returns null.
        preferences.edit().putString(name, fileName).commit();
    }
}
