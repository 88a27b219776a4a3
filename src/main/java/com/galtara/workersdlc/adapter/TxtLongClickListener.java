/*
 * Long-pressing a text message opens ContextMenuActivity with the row position and
 * EMMessage.Type.TXT's ordinal as "type", and expects a result under request code 3. Returning
 * true consumes the press, so no click follows it.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import com.galtara.workersdlc.chat.ContextMenuActivity;
import android.view.View;

import com.easemob.chat.EMMessage;

class TxtLongClickListener implements View.OnLongClickListener {
    private final int position;
    final ChatMessageAdapter outer;

    TxtLongClickListener(ChatMessageAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        this.outer.activity.startActivityForResult(new Intent(this.outer.activity, ContextMenuActivity.class).putExtra("position", this.position)
                .putExtra("type", EMMessage.Type.TXT.ordinal()), 3);
        return true;
    }
}
