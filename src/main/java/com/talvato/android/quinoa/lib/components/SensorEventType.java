package com.talvato.android.quinoa.lib.components;

/** Kinds of recorded events */
public enum SensorEventType
{
    /**
     * name() is written as event_type, so renaming a value changes the recorded data.
     */
    GENERAL,
    ERROR
}
