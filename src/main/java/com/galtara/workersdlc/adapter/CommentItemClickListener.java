/*
 * Click handler for a comment row that opens ProjectDetailActivity for the project the comment
 * refers to. It starts the activity from the context of the owning CommentListAdapter.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.ProjectDetailActivity;
import com.galtara.workersdlc.entry.CommentInfo;

class CommentItemClickListener implements View.OnClickListener {

    private final CommentInfo comment;
    final CommentListAdapter adapter;


    CommentItemClickListener(CommentListAdapter adapter, CommentInfo comment) {
        this.adapter = adapter;
        this.comment = comment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ProjectDetailActivity.class);
        intent.putExtra(ProjectDetailActivity.EXTRA_START_KEY, ProjectDetailActivity.STATUS_COMPLETED);
        // The comment's projectid goes under the same "projectId" key that project rows use, so
        // the detail screen reads both the same way.
        intent.putExtra("projectId", comment.projectid);
        adapter.context.startActivity(intent);
    }

}
