/*
 * Backs a list of strings with a private ArrayList. getView shows each string in a
 * row_history_item view, and positions double as item ids.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtara.workersdlc.R;

import java.util.ArrayList;

/**
 * Past search strings for SearchActivity's grid. setData copies the list, so clear() never
 * empties the caller's history. Neither refreshes; callers must call notifyDataSetChanged.
 */
public class HistoryAdapter extends BaseAdapter {
    Context context;

    private ArrayList<String> items;

    public HistoryAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<String>();
    }

    public void setData(ArrayList<String> data) {
        // Because this is a copy, later changes to the caller's list do not show until setData
        // runs again. A null argument makes the ArrayList constructor throw.
        items = new ArrayList<String>(data);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as is. The cast below needs the root of row_history_item
            // to be a TextView.
            view = LayoutInflater.from(context).inflate(R.layout.row_history_item, null);
        }
        ((TextView) view).setText(items.get(i));
        return view;
    }
}
