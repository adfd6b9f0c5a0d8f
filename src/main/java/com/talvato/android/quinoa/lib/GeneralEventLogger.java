package com.talvato.android.quinoa.lib;

import android.content.Context;
import android.util.Log;

import com.talvato.android.quinoa.lib.components.BaseEventItem;
import com.talvato.android.quinoa.lib.components.SensorEventType;
import com.talvato.android.quinoa.lib.configuration.ConfigDownloadService;
import com.talvato.android.quinoa.lib.configuration.ConfigFileReader;
import com.talvato.android.quinoa.lib.configuration.ConfigLoader;
import com.talvato.android.quinoa.lib.configuration.ConfigSettingsStatusResult;
import com.talvato.android.quinoa.lib.configuration.GeneralConfigSection;
import com.talvato.android.quinoa.lib.configuration.GeneralConfigType;
import com.talvato.android.quinoa.lib.events.AutoCloseableEventDataRecorder;
import com.talvato.android.quinoa.lib.events.EventDataDirectory;
import com.talvato.android.quinoa.lib.events.EventDataFile;
import com.talvato.android.quinoa.lib.events.EventDataFileRecorder;
import com.talvato.android.quinoa.lib.events.EventFileType;
import com.talvato.android.quinoa.lib.events.EventIdGenerator;
import com.talvato.android.quinoa.lib.events.EventItemJsonWriter;
import com.talvato.android.quinoa.lib.events.EventType;
import com.talvato.android.quinoa.lib.events.GenericEventItem;
import com.talvato.android.quinoa.lib.events.PersistentEventDataFileKeeper;
import com.talvato.android.quinoa.lib.helpers.TimeHelper;
import com.talvato.android.quinoa.lib.visit.VisitDetectorEventRecorder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * General event logger
 * <p/>
 * Can be used to log miscellaneous events not logged elsewhere
 */
public class GeneralEventLogger
{
    public static final GeneralEventLogger INSTANCE = new GeneralEventLogger();
    private static final int DEFAULT_MAX_GENERAL_FILE_SIZE_KB = 1000;
    private static final String TAG = "GeneralEventLogger";
    private static final String DEBUG_LOGGING_ENABLED = "debugLoggingEnabled";

    GeneralEventLogger()
    {
    }

    /**
     * Logs a BaseEventItem
     *
     * @param event                       event to log
     * @param eventContainsLocationData   indicates if the event contains location information
     *                                    and is only logged when debug logging is enabled
     * @return {@code true} if the event was logged
     *         {@code false} if the event wasn't logged
     */
    public boolean log(final BaseEventItem event, final boolean eventContainsLocationData)
    {
        // Without an application context nothing can be written, so the event is dropped and false
        // is returned rather than throwing.
        final Context context = Sense360Internal.getApplicationContext();
        if (context == null)
        {
            Log.e(TAG, "No context available to log event: " + event.toString());
            return false;
        }

        final QuinoaContext quinoaContext = new QuinoaContext(context);
        // Events carrying location data are written only when the visit detector config turns
        // debug logging on; all other events are always written.
        if (!eventContainsLocationData || isDebugLoggingEnabled(quinoaContext))
        {
            // A fresh config loader and recorder are built per call; only the static lock in
            // VisitDetectorEventRecorder serialises writes between calls.
            final ConfigLoader configLoader = getConfigLoader(quinoaContext);
            final VisitDetectorEventRecorder recorder = buildRecorder(quinoaContext, configLoader);
            recorder.onEventOccured(
                    new GeneralEventItemSource(quinoaContext, configLoader.getConfigId()),
                    event
            );
            // True means the event was handed to the recorder, not that the write to disk
            // succeeded.
            return true;
        }

        return false;
    }

    /**
     * Logs a GenericEventItem
     * <p/>
     * The event will contain values -
     * - class           the name of the specified class
     * - method          the name of the specified method
     *
     * @param sensorEventType   the type of event
     * @param clazz             the class the event occurred in
     * @param method            the method that was called
     * @return {@code true} if the event was logged
     *         {@code false} if the event wasn't logged
     */
    public boolean logNoLoc(final SensorEventType sensorEventType, final Class<?> clazz,
                            final String method)
    {
        // Passing false marks these events as having no location data, so they bypass the debug
        // logging check.
        final Map<String, String> values = new HashMap<>();
        // A null clazz throws a NullPointerException here before anything is logged.
        values.put("class", clazz.getSimpleName());
        values.put("method", method);
        return INSTANCE.log(new GenericEventItem(new Date(), sensorEventType, values), false);
    }

    /**
     * Logs a GenericEventItem
     * <p/>
     * The event will contain values -
     * - class           the name of the specified class
     * - method          the name of the specified method
     * - msg             the specified message
     *
     * @param sensorEventType   the type of event
     * @param clazz             the class the event occurred in
     * @param method            the method that was called
     * @param message           the message to log
     * @return {@code true} if the event was logged
     *         {@code false} if the event wasn't logged
     */
    public boolean logNoLoc(final SensorEventType sensorEventType, final Class<?> clazz,
                            final String method, final String message)
    {
        final Map<String, String> values = new HashMap<>();
        values.put("class", clazz.getSimpleName());
        values.put("method", method);
        values.put("msg", message);
        return INSTANCE.log(new GenericEventItem(new Date(), sensorEventType, values), false);
    }

    /**
     * Logs a GenericEventItem
     * <p/>
     * The event will contain values -
     * - class           the name of the specified class
     * - method          the name of the specified method
     * plus any additional specified theValues
     *
     * @param sensorEventType   the type of event
     * @param clazz             the class the event occurred in
     * @param method            the method that was called
     * @param theValues         the other values to include in the event
     * @return {@code true} if the event was logged
     *         {@code false} if the event wasn't logged
     */
    public boolean logNoLoc(final SensorEventType sensorEventType, final Class<?> clazz,
                            final String method, final Map<String, String> theValues)
    {
        final Map<String, String> values = new HashMap<>();
        values.put("class", clazz.getSimpleName());
        values.put("method", method);
        // Caller values are added last, so a "class" or "method" key in theValues replaces the
        // generated one.
        values.putAll(theValues);
        return INSTANCE.log(new GenericEventItem(new Date(), sensorEventType, values), false);
    }

    /**
     * Rolls over the general event file
     */
    public void rolloverFile()
    {
        // Mirrors log(): without an application context the rollover is skipped with only an error
        // log.
        Context context = Sense360Internal.getApplicationContext();
        if (context == null)
        {
            Log.e(TAG, "No context available to roll over file.");
            return;
        }

        QuinoaContext quinoaContext = new QuinoaContext(context);
        ConfigLoader configLoader = getConfigLoader(quinoaContext);
        VisitDetectorEventRecorder recorder = buildRecorder(quinoaContext, configLoader);
        // False is passed so rolling over does not open a new file straight away.
        recorder.rolloverFile(false);
    }

    ConfigLoader getConfigLoader(final QuinoaContext quinoaContext)
    {
        return new ConfigLoader(quinoaContext, new ConfigFileReader());
    }

    VisitDetectorEventRecorder buildRecorder(final QuinoaContext quinoaContext, final ConfigLoader configLoader)
    {
        final EventDataDirectory eventDataDirectory = new EventDataDirectory(quinoaContext.getEventDirectory(EventType.REGULAR));
        // The config value is in kilobytes; the default of 1000 gives 1024 * 1000 = 1,024,000
        // bytes. A config value above about 2,097,151 overflows int.
        final int maxGeneralFileSize = 1024 * configLoader.getGeneralConfigValue(GeneralConfigType.EVENT_UPLOAD,
            "maxVisitDetectorFileSizeKb", DEFAULT_MAX_GENERAL_FILE_SIZE_KB);
        // The keeper name "VisitDetector" and the REGULAR directory place general events in the
        // same persisted file as visit detector events.
        final EventDataFile generalEventDataFile = new EventDataFile(eventDataDirectory,
                EventFileType.REGULAR, new PersistentEventDataFileKeeper(quinoaContext,
                "VisitDetector"), maxGeneralFileSize, 0);
        final EventDataFileRecorder generalEventRecorder = new EventDataFileRecorder(generalEventDataFile,
                new EventItemJsonWriter(new TimeHelper(), new EventIdGenerator()));
        return new VisitDetectorEventRecorder(new AutoCloseableEventDataRecorder(generalEventRecorder));
    }

    boolean isDebugLoggingEnabled(final QuinoaContext quinoaContext)
    {
        // The config file is read straight from disk on each call, with no caching.
        final ConfigFileReader configFileReader = new ConfigFileReader();
        final ConfigSettingsStatusResult result =
                configFileReader.loadFromJson(ConfigDownloadService.getConfigFilePath(quinoaContext));

        // Any missing level (no result, no settings, no section, no key) falls back to false, so
        // location events are dropped unless the flag is set explicitly.
        if (result != null && result.getSensorConfigSettings() != null)
        {
            final GeneralConfigSection generalConfigSection =
                    result.getSensorConfigSettings().getGeneralSections().get(GeneralConfigType.VISIT_DETECTOR.toString());
            if (generalConfigSection != null)
            {
                final Boolean loggingEnabled = generalConfigSection.getBooleanValue(DEBUG_LOGGING_ENABLED);
                if (loggingEnabled != null)
                {
                    return loggingEnabled;
                }
            }
        }
        return false;
    }
}
