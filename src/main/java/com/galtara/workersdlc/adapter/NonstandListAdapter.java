/*
 * List adapter that renders NonstandInfo items as rows showing address, a confirmation-state
 * label, content and formatted reply time. Tapping a row opens its detail screen. Callers fill the
 * adapter through clearItems and addItems; neither method notifies the list, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.NonstandInfo;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

public class NonstandListAdapter extends BaseAdapter {
    /**
     * Package-visible so NonstandItemClickListener can start activities from it.
     */
    Context context;


    private ArrayList<NonstandInfo> items;

    public void clearItems() {
        items.clear();
    }


    /**
     * Appends to the current items; call clearItems first to replace the contents.
     */
    public void addItems(ArrayList<NonstandInfo> projects) {
        this.items.addAll(projects);
    }

    public NonstandListAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<NonstandInfo>();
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
        NonstandViewHolder holder = null;
        // A row is inflated only when no recycled view is offered, and its children are cached in
        // a NonstandViewHolder stored as the tag. Later binds reuse that holder.
        if (view == null) {
            holder = new NonstandViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.ai_nostand_item, null);
            holder.nameTxt = view.findViewById(R.id.ai_nostand_name_txt);
            holder.stateTxt = view.findViewById(R.id.ai_nostand_state_txt);
            holder.countTxt = view.findViewById(R.id.ai_nostand_count_txt);
            holder.addrTxt = view.findViewById(R.id.ai_nostand_addr_txt);

            view.setTag(holder);
        } else {
            holder = (NonstandViewHolder) view.getTag();
        }

        NonstandInfo info = items.get(i);
        holder.nameTxt.setText(CommonUtils.nullToEmpty(info.hourseAdd));
        // isAgree 0 and 1 show a colored label and 2 hides it. Any other value leaves the state
        // view as the recycled row last had it.
        switch (info.isAgree){
            case 0:
                holder.stateTxt.setVisibility(View.VISIBLE);
                holder.stateTxt.setText(Html.fromHtml("<font color=#FD6252>请确认<font/>"));
                break;
            case 1:
                holder.stateTxt.setVisibility(View.VISIBLE);
                holder.stateTxt.setText(Html.fromHtml("<font color=#39eb59>审核中<font/>"));
                break;
            case 2:
                holder.stateTxt.setVisibility(View.GONE);
                break;
        }
        holder.countTxt.setText(CommonUtils.nullToEmpty(info.content));
        holder.addrTxt.setText(CommonUtils.formatTime(info.replyTime));

        // A new listener is attached on every bind, so a recycled row opens the item it now shows
        // rather than an earlier one.
        view.setOnClickListener(new NonstandItemClickListener(this, info));

        return view;
    }

}
