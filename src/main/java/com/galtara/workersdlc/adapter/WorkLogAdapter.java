/*
 * Binds each ProLogInfo to a row_work_log_item view with four texts: the creation time goes
 * through CommonUtils.formatTime, and node, description and user name go through
 * CommonUtils.nullToEmpty. Both pairs of list methods work on the same list, so clearData matches
 * clearLists and addData matches addLogs. Rows appear in the order they were added.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.ProLogInfo;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Lists a project's ProLogInfo rows, in ProjectDetailActivity (clearLists/addLogs) and on
 * WorkLogActivity (clearData/addData). None of them refresh; callers must call
 * notifyDataSetChanged.
 */
public class WorkLogAdapter extends BaseAdapter {
    Context context;

    private ArrayList<ProLogInfo> logs;

    public WorkLogAdapter(Context context) {
        super();
        this.context = context;
        logs = new ArrayList<ProLogInfo>();
    }

    public void clearLists() {
        logs.clear();
    }

    public void addLogs(ArrayList<ProLogInfo> logs) {
        // Appends in the given order after the existing rows. Passing the same page twice lists it
        // twice.
        this.logs.addAll(logs);
    }

    public void clearData() {
        // Same list as clearLists; the two names have the same effect.
        clearLists();
    }

    public void addData(ArrayList<ProLogInfo> logs) {
        addLogs(logs);
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int i) {
        return logs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_work_log_item, null);
        }
        // All four texts are set on every bind, so a reused row never keeps text from the log it
        // showed before.
        ProLogInfo info = logs.get(i);
        ((TextView) view.findViewById(R.id.row_work_log_item_time_txt)).setText(CommonUtils.formatTime(info.createtime));
        ((TextView) view.findViewById(R.id.row_work_log_item_node_txt)).setText(CommonUtils.nullToEmpty(info.node));
        ((TextView) view.findViewById(R.id.row_work_log_item_desc_txt)).setText(CommonUtils.nullToEmpty(info.description));
        ((TextView) view.findViewById(R.id.row_work_log_item_name_txt)).setText(CommonUtils.nullToEmpty(info.username));
        return view;
    }
}
