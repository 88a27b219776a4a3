/*
 * Click handler for a WorkerListAdapter row that opens an SMS to the phone number of the engineer
 * at a fixed row index.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

import com.galtara.workersdlc.MyApplication;

class SendSmsClickListener implements View.OnClickListener {

	private final int position;
    final WorkerListAdapter adapter;

   SendSmsClickListener(WorkerListAdapter adapter,int p) {
        this.adapter = adapter;
       position=p;
	}

	@Override
	public void onClick(View v) {
        // The index is resolved against the engineers list at click time, so that entry must still
        // exist then.
        MyApplication.sendSms(adapter.context,adapter.engineers.get(position).phone);
	}

}
