/*
 * Offers two text options and reports a tap as index 0 or 1 to an OnPhotoOptionClickListener
 * through PhotoOneClickListener and PhotoTwoClickListener, each of which then dismisses the
 * dialog. Views are inflated and wired in onCreate via initView; the window takes 80% of
 * DisplayHelper.ScreenMetrics.x and wraps its content height.
 */
package com.galtara.workersdlc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;

/**
 * Dialog
 */
@SuppressLint("InlinedApi")
public class PhotoDialog extends Dialog {
	private Context context;
	private boolean canceledOnTouchOutside = true;
	private TextView oneTextView;
	private TextView twoTextView;
	/**
	 * Package-visible for the option click listeners; stays null until setListener is called, and
	 * while null taps only dismiss.
	 */
	OnPhotoOptionClickListener listener;
	private String oneText = "";
	private String twoText = "";

	public PhotoDialog(Context context,String one,String two) {
		super(context, R.style.dialog);
		this.context = context;
		this.oneText = one;
		this.twoText = two;
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ad_list_item_photo_dialog, null);
		this.setContentView(view);
		oneTextView = view.findViewById(R.id.ad_list_dialog_one_txt);
		twoTextView = view.findViewById(R.id.ad_list_dialog_two_txt);
		oneTextView.setText(oneText);
		twoTextView.setText(twoText);

		oneTextView.setOnClickListener(new PhotoOneClickListener(this));
		twoTextView.setOnClickListener(new PhotoTwoClickListener(this));
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Example: a ScreenMetrics.x of 720 gives 576.
		lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}
	/**
	 * Works before or after show, since the click listeners read this field at tap time.
	 */
	public void setListener(OnPhotoOptionClickListener listener){
		this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
