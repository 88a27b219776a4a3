/*
 * Base for text wheel adapters. Subclasses supply getItemsCount and getItemText; getItemView
 * builds or reuses the row, fills its text and styles it. itemResource and itemTextResource choose
 * the row layout and the TextView inside it, with 0 meaning none. textSize, default 18, is applied
 * on every bind.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器: inflates the item layout (a plain TextView when none is set), writes
 * getItemText(index) into the item's text view, then calls configureTextView.
 */
public abstract class BaseWheelTextAdapter extends ObservableViewAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;
    private int textSize = 18;

    protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null, and WheelView skips null views when drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResource == 0 ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // When itemTextResource is 0, the row itself must be the TextView. If the view found is
        // not a TextView, the row comes back with no text set.
        View text = itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource);
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
            configureTextView((TextView) text);
        }
        return convertView;
    }

    /**
     * Overridable styling applied after the text is set: grey, centred, one line, with textSize
     * passed in sp.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(0xff585858);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setMaxLines(1);
    }

    protected abstract CharSequence getItemText(int index);
}
