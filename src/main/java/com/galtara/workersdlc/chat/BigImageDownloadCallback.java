/*
 * Download callback for ShowBigImage. onSuccess and onError record the outcome in success and post
 * this same object to the UI thread, where run reads it and updates the activity's views.
 */
package com.galtara.workersdlc.chat;

import android.view.View;

import com.easemob.cloud.CloudOperationCallback;
import com.tallebex.util.ToastUtil;

/**
 * Result of the big-image download, handled on the UI thread: success shows the downloaded file,
 * failure hides the spinner and shows a toast.
 */
class BigImageDownloadCallback implements CloudOperationCallback, Runnable {
    final ShowBigImage activity;
    /**
     * Carries the outcome from the download callback thread to run. Progress reports leave it
     * untouched.
     */
    private boolean success;

    BigImageDownloadCallback(ShowBigImage activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        success = true;
        activity.runOnUiThread(this);
    }

    @Override
    public void onError(String msg) {
        success = false;
        activity.runOnUiThread(this);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void run() {
        if (success) {
            // localFilePath is read from the activity when run executes, not when the download
            // finishes.
            activity.showImage(activity.localFilePath);
        } else {
            activity.progressBar.setVisibility(View.GONE);
            ToastUtil.show(activity, "下载图片失败");
        }
    }
}
