/*
 * Shows two text options, each paired with a marker image, and reports a tap on either to an
 * OnAdItemClickListener. Views are built in onCreate through initView; four separate click
 * listener classes then read this dialog's package-visible fields, call the listener, move the
 * marker and dismiss. The type given at construction decides which marker starts visible, and the
 * window takes 80% of DisplayHelper.ScreenMetrics.x.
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
public class AdListDialog extends Dialog {
	private Context context;
	private boolean canceledOnTouchOutside = true;
	/**
	 * Package-visible so the image and text click listeners can read the texts and toggle the
	 * markers.
	 */
	TextView oneTextView;
	TextView twoTextView;
	ImageView oneImageView;
	ImageView twoImageView;
	OnAdItemClickListener listener;
	private String oneText = "";
	private String twoText = "";
	/**
	 * Passed unchanged as the which argument by all four click listeners.
	 */
	int selectedIndex = 0;
	/**
	 * 1 starts with the first marker shown; any other value shows the second.
	 */
	private int type = 0;

	/**
	 * Leaves listener null; until setListener is called, taps only dismiss the dialog.
	 */
	public AdListDialog(Context context,String one,String two,int type) {
		super(context, R.style.dialog);
		this.context = context;
		this.oneText = one;
		this.twoText = two;
		this.type = type;
	}
	public AdListDialog(Context context,String one,String two,OnAdItemClickListener listener,int type) {
		super(context, R.style.dialog);
		this.context = context;
		oneText  = one;
		twoText = two;
		this.listener = listener;
		this.type = type;
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ad_list_item_dialog, null);
		this.setContentView(view);
		oneTextView = view.findViewById(R.id.ad_list_dialog_one_txt);
		oneImageView = view.findViewById(R.id.ad_list_dialog_one_img);
		twoTextView = view.findViewById(R.id.ad_list_dialog_two_txt);
		twoImageView = view.findViewById(R.id.ad_list_dialog_two_img);
		oneTextView.setText(oneText);
		twoTextView.setText(twoText);
		if(type == 1){
			oneImageView.setVisibility(View.VISIBLE);
			twoImageView.setVisibility(View.INVISIBLE);
		}else{
			oneImageView.setVisibility(View.INVISIBLE);
			twoImageView.setVisibility(View.VISIBLE);
		}
		
		oneImageView.setOnClickListener(new ImageOneClickListener(this));
		twoImageView.setOnClickListener(new ImageTwoClickListener(this));
		oneTextView.setOnClickListener(new TextOneClickListener(this));
		twoTextView.setOnClickListener(new TextTwoClickListener(this));
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The cast truncates: a ScreenMetrics.x of 1081 gives 864.8, stored as 864.
		lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.8); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}
	public void setListener(OnAdItemClickListener listener){
		this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
