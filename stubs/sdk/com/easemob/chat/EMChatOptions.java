// Stand-in for the EaseMob SDK: chat options; the notify flags and listeners are used by EMNotifier.
package com.easemob.chat;

public class EMChatOptions {
    boolean acceptInvitationAlways;
    boolean useRoster = true;
    boolean notifyBySoundAndVibrate = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    boolean useSpeaker = true;
    OnMessageNotifyListener notifyListener;
    OnNotificationClickListener clickListener;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        clickListener = listener;
    }
}
