package com.galtara.workersdlc.fragment;

import android.view.View;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class EditResetCallback implements OnHttpbackLinstener {
    final MessageFragment owner;

    EditResetCallback(MessageFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        // On error == 1, resync and leave edit mode: hide the edit bar, turn off
        // adapter edit mode and reset the title text. Any other value toasts the server's errmsg.
        if(rsq.error == 1) {
            this.owner.syncMessages();
            this.owner.editLayout.setVisibility(View.GONE);
            this.owner.allMsgAdapter.setEditMode(false);
            this.owner.titleRightText.setText("\u7f16\u8f91");
        } else {
            ToastUtil.show(this.owner.mainActivity, rsq.errmsg);
        }

    }
}
