package com.talvato.android.quinoa.lib.components;

/** Parent types that events are tagged with */
public enum ParentEventType
{
    /**
     * The only value. Its name is written as parent_event_type in every app_context.
     */
    VISIT_DETECTOR
}
