/*
 * Shows a content text with an OK button and a close image. OK passes the content text to the
 * OnPriceConfirmListener given at construction and dismisses; close only dismisses. Views are
 * built in onCreate through initView, and the window is 80% of DisplayHelper.ScreenMetrics.x wide.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;

/**
 * Dialog
 */
@SuppressLint("InlinedApi")
public class PriceDialog extends Dialog {
	private Context context;
	private ImageView closeImageView;
	private TextView okTextView;
	/**
	 * May be null, in which case OK only dismisses.
	 */
	OnPriceConfirmListener callback;
	/**
	 * Package-visible because PriceOkClickListener reads its text at tap time, so the confirmed
	 * value is whatever the view shows at that moment.
	 */
	TextView contextTextView;

	public PriceDialog(Context context,OnPriceConfirmListener callback) {
		super(context, R.style.dialog);
		this.context = context;
		this.callback = callback;
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ap_dialog_price_layout, null);
		this.setContentView(view);
		closeImageView = view.findViewById(R.id.ap_dialog_close_img);
		okTextView = view.findViewById(R.id.ap_dialog_ok_txt);
		contextTextView = view.findViewById(R.id.ap_dialog_context_txt);
		closeImageView.setOnClickListener(new PriceCloseClickListener(this));
		okTextView.setOnClickListener(new PriceOkClickListener(this));
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		// Unlike the other dialogs, this is fixed to true with no field behind it.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
