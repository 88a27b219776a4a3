/*
 * Receives the server's nonstandard project list. When error is 1, it casts data to an ArrayList
 * and passes it to fillList, printing any failure. Otherwise it shows the server's errmsg as a
 * toast on the owner's activity.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class NonstandListCallback implements OnHttpbackLinstener {
    final NonstandFragment owner;

    NonstandListCallback(NonstandFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        if(rsq.error == 1) {
            try {
                ArrayList data = (ArrayList)rsq.data;
                this.owner.fillList(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this.owner.activity, rsq.errmsg);
        }

    }
}
