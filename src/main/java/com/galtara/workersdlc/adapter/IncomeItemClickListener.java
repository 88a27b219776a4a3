/*
 * Click handler that IncomeListAdapter.getView builds for each row. It holds that row's IncomeInfo
 * and starts the detail screen through the adapter's context.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.IncomeDetailActivity;
import com.galtara.workersdlc.entry.IncomeInfo;

/**
 * Opens IncomeDetailActivity for one income row, with IncomeInfo.iddtl under "id".
 */
class IncomeItemClickListener implements View.OnClickListener {

    private final IncomeInfo info;

    final IncomeListAdapter adapter;

    IncomeItemClickListener(IncomeListAdapter adapter, IncomeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The activity is started with the context given to IncomeListAdapter's constructor.
        intent.setClass(adapter.context, IncomeDetailActivity.class);
        intent.putExtra("id", info.iddtl);
        adapter.context.startActivity(intent);
    }
}
