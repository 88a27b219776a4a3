/*
 * Fills in an Activity's shared title-bar views, setting the title text and the back image's click
 * action, and offers a double-click guard whose timestamp is shared by all callers.
 */
package com.galtara.workersdlc.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtara.workersdlc.R;

public class TitleBarUtils {
	private static long lastClickTime=0;
	/**
	 * The Activity's layout must contain both view ids. Appending "" turns a null title into the
	 * text "null".
	 */
	public static void setTitle(Activity context,String title){
		ImageView backImage=context.findViewById(R.id.az_title_include_back_img);
		TextView titleTxt=context.findViewById(R.id.az_title_include_txt);
		titleTxt.setText(title+"");
		backImage.setOnClickListener(new FinishClickListener(context));
	}
	
	public static void setTitleWithListener(Activity context,String title,View.OnClickListener onClickListener){
		ImageView backImage=context.findViewById(R.id.az_title_include_back_img);
		TextView titleTxt=context.findViewById(R.id.az_title_include_txt);
		titleTxt.setText(title+"");
		backImage.setOnClickListener(onClickListener);
	}
	
	/**
	 * Returns true when called within 500 ms of the previous call. Every call resets the
	 * timestamp, so taps 400 ms apart keep returning true.
	 */
	public static boolean isDoubleClick(){
		boolean isDouble=false;
		if(System.currentTimeMillis()-lastClickTime>500){
			isDouble=false;
			lastClickTime=System.currentTimeMillis();
		}else{
			isDouble=true;
			lastClickTime=System.currentTimeMillis();
		}
		return isDouble;
	}
}
