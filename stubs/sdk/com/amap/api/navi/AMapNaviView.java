// Stand-in for the AMap navigation SDK: the navigation view as a plain FrameLayout (no map rendering) holding an exit
// button that reports onNaviCancel to its AMapNaviViewListener.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {

	private AMapNaviViewListener listener;

	public AMapNaviView(Context context) {
		this(context, null);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView exit = new TextView(context);
		exit.setText("退出导航");
		exit.setOnClickListener(v -> {
			if (listener != null) {
				listener.onNaviCancel();
			}
		});
		addView(exit);
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Only screenAlwaysBright takes effect here, through setKeepScreenOn; the SDK applies the
	 * other options too.
	 */
	public void setViewOptions(AMapNaviViewOptions options) {
		setKeepScreenOn(options.screenAlwaysBright);
	}
}
