/*
 * Login callback that receives an HTTP reply for LoginActivity and takes no action on it.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;

/**
 * 登陆回调空实现
 * 
 */

class LoginEmptyCallback implements OnHttpbackLinstener {
    final LoginActivity activity;// 上下文

    /**
     * LoginActivity
     */
    LoginEmptyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq rsq) {

    }
}
