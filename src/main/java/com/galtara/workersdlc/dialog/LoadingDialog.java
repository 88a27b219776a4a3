/*
 * A progress dialog that takes its window look from the dialog_progress style and its content from
 * at_dialog_progress_layout. The context it keeps is used only to inflate that layout.
 */
package com.galtara.workersdlc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.galtara.workersdlc.R;

/**
 * Sets no window size and no outside-touch rule, so those come from the dialog_progress style.
 */
public class LoadingDialog extends Dialog {
	private Context context;
	public LoadingDialog(Context context) {
		super(context, R.style.dialog_progress);
		this.context = context;
	}
	/**
	 * Called from onCreate, so the layout is inflated on first show, not in the constructor.
	 */
	public void initView() {
		// With a null root the layout's own root width and height are not applied, and
		// setContentView uses the window's defaults.
		View view = LayoutInflater.from(context).inflate(
				R.layout.at_dialog_progress_layout, null);
		this.setContentView(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
