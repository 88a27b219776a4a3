/*
 * Caches the text and image views of one ProjectListAdapter row. getView fills it on first inflate
 * and reads it back from the row's tag on reuse.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProjectViewHolder {
    TextView   nameTxt;
    TextView   stateTxt;
    TextView   countTxt;
    TextView   moneyTxt;
    TextView   addrTxt;

    TextView   priceTxt;
    TextView   workTxt;
    ImageView bidImg;
    ImageView stateImg;

    final ProjectListAdapter adapter;

    ProjectViewHolder(ProjectListAdapter adapter) {
        this.adapter = adapter;
    }
}
