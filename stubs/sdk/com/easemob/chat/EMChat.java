// Stand-in for the EaseMob SDK: entry point; keeps the application Context and starts the saved IM login on init.
package com.easemob.chat;

import android.app.ActivityThread;
import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();
    private Context context;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        EMChatManager.getInstance().autoLogin();
    }

    /**
     * The EaseMob SDK turns its debug logging on or off here; this stub ignores the flag.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void setAppInited() {
    }

    /** The Context given to init, or the running Application when init was never called. */
    public Context getContext() {
        if (context == null)
            context = ActivityThread.currentApplication();
        return context;
    }
}
