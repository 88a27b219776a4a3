/*
 * Holds the views of one system-message row; MessageListAdapter stores it as the row's tag and
 * gets it back when the row is recycled.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SysMessageViewHolder {
    TextView contentText;
    ImageView chooseIcon;
    ImageView stateIcon;
    TextView timeText;
    TextView titleText;
    final MessageListAdapter outer;

    SysMessageViewHolder(MessageListAdapter adapter) {
        this.outer = adapter;
    }
}
