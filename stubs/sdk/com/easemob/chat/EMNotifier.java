// Stand-in for the EaseMob SDK: new-message alerts. notifyOnNewMsg plays the notification sound and vibrates as the
// chat options say; notifyChatMsg posts the status-bar notification with the texts of OnMessageNotifyListener.
package com.easemob.chat;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class EMNotifier {
    private static final String CHANNEL = "chat";
    private static final int NOTIFY_ID = 341;
    private static EMNotifier instance;
    private final Context context;

    private EMNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EMNotifier getInstance(Context context) {
        if (instance == null)
            instance = new EMNotifier(context);
        return instance;
    }

    public void notifyOnNewMsg() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if (!options.notifyBySoundAndVibrate)
            return;
        if (options.noticeBySound) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null)
                ringtone.play();
        }
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (options.noticedByVibrate && vibrator != null
                && context.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED)
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /** Posts (or updates) the one chat notification for a received message. */
    void notifyChatMsg(EMMessage message) {
        EMChatManager manager = EMChatManager.getInstance();
        EMChatOptions options = manager.getChatOptions();
        if (!options.notifyBySoundAndVibrate)
            return;
        int messages = manager.getUnreadMsgsCount();
        int senders = manager.getUnreadConversationCount();
        String text = message.getFrom();
        String title = null;
        int icon = 0;
        if (options.notifyListener != null) {
            text = messages > 1 ? options.notifyListener.onLatestMessageNotify(message, senders, messages)
                    : options.notifyListener.onNewMessageNotify(message);
            title = options.notifyListener.onSetNotificationTitle(message);
            icon = options.notifyListener.onSetSmallIcon(message);
        }
        if (title == null)
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        if (icon == 0)
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Intent intent = options.clickListener == null ? null : options.clickListener.onNotificationClick(message);
        if (intent == null)
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        notifications.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL).setSmallIcon(icon)
                .setContentTitle(title).setContentText(text).setTicker(text).setAutoCancel(true)
                .setWhen(message.getMsgTime());
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notifications.notify(NOTIFY_ID, builder.build());
        notifyOnNewMsg();
    }
}
