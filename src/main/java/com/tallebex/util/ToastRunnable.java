package com.tallebex.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;
    private final Context context;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void run() {

        // The application context of the first call creates the Toast, which lives on in a static,
        // so it holds no activity. Later calls change only its text and duration.
        if (ToastUtil.toast == null) {
            ToastUtil.toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.toast.setText(message);
            ToastUtil.toast.setDuration(Toast.LENGTH_SHORT);
        }
        //设置弹出框在正中央显示
        ToastUtil.toast.setGravity(Gravity.CENTER, 0, 0);

        /**
         * “网络超时!请稍候再试！”提示只显示一次
         */
        if (message.equals("网络超时!请稍候再试！")) {
            //如果连接超时还未提示过则提示，否则不再显示
            if (ToastUtil.networkTimeoutShown == false) {
                // The timeout message is shown only while the flag is false. Setting the flag
                // after showing drops every repeat.
                ToastUtil.toast.show();
                ToastUtil.networkTimeoutShown = true;
            }
        } else {
            ToastUtil.toast.show();
        }
    }
}
