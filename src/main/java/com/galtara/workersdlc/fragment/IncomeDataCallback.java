/*
 * Receives the income list response: when error equals 1 the data is cast to a list and handed to
 * IncomeFragment.showList; any other value shows the server's errmsg as a toast on the owner's
 * activity.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class IncomeDataCallback implements OnHttpbackLinstener {
    final IncomeFragment owner;
    IncomeDataCallback(IncomeFragment owner){ this.owner = owner; }

    @Override
    public void onBack(HttpRsq rsq) {
        if(rsq.error==1){
            try{
                ArrayList array = (ArrayList)rsq.data;
                owner.showList(array);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            ToastUtil.show(owner.activity,rsq.errmsg);
        }
    }
}
