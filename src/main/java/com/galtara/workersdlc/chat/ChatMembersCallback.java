/*
 * Fills ChatActivity's group member list from a getEasemobAccountInfo reply.
 */
package com.galtara.workersdlc.chat;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.GroupInfo;

import java.util.ArrayList;

/**
 * Group member list from getEasemobAccountInfo: error 1 fills the members adapter, anything else
 * shows the server's errmsg.
 */
class ChatMembersCallback implements OnHttpbackLinstener {
    final ChatActivity activity;

    ChatMembersCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        if (rsq.error == 1) {
            // Clearing first means a second reply replaces the members instead of adding them
            // again.
            activity.memberAdapter.clear();
            // This cast is unchecked. On error 1, rsq.data has to be a list of GroupInfo, or the
            // adapter gets the wrong element type.
            activity.memberAdapter.addGroups((ArrayList<GroupInfo>) rsq.data);
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(activity, rsq.errmsg);
        }
    }
}
