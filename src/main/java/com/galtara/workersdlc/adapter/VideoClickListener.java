/*
 * Responds to a click on a video view only by printing a fixed line to standard error.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final ChatMessageAdapter outer;

    VideoClickListener(ChatMessageAdapter adapter) {
        this.outer = adapter;
    }

    public void onClick(View view) {
        System.err.println("video view is on click");
    }
}
