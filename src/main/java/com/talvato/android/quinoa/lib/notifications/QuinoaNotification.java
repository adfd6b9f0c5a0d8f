package com.talvato.android.quinoa.lib.notifications;

/** A notification to show for a config update */
public class QuinoaNotification
{
}
