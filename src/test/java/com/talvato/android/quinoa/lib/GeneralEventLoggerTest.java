/*
 * Drives the logger singleton under Robolectric against the app's files dir. Tests write config
 * JSON to the ConfigDownloadService path, log events, then read the regular event directory and
 * parse each line as one record. configUpdate() builds a new ConfigLoader on each call, so it
 * reflects the config file as it is at that moment.
 */
package com.talvato.android.quinoa.lib;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvato.android.quinoa.lib.configuration.ConfigDownloadService;
import com.talvato.android.quinoa.lib.configuration.ConfigFileReader;
import com.talvato.android.quinoa.lib.configuration.ConfigLoader;
import com.talvato.android.quinoa.lib.configuration.ConfigSettingsStatus;
import com.talvato.android.quinoa.lib.configuration.ConfigUpdate;
import com.talvato.android.quinoa.lib.events.EventType;
import com.talvato.android.quinoa.lib.events.GenericEventItem;
import com.talvato.android.quinoa.lib.events.HighFrequencyEventItem;
import com.talvato.android.quinoa.lib.visit.VisitDetectorEventRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.talvato.android.quinoa.lib.components.SensorEventType.ERROR;
import static com.talvato.android.quinoa.lib.components.SensorEventType.GENERAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GeneralEventLoggerTest
{
    /**
     * One static instance serves every test; the file and record counts assume each test starts
     * with an empty files dir.
     */
    private static final GeneralEventLogger LOGGER = GeneralEventLogger.INSTANCE;
    private final QuinoaContext quinoaContext = new QuinoaContext(RuntimeEnvironment.getApplication());

    @Before
    public void setUp()
    {
        // Set before every test because noContextWritesNothing replaces it with a context whose
        // application context is null.
        Sense360Internal.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logNoLocAppendsOneRecordPerEventWithAppContext() throws Exception
    {
        assertTrue(LOGGER.logNoLoc(GENERAL, String.class, "trim", "hi"));
        // Setting the id between the two calls shows the app context is built per event: only the
        // second record has third_party_user_id.
        new UserDataManager(quinoaContext).setThirdPartyUserId("host-42");
        assertTrue(LOGGER.logNoLoc(ERROR, String.class, "trim", Collections.singletonMap("k", "v")));

        final List<JsonObject> records = records();
        final JsonObject first = records.get(0);
        final JsonObject second = records.get(1);
        assertEquals("GENERAL", first.get("event_type").getAsString());
        assertEquals("GeneralEventLogger", first.get("source").getAsString());
        // The class appears by its simple name; JsonObject keeps insertion order, so these strings
        // also fix the key order.
        assertEquals("{\"msg\":\"hi\",\"method\":\"trim\",\"class\":\"String\"}", first.get("details").toString());
        assertEquals("{\"method\":\"trim\",\"k\":\"v\",\"class\":\"String\"}", second.get("details").toString());
        assertNotEquals(first.get("event_id"), second.get("event_id"));

        final JsonObject appContext = first.getAsJsonObject("app_context");
        final JsonObject secondAppContext = second.getAsJsonObject("app_context");
        // With no config file, config_id falls back to 0.
        assertEquals(0, appContext.get("config_id").getAsInt());
        assertEquals(quinoaContext.getPackageName(), appContext.get("app_id").getAsString());
        assertEquals("VISIT_DETECTOR", appContext.get("parent_event_type").getAsString());
        assertTrue(appContext.has("ad_user_id"));
        // The generated user id is kept in preferences, so both records carry the same one.
        assertEquals(appContext.get("user_id"), secondAppContext.get("user_id"));
        assertFalse(appContext.has("third_party_user_id"));
        assertEquals("host-42", secondAppContext.get("third_party_user_id").getAsString());
    }

    @Test
    public void noContextWritesNothing() throws Exception
    {
        // The wrapper's getApplicationContext returns null, and setApplicationContext stores
        // exactly that.
        Sense360Internal.setApplicationContext(new ContextWrapper(quinoaContext)
        {
            @Override
            public Context getApplicationContext()
            {
                return null;
            }
        });
        assertFalse(LOGGER.logNoLoc(GENERAL, String.class, "trim"));
        LOGGER.rolloverFile();
        assertEquals(0, eventFiles().length);
    }

    @Test
    public void locationEventIsWrittenOnlyWithDebugLogging() throws Exception
    {
        final GenericEventItem event = new GenericEventItem(new Date(), GENERAL, "lat", "51.5");
        // The location event is refused with no config, and again with debug logging off; no event
        // file is even created.
        assertFalse(LOGGER.log(event, true));
        final String config = "{\"configId\": 7, \"generalSections\": {\"VISIT_DETECTOR\": {\"debugLoggingEnabled\": %s}}}";
        writeConfig(String.format(config, false));
        assertFalse(LOGGER.log(event, true));
        assertEquals(0, eventFiles().length);

        writeConfig(String.format(config, true));
        assertTrue(LOGGER.log(event, true));
        // The logger picks up the newly written config without a restart, so the record carries
        // configId 7.
        assertEquals(7, records().get(0).getAsJsonObject("app_context").get("config_id").getAsInt());
    }

    @Test
    public void rolloverByCallAndBySize() throws Exception
    {
        LOGGER.logNoLoc(GENERAL, String.class, "first");
        LOGGER.rolloverFile();
        LOGGER.logNoLoc(GENERAL, String.class, "second");
        assertEquals(2, eventFiles().length);

        // With a 1 KB limit, "big" still goes into file two because that file is under the limit.
        // Its 1024 NUL chars are escaped to six bytes each, so "third" then finds the file full
        // and starts file three: 4 records in 3 files.
        writeConfig("{\"configId\": 7, \"generalSections\": {\"EVENT_UPLOAD\": {\"maxVisitDetectorFileSizeKb\": 1}}}");
        LOGGER.logNoLoc(GENERAL, String.class, "big", new String(new char[1024]));
        LOGGER.logNoLoc(GENERAL, String.class, "third");
        assertEquals(3, eventFiles().length);
        assertEquals(4, records().size());
    }

    @Test
    public void recorderRecordsEachItemOfBatch() throws Exception
    {
        final VisitDetectorEventRecorder recorder =
                LOGGER.buildRecorder(quinoaContext, LOGGER.getConfigLoader(quinoaContext));
        final GenericEventItem item = new GenericEventItem(new Date(), GENERAL, "n", "1");
        // A two-item batch yields two records, one per item.
        recorder.onEventOccurred(new GeneralEventItemSource(quinoaContext, 0),
                new HighFrequencyEventItem(Arrays.asList(item, item)));
        assertEquals(2, records().size());

        final File batchFile = recorder.getActiveFile();
        recorder.rolloverFile(true);
        // rolloverFile(true) creates the new file at once, so two files exist before any further
        // event.
        assertNotEquals(batchFile, recorder.getActiveFile());
        assertEquals(2, eventFiles().length);
    }

    @Test
    public void configUpdateForLoadedMissingAndInvalidFile() throws Exception
    {
        assertEquals(ConfigSettingsStatus.NO_FILE, configUpdate().getStatus());
        // Missing and invalid files both leave the update logging device info only; a loaded file
        // does not.
        assertTrue(configUpdate().loggingDeviceInfoOnly());

        writeConfig("{\"configId\": 7, \"isSdkActive\": true}");
        assertEquals(ConfigSettingsStatus.LOADED, configUpdate().getStatus());
        assertTrue(configUpdate().hasSdkActiveValue() && configUpdate().isSdkActive());
        assertEquals(7, configUpdate().getSensorConfigSettings().getConfigId());
        writeConfig("{\"configId\": 7}");
        assertFalse(configUpdate().hasSdkActiveValue() || configUpdate().loggingDeviceInfoOnly());

        writeConfig("{not json");
        assertEquals(ConfigSettingsStatus.INVALID_FILE, configUpdate().getStatus());
        assertTrue(configUpdate().loggingDeviceInfoOnly());
    }

    private ConfigUpdate configUpdate()
    {
        return new ConfigLoader(quinoaContext, new ConfigFileReader()).getConfigUpdate();
    }

    private void writeConfig(final String json) throws Exception
    {
        Files.write(Paths.get(ConfigDownloadService.getConfigFilePath(quinoaContext)), json.getBytes());
    }

    private File[] eventFiles()
    {
        final File[] files = quinoaContext.getEventDirectory(EventType.REGULAR).listFiles();
        // listFiles returns null when the directory does not exist, as when nothing has been
        // logged, which is counted as zero files.
        return files == null ? new File[0] : files;
    }

    private List<JsonObject> records() throws Exception
    {
        final List<JsonObject> records = new ArrayList<>();
        for (File file : eventFiles())
        {
            for (String line : Files.readAllLines(file.toPath()))
            {
                records.add(JsonParser.parseString(line).getAsJsonObject());
            }
        }
        return records;
    }
}
