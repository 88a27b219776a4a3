/*
 * Click handler for a WorkerListAdapter row that dials the phone number of the engineer at a fixed
 * row index.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

import com.galtara.workersdlc.MyApplication;

class CallPhoneClickListener implements View.OnClickListener {

	private final int position;
    final WorkerListAdapter adapter;

   CallPhoneClickListener(WorkerListAdapter adapter,int p) {
        this.adapter = adapter;
       position=p;
	}

	@Override
	public void onClick(View v) {
        // The engineer is looked up when the click happens, not when the row is bound, so that
        // index must still exist in the engineers list at that moment.
        MyApplication.dial(adapter.context, adapter.engineers.get(position).phone);
	}

}
