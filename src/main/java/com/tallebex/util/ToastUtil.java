/*
 * Posts each toast to the main looper, so any thread can call show. One static Toast is reused,
 * and networkTimeoutShown stops the timeout message from repeating.
 */
package com.tallebex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    static Toast toast = null;

    public static void show(Context ctx, String msg) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(ctx, msg));
    }

    //连接超时是否已经提示标识位
    public static boolean networkTimeoutShown = false;
}
