/* Stand-in for the GeTui push SDK (served by no registry): only the members this app calls. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The push service is a host that is not here. {@link #initialize} registers this device by making
 * a client id once and keeping it in the SharedPreferences file "getui_standin"; {@link #getClientid}
 * returns that id after initialize has run in this process, and null before, as the real service
 * does while it has not registered yet.
 */
public class PushManager {
    private static final String PREFS = "getui_standin";
    private static final String KEY_CID = "cid";
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this device: makes the client id on first use and keeps it. */
    public synchronized void initialize(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_CID, null) == null) {
            // The id is made locally from a random UUID with its dashes dropped, where the real
            // push service gets its client id from its server.
            String cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CID, cid).commit();
        }
        initialized = true;
    }

    /** The client id of this device, or null while {@link #initialize} has not run. */
    public synchronized String getClientid(Context context) {
        if (!initialized) {
            return null;
        }
        return prefs(context).getString(KEY_CID, null);
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
