package com.talvato.android.quinoa.lib.events;

import java.io.File;
import java.io.IOException;

/** The active event file, replaced when it is full or too old */
public class EventDataFile
{
    private final EventDataDirectory directory;
    private final EventFileType fileType;
    private final PersistentEventDataFileKeeper keeper;
    private final int maxFileSize;
    private final int maxFileAgeSeconds;

    /** A new file is started at maxFileSize bytes, or at maxFileAgeSeconds unless that is 0 */
    public EventDataFile(final EventDataDirectory directory, final EventFileType fileType,
                         final PersistentEventDataFileKeeper keeper, final int maxFileSize,
                         final int maxFileAgeSeconds)
    {
        this.directory = directory;
        this.fileType = fileType;
        this.keeper = keeper;
        this.maxFileSize = maxFileSize;
        this.maxFileAgeSeconds = maxFileAgeSeconds;
    }

    /** @return the active file, a new one if there is none or it is full or too old */
    public File getActiveFile() throws IOException
    {
        final String name = keeper.getFileName();
        if (name != null)
        {
            final File file = new File(directory.getDirectory(), name);
            // New files are named <type>_<creation millis>_<unique part>.json
            final boolean tooOld = maxFileAgeSeconds > 0 && System.currentTimeMillis()
                    - Long.parseLong(name.split("_")[1]) >= maxFileAgeSeconds * 1000L;
            if (file.length() < maxFileSize && !tooOld)
            {
                return file;
            }
        }
        final String prefix = fileType.name().toLowerCase() + "_" + System.currentTimeMillis() + "_";
        final File file = File.createTempFile(prefix, ".json", directory.getDirectory());
        keeper.setFileName(file.getName());
        return file;
    }

    /** Ends the active file, so that the next call starts a new one */
    public void rollover()
    {
        keeper.setFileName(null);
    }
}
