/*
 * Click handler for a ProjectListAdapter row that opens ProjectDetailActivity for that row's
 * project, starting it from the adapter's context.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.ProjectDetailActivity;
import com.galtara.workersdlc.entry.ProjectInfo;

class ProjectItemClickListener implements View.OnClickListener {

    private final ProjectInfo project;

    final ProjectListAdapter adapter;

    ProjectItemClickListener(ProjectListAdapter adapter, ProjectInfo project) {
        this.adapter = adapter;
        this.project = project;
    }


    @Override
    public void onClick(View arg0) {
        // Opens ProjectDetailActivity in the adapter's detailStatus mode with project.id under
        // "projectId"; comments open it in STATUS_COMPLETED.
        Intent intent = new Intent();
        intent.setClass(adapter.context, ProjectDetailActivity.class);
        // detailStatus is read at click time, so a later change to the adapter field also applies
        // to listeners that are already attached.
        intent.putExtra(ProjectDetailActivity.EXTRA_START_KEY, adapter.detailStatus);
        intent.putExtra("projectId", project.id);
        adapter.context.startActivity(intent);
    }

}
