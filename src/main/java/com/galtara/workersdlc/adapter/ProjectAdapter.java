/*
 * Sets ProjectListAdapter up for bidding projects. The constructor fixes the status the rows pass
 * on, and getView lets the parent bind the row before blanking its money text.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galtara.workersdlc.ProjectDetailActivity;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

/**
 * Project rows of ProjectListAdapter for projects still open to bids (a house's list, a search,
 * the new-projects tab); a row opens the detail in STATUS_BIDDING and shows no acceptance label.
 * clearData and addData are clearItems and addItems under the names ProjectActivity uses.
 */
public class ProjectAdapter extends ProjectListAdapter {

    public ProjectAdapter(Context context) {
        super(context);
        // Set in the constructor, so every row bound afterwards uses the bidding status.
        detailStatus = ProjectDetailActivity.STATUS_BIDDING;
    }

    public void clearData() {
        clearItems();
    }

    public void addData(ArrayList<ProjectInfo> projects) {
        addItems(projects);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The parent inflates or reuses the row and tags it with a ProjectViewHolder. The text is
        // cleared after every bind because the parent writes it each time.
        view = super.getView(i, view, viewGroup);
        ((ProjectViewHolder) view.getTag()).moneyTxt.setText("");
        return view;
    }
}
