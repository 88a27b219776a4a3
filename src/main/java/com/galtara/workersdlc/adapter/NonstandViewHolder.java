/*
 * Caches the four text views of one NonstandListAdapter row so getView can rebind them without
 * searching the layout again.
 */
package com.galtara.workersdlc.adapter;

import android.widget.TextView;

class NonstandViewHolder {
    final NonstandListAdapter adapter;
    TextView   addrTxt;

    TextView nameTxt;
    TextView stateTxt;
    TextView countTxt;

    NonstandViewHolder(NonstandListAdapter adapter) {
        this.adapter = adapter;
    }
}
