/*
 * Supplies the app context and source name attached to logged general events. Each call to
 * getAppContext builds a fresh AppContext from the stored QuinoaContext and config id, with user,
 * third-party and advertising identifiers read through a new UserDataManager.
 */
package com.talvato.android.quinoa.lib;

import com.talvato.android.quinoa.lib.components.AppContext;
import com.talvato.android.quinoa.lib.components.ParentEventType;

/**
 * General event item source
 * <p/>
 * Can be used when logging miscellaneous events
 */
class GeneralEventItemSource implements EventItemSource
{
    private final QuinoaContext quinoaContext;
    private final int configId;

    GeneralEventItemSource(final QuinoaContext quinoaContext, final int configId)
    {
        this.quinoaContext = quinoaContext;
        this.configId = configId;
    }

    @Override
    public AppContext getAppContext()
    {
        // A new UserDataManager is made on each call, so this source holds no user data between
        // calls; the parent event type is fixed to VISIT_DETECTOR.
        final UserDataManager userDataManager = new UserDataManager(quinoaContext);
        return new AppContext.Builder(configId,
                quinoaContext.getAppId(),
                quinoaContext.getAppVersion(),
                userDataManager.getUserId(),
                ParentEventType.VISIT_DETECTOR)
                .setThirdPartyUserId(userDataManager.getThirdPartyUserId())
                .setAdInfo(userDataManager.getAdUserId(), userDataManager.isLimitAdTrackingEnabled())
                .build();
    }

    @Override
    public String getName()
    {
        return "GeneralEventLogger";
    }
}
