/*
 * Consumes every long press on its view and does nothing else, because returning true tells
 * Android the event was handled.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

class EmptyLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter outer;

    EmptyLongClickListener(ChatMessageAdapter adapter) {
        this.outer = adapter;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
