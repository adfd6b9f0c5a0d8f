package com.talvato.android.quinoa.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

/** User identifiers kept for the host app's user */
public class UserDataManager
{
    private static final Tracer TRACER = new Tracer("UserDataManager");
    private static final String USER_ID = "userId";
    private static final String THIRD_PARTY_USER_ID = "thirdPartyUserId";
    private final Context context;
    private final SharedPreferences preferences;

    public UserDataManager(final QuinoaContext quinoaContext)
    {
        this.context = quinoaContext;
        // This private preferences file holds both the generated user id and the host app's id.
        this.preferences = quinoaContext.getSharedPreferences("QuinoaUserData", Context.MODE_PRIVATE);
    }

    /** @return the user id, made on first use */
    public String getUserId()
    {
        String userId = preferences.getString(USER_ID, null);
        if (userId == null)
        {
            // The random id is made once and committed, so later calls and later app runs return
            // the same value.
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(USER_ID, userId).commit();
        }
        return userId;
    }

    /** @return the host app's own id for its user, or null if not set */
    public String getThirdPartyUserId()
    {
        return preferences.getString(THIRD_PARTY_USER_ID, null);
    }

    /** @param thirdPartyUserId the host app's own id for its user */
    public void setThirdPartyUserId(final String thirdPartyUserId)
    {
        // commit writes synchronously, so the next getThirdPartyUserId sees the value. Passing
        // null removes the key.
        preferences.edit().putString(THIRD_PARTY_USER_ID, thirdPartyUserId).commit();
    }

    /** @return the advertising id, or null if unavailable */
    public String getAdUserId()
    {
        // Each call asks the advertising service again; nothing is cached between calls.
        final AdvertisingIdClient.Info info = getAdInfo();
        return info == null ? null : info.getId();
    }

    /** @return true if the user limits ad tracking, false if not or unknown */
    public boolean isLimitAdTrackingEnabled()
    {
        final AdvertisingIdClient.Info info = getAdInfo();
        return info != null && info.isLimitAdTrackingEnabled();
    }

    /**
     * Any failure of the advertising lookup is traced and turned into null rather than thrown.
     */
    private AdvertisingIdClient.Info getAdInfo()
    {
        try
        {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        }
        catch (Exception e)
        {
            TRACER.traceError(e);
            return null;
        }
    }
}
