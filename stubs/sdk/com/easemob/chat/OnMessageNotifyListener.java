// Stand-in for the EaseMob SDK: supplies the texts of the new-message notification posted by EMNotifier.
package com.easemob.chat;

public interface OnMessageNotifyListener {
    String onNewMessageNotify(EMMessage message);

    String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);

    int onSetSmallIcon(EMMessage message);

    String onSetNotificationTitle(EMMessage message);
}
