package com.talvato.android.quinoa.lib.configuration;

import com.talvato.android.quinoa.lib.QuinoaContext;

import java.io.File;

/** Where the downloaded config file is kept */
public final class ConfigDownloadService
{
    /** @return the path of the config file */
    public static String getConfigFilePath(final QuinoaContext quinoaContext)
    {
        // The path is the files directory plus config.json. The reader, the example and the tests
        // all go through this method.
        return new File(quinoaContext.getFilesDir(), "config.json").getPath();
    }
}
