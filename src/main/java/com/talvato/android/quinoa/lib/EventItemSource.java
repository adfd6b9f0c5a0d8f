package com.talvato.android.quinoa.lib;

import com.talvato.android.quinoa.lib.components.AppContext;

/** Source of recorded events */
public interface EventItemSource
{
    /** @return the app context written with each event */
    AppContext getAppContext();

    /** @return the name of the source */
    String getName();
}
