/*
 * Changes only detailStatus after the parent constructor, so the inherited row behavior uses
 * STATUS_COMPLETED.
 */
package com.galtara.workersdlc.adapter;

import android.content.Context;

import com.galtara.workersdlc.ProjectDetailActivity;

/**
 * Project rows of ProjectListAdapter for finished projects; a row opens the detail in
 * STATUS_COMPLETED.
 */
public class FinishProjectAdapter extends ProjectListAdapter {

    public FinishProjectAdapter(Context context) {
        super(context);
        // Set after super(), so it replaces whatever default the parent constructor gave.
        detailStatus = ProjectDetailActivity.STATUS_COMPLETED;
    }
}
