// Stand-in for the EaseMob SDK: chat options; the notify flags and listeners are used by EMNotifier.
package com.easemob.chat;

public class EMChatOptions {
    boolean notifyBySoundAndVibrate = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    OnMessageNotifyListener notifyListener;
    OnNotificationClickListener clickListener;

    /**
     * The EaseMob SDK uses this to decide whether contact invitations are accepted automatically;
     * this stub ignores the value.
     */
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setUseRoster(boolean value) {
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
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        clickListener = listener;
    }
}
