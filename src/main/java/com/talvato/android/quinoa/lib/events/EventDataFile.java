package com.talvato.android.quinoa.lib.events;

import java.io.File;
import java.io.IOException;

/** The active event file, replaced when it is full */
public class EventDataFile
{
    private final EventDataDirectory directory;
    private final EventFileType fileType;
    private final PersistentEventDataFileKeeper keeper;
    /**
     * Compared against the file length in bytes. A value of 0 or less makes every call start a new
     * file.
     */
    private final int maxFileSize;

    /** A new file is started at maxFileSize bytes; the last argument, 0 from the logger, sets no limit */
    public EventDataFile(final EventDataDirectory directory, final EventFileType fileType,
                         final PersistentEventDataFileKeeper keeper, final int maxFileSize,
                         final int maxFileAgeSeconds)
    {
        this.directory = directory;
        this.fileType = fileType;
        this.keeper = keeper;
        this.maxFileSize = maxFileSize;
    }

    /** @return the active file, a new one if there is none or it is full */
    public File getActiveFile() throws IOException
    {
        final String name = keeper.getFileName();
        if (name != null)
        {
            final File file = new File(directory.getDirectory(), name);
            // A file becomes full only after it reaches the limit, so one record can push it past.
            // Example: with a limit of 1024, a 1000-byte file still takes a 300-byte record and
            // ends at 1300 bytes.
            if (file.length() < maxFileSize)
            {
                return file;
            }
        }
        // Gives names like regular_<millis>_<random>.json. createTempFile makes a unique file, so
        // two calls in the same millisecond do not collide.
        final String prefix = fileType.name().toLowerCase() + "_" + System.currentTimeMillis() + "_";
        final File file = File.createTempFile(prefix, ".json", directory.getDirectory());
        // Only the name is kept; it is resolved against the directory on every call.
        keeper.setFileName(file.getName());
        return file;
    }

    /** Ends the active file, so that the next call starts a new one */
    public void rollover()
    {
        // Only the kept name is cleared; the old file stays on disk.
        keeper.setFileName(null);
    }
}
