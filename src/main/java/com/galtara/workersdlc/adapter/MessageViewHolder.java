/*
 * Holds the views of one chat message row so they are looked up only once; ProgressRunnable and
 * FileProgressRunnable read progressBar, progressText and failIcon from it.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {
    ImageView avatarImage;
    LinearLayout bottomLayout;
    TextView contentText;
    TextView dateText;
    TextView detailText;
    TextView extraText;
    ImageView failIcon;
    ImageView iconImage;
    TextView labelText;
    TextView nameText;
    ProgressBar progressBar;
    TextView progressText;
    LinearLayout topLayout;
    ImageView statusIcon;
    ImageView thumbImage;
    TextView timeText;
    TextView titleText;
}
