/*
 * Holds the check icon and label of one filter popup row, cached in the row's tag by
 * FilterPopAdapter.getView.
 */
package com.galtara.workersdlc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FilterViewHolder {
    ImageView icon;
    TextView   label;

    final FilterPopAdapter adapter;

    FilterViewHolder(FilterPopAdapter adapter) {
        this.adapter = adapter;
    }
}
