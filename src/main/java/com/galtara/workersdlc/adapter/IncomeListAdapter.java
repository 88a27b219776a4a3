/*
 * Keeps IncomeInfo rows in one list that clearItems empties and addItems extends. getView binds
 * the content and amount texts and attaches a fresh IncomeItemClickListener carrying that row's
 * record.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.IncomeInfo;

import java.util.ArrayList;

/**
 * Lists IncomeInfo rows; a row opens IncomeDetailActivity. clearItems and addItems do not
 * refresh; callers must call notifyDataSetChanged.
 */
public class IncomeListAdapter extends BaseAdapter {
    /**
     * Package-visible so IncomeItemClickListener can start activities through it.
     */
    Context context;

    private ArrayList<IncomeInfo> items;

    public IncomeListAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<IncomeInfo>();
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(ArrayList<IncomeInfo> items) {
        // Appends after the existing rows, so adding the same page twice lists it twice. Call
        // clearItems first to replace the rows.
        this.items.addAll(items);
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
        // Ids are just positions, so they change whenever rows are cleared or added.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_income_item, null);
        }
        // The content is turned into text by concatenation, and the amount gets 元 appended; for
        // example, 120 is shown as 120元.
        IncomeInfo info = items.get(i);
        ((TextView) view.findViewById(R.id.row_income_item_content_txt)).setText("" + info.content);
        ((TextView) view.findViewById(R.id.row_income_item_money_txt)).setText(info.amountreceivable + "元");
        // Rebound on each bind so a recycled view opens the record it shows now.
        view.setOnClickListener(new IncomeItemClickListener(this, info));
        return view;
    }
}
