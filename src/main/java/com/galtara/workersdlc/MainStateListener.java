/*
 * Passes each change in whether MainActivity's left pane is shown to leftFragment.refreshMsgCount,
 * with the new state unchanged.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.view.ScrollStateListener;

//页面滚动状态
class MainStateListener implements ScrollStateListener {
    final MainActivity activity;// 上下文
    /**
     * MainActivity
     */
    MainStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftShowChanged(boolean state) {
        activity.leftFragment.refreshMsgCount(state);
    }
}
