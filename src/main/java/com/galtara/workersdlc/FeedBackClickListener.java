/*
 * Handles the feedback submit tap: it reads the phone and content inputs and passes both to
 * submitFeedback, unless the content is empty.
 */
package com.galtara.workersdlc;

import android.view.View;

import com.tallebex.util.ToastUtil;

class FeedBackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackClickListener(final FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        String content = activity.contentEdit.getText().toString();
        // Only the content is required; an empty phone is still sent, and whitespace-only content
        // counts as filled.
        if (content.equals("")) {
            ToastUtil.show(activity, "请填写意见内容");
            return;
        }
        activity.submitFeedback(phone, content);
    }
}
