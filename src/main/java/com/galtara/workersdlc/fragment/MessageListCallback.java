/*
 * Response handler for a MessageFragment. A successful reply's data goes to the fragment's
 * handleMessages. A failed reply becomes a toast on the fragment's mainActivity.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class MessageListCallback implements OnHttpbackLinstener {
    final MessageFragment owner;

    MessageListCallback(MessageFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        // Only error == 1 passes the payload on to handleMessages; any other value shows the
        // server's errmsg as a toast.
        if(rsq.error == 1) {
            try {
                // A payload that is not a list is caught and logged.
                ArrayList data = (ArrayList)rsq.data;
                this.owner.handleMessages(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this.owner.mainActivity, rsq.errmsg);
        }

    }
}
