/*
 * Lists the work log of one project in a ListView backed by WorkLogAdapter, inside a
 * pull-to-refresh container. The project id comes from the "id" intent extra. onCreate checks the
 * id, builds the views and requests the log list for the current user's phone and that id, with
 * WorkLogDataCallback given this activity. finishRefresh ends both the header and the footer
 * refresh states, so it fits either direction.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.adapter.WorkLogAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.galtara.workersdlc.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

/**
 * 工地的工作日志
 */
public class WorkLogActivity extends Activity {

    WorkLogAdapter adapter;
    private ListView listView;
    private PullToRefreshView refreshView;
    private String workLogId = "";

    private void initViews() {
        TitleBarUtils.setTitle(this, "工作日志");

        refreshView = findViewById(R.id.at_work_log_pull);
        listView = findViewById(R.id.at_work_log_list);

        adapter = new WorkLogAdapter(this);
        listView.setAdapter(adapter);
        refreshView.setIsPull(false);
        setListeners();
    }

    private void setListeners() {
        // Both refresh listeners are given this activity, so they can call back into it.
        refreshView.setOnHeaderRefreshListener(new WorkLogHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new WorkLogFooterRefreshListener(this));
    }

    /**
     * 停止刷新
     */
    final void finishRefresh() {
        // Completes both refresh directions, so callers need not track which one was started.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    private void loadWorkLog() {
        WorkerApi api = new WorkerApi();
        // Requires MyApplication.userInfo to be non-null for the phone number.
        api.getAllProjectLogList(this, MyApplication.userInfo.tel, workLogId,
                new WorkLogDataCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_work_log_layout);
        workLogId = getIntent().getStringExtra("id");
        // A missing id shows a toast and ends the screen. The field is set to "" first, so later
        // reads in this call see an empty string rather than null.
        if (workLogId == null) {
            workLogId = "";
            ToastUtil.show(this, "未获取到工程id");
            finish();
        }
        initViews();
        loadWorkLog();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
