package com.talvato.android.quinoa.lib.components;

import com.google.gson.stream.JsonWriter;
import com.talvato.android.quinoa.lib.helpers.gson.GsonHelper;

import java.io.IOException;

/** The app and user that an event was recorded for; built once by its Builder */
public final class AppContext
{
    private int configId;
    private String appId;
    private String appVersion;
    private String userId;
    private ParentEventType parentEventType;
    private String thirdPartyUserId;
    private String adUserId;
    private boolean limitAdTracking;

    private AppContext()
    {
    }

    /** Writes the fields as a JSON object */
    public void writeTo(final JsonWriter writer) throws IOException
    {
        writer.beginObject();
        // config_id and limit_ad_tracking are always written. config_id is 0 when no config was
        // loaded.
        writer.name("config_id").value(configId);
        // String fields are left out when null or empty, so readers must treat them as optional.
        GsonHelper.writeIfPresent(writer, "app_id", appId);
        GsonHelper.writeIfPresent(writer, "app_version", appVersion);
        GsonHelper.writeIfPresent(writer, "user_id", userId);
        GsonHelper.writeIfPresent(writer, "third_party_user_id", thirdPartyUserId);
        GsonHelper.writeIfPresent(writer, "ad_user_id", adUserId);
        writer.name("limit_ad_tracking").value(limitAdTracking);
        // parentEventType must be non-null; name() on null throws, and the rest of the object is
        // left unwritten.
        writer.name("parent_event_type").value(parentEventType.name());
        writer.endObject();
    }

    /** Builder for an AppContext */
    public static class Builder
    {
        /**
         * build returns this same instance, so a setter called after build also changes the
         * AppContext already built.
         */
        private final AppContext appContext = new AppContext();

        public Builder(final int configId, final String appId, final String appVersion, final String userId,
                       final ParentEventType parentEventType)
        {
            appContext.configId = configId;
            appContext.appId = appId;
            appContext.appVersion = appVersion;
            appContext.userId = userId;
            appContext.parentEventType = parentEventType;
        }

        /** Sets the host app's own id for its user */
        public Builder setThirdPartyUserId(final String thirdPartyUserId)
        {
            appContext.thirdPartyUserId = thirdPartyUserId;
            return this;
        }

        /** Sets the advertising id and whether the user limits ad tracking */
        public Builder setAdInfo(final String adUserId, final boolean limitAdTracking)
        {
            appContext.adUserId = adUserId;
            // Stays false if setAdInfo is never called, which matches "unknown" in
            // UserDataManager.
            appContext.limitAdTracking = limitAdTracking;
            return this;
        }

        /** @return the AppContext */
        public AppContext build()
        {
            return appContext;
        }
    }
}
