/*
 * Caches the avatar, name, class text, rating bar and phone/message views of one WorkerListAdapter
 * row, so getView can rebind them per tab without looking them up again.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtara.workersdlc.view.RatBarView;

class WorkerViewHolder {
    ImageView avatarImg;

    TextView nameTxt;
    TextView classTxt;

    LinearLayout phoneLayout;
    RatBarView ratingBar;
    TextView phoneTxt;
    TextView msgTxt;
    final WorkerListAdapter adapter;

    WorkerViewHolder(WorkerListAdapter adapter) {
        this.adapter = adapter;
    }
}
