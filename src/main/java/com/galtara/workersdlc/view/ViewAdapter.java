package com.galtara.workersdlc.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮适配器
 */
public interface ViewAdapter {
    int getItemsCount();

    View getItemView(int index, View convertView, ViewGroup parent);

    /** The view shown in an empty slot, or null. */
    View getView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
