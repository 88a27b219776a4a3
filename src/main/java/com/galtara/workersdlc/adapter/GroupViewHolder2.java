package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class GroupViewHolder2 {
    ImageView headImg;
    TextView nameTxt;
    TextView timeTxt;
    TextView contentTxt;
    TextView countTxt;
    ImageView chooseImg;

    final GroupListAdapter2 adapter;

    GroupViewHolder2(GroupListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
