/*
 * One holder is made per inflated row. ChatGroupListAdapter.getView fills it once and reads it
 * back from the view tag on reuse.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class ChatGroupViewHolder {
    ImageView headImg;
    TextView nameTxt;
    TextView timeTxt;
    TextView contentTxt;
    TextView countTxt;
    ImageView chooseImg;

    /**
     * Back reference to the adapter that created the holder.
     */
    final ChatGroupListAdapter adapter;

    ChatGroupViewHolder(ChatGroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
