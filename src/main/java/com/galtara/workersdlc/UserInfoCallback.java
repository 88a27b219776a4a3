/*
 * Stores the fetched user profile in MyApplication.userInfo and copies the saved token onto it. A
 * failed reply is ignored silently, and a wrongly typed payload is only printed.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.galtara.workersdlc.entry.UserInfo;

class UserInfoCallback implements OnHttpbackLinstener {
    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            try {
                UserInfo info = (UserInfo) data.data;
                MyApplication.userInfo = info;
                MyApplication.userInfo.token = MyApplication.getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
