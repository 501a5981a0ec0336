// Stand-in for the Getui push SDK (com.igexin.sdk): no push service is reachable here. It gives the
// install a client id, made once at initialize and kept in SharedPreferences, and remembers whether
// push is on; no message is ever pushed.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        if (!prefs(context).contains("clientId")) {
            prefs(context).edit().putString("clientId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * The id this install got at initialize, or null before it.
     */
    public String getClientid(Context context) {
        return prefs(context).getString("clientId", null);
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("pushOn", false);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("pushOn", true).apply();
    }
}
