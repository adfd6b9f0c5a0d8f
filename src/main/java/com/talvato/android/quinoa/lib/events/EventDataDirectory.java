package com.talvato.android.quinoa.lib.events;

import java.io.File;

/** The folder that event files go in */
public class EventDataDirectory
{
    private final File directory;

    public EventDataDirectory(final File directory)
    {
        this.directory = directory;
    }

    /** @return the folder, made if missing */
    public File getDirectory()
    {
        // Called on every access, so a deleted folder is made again. The result of mkdirs is not
        // checked.
        directory.mkdirs();
        return directory;
    }
}
