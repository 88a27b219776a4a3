/*
 * Handles the area list reply for registration: on success a non-empty list opens the area picker
 * dialog, while a null or empty list does nothing; failure toasts the server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class RegisterListCallback implements OnHttpbackLinstener {
    final ReqisterActivity activity;

    RegisterListCallback(ReqisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            try {
                ArrayList list = (ArrayList) data.data;
                if (list != null) {
                    if (list.size() > 0) {
                        activity.showAreaDialog(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
