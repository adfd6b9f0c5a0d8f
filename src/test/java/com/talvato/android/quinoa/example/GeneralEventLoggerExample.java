/*
 * Runs a host app's calls from start to finish. It registers the context and writes a config with
 * configId 7 and debugLoggingEnabled on in the VISIT_DETECTOR section. It then logs general, error
 * and location events, rolls the file over, and logs once more. Finally it prints each file in the
 * regular event directory.
 */
package com.talvato.android.quinoa.example;

import com.talvato.android.quinoa.lib.GeneralEventLogger;
import com.talvato.android.quinoa.lib.QuinoaContext;
import com.talvato.android.quinoa.lib.Sense360Internal;
import com.talvato.android.quinoa.lib.configuration.ConfigDownloadService;
import com.talvato.android.quinoa.lib.events.EventType;
import com.talvato.android.quinoa.lib.events.GenericEventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import static com.talvato.android.quinoa.lib.components.SensorEventType.ERROR;
import static com.talvato.android.quinoa.lib.components.SensorEventType.GENERAL;

/** A host app's calls, run under Robolectric by the README's example command */
@RunWith(RobolectricTestRunner.class)
public class GeneralEventLoggerExample
{
    @Test
    public void run() throws Exception
    {
        Sense360Internal.setApplicationContext(RuntimeEnvironment.getApplication());
        final QuinoaContext context = new QuinoaContext(RuntimeEnvironment.getApplication());
        // The config must be on disk before the location event is logged, since the tests show it
        // is written only when debugLoggingEnabled is true.
        Files.write(Paths.get(ConfigDownloadService.getConfigFilePath(context)),
                "{\"configId\": 7, \"generalSections\": {\"VISIT_DETECTOR\": {\"debugLoggingEnabled\": true}}}".getBytes());

        final GeneralEventLogger logger = GeneralEventLogger.INSTANCE;
        logger.logNoLoc(GENERAL, getClass(), "run");
        logger.logNoLoc(ERROR, getClass(), "run", "something failed");
        logger.log(new GenericEventItem(new Date(), GENERAL, "location", "51.5074,-0.1278"), true);
        // The last event goes to a new file, so the printout should split the records across two
        // files.
        logger.rolloverFile();
        logger.logNoLoc(GENERAL, getClass(), "run", "after rollover");

        for (File file : context.getEventDirectory(EventType.REGULAR).listFiles())
        {
            System.out.println("== " + file.getName() + "\n" + new String(Files.readAllBytes(file.toPath())));
        }
    }
}
