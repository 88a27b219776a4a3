/*
 * Click handler for a NonstandListAdapter row. It opens NostandDetailActivity for that row's item
 * and starts it from the adapter's context.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.NostandDetailActivity;
import com.galtara.workersdlc.entry.NonstandInfo;

class NonstandItemClickListener implements View.OnClickListener {

    private final NonstandInfo info;

    final NonstandListAdapter adapter;

    NonstandItemClickListener(NonstandListAdapter adapter, NonstandInfo info) {
        this.adapter = adapter;
        this.info = info;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, NostandDetailActivity.class);
        // Only the project id is passed; unlike the project detail listeners, no start-mode extra
        // is set.
        intent.putExtra("projectId", info.projectId);
        adapter.context.startActivity(intent);
    }

}
