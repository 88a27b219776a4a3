/*
 * Holds a comment row's text fields, rating bar and container layout. They are set once at
 * inflation and read back from the tag on reuse.
 */
package com.galtara.workersdlc.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtara.workersdlc.view.RatBarView;

/**
 * Caches a comment row's child views for reuse by CommentListAdapter.
 */
class CommentViewHolder {
    TextView houseText;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView typeText;
    RatBarView ratBar;
    LinearLayout linearLayout;

    /**
     * Back reference to the adapter that created the holder.
     */
    final CommentListAdapter adapter;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
