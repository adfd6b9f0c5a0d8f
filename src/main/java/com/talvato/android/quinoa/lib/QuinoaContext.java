package com.talvato.android.quinoa.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.talvato.android.quinoa.lib.events.EventType;

import java.io.File;

/** The library's context */
public class QuinoaContext extends ContextWrapper
{
    public QuinoaContext(final Context base)
    {
        super(base);
    }

    /** @return the folder under the files dir that holds event files of the type */
    public File getEventDirectory(final EventType eventType)
    {
        // Example: EventType.REGULAR gives the folder files/events/regular. The lowercasing uses
        // the device's default locale.
        return new File(new File(getFilesDir(), "events"), eventType.name().toLowerCase());
    }

    /** @return the host app's package name */
    public String getAppId()
    {
        return getPackageName();
    }

    /** @return the host app's version name, or null if unknown */
    public String getAppVersion()
    {
        try
        {
            // Flag 0 requests no extra package details, because only versionName is read.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The checked exception becomes null, so callers must accept an unknown version.
            return null;
        }
    }
}
