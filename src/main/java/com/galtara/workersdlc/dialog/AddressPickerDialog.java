/*
 * Lets the user pick a province, city and district from three cascading wheels backed by
 * AddressDao. The constructor preloads the lists along the first entry of each level; onCreate
 * builds the wheels, and AddressWheelListener calls updateCascade on every wheel change to requery
 * the lower levels and swap in new adapters. The commit text's AddressCommitClickListener reads
 * the wheel positions, clamps them against the current lists and passes the joined address to
 * OnTextPickListener.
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
import com.galtara.workersdlc.database.AddressDao;
import com.galtara.workersdlc.entry.AddrDbInfo;
import com.galtara.workersdlc.view.WheelView;

import java.util.ArrayList;

/**
 * Three wheels showing provinces, cities and districts, in that order.
 */
@SuppressLint("InlinedApi")
public class AddressPickerDialog extends Dialog {
	private Context context;
	private boolean canceledOnTouchOutside = true;
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView districtWheel;
	private TextView commitTextView;
	OnTextPickListener listener;
	/**
	 * Filled only by AddressCommitClickListener at commit time; the wheels hold the live
	 * positions.
	 */
	int provinceIndex = 0;
	int cityIndex = 0;
	int districtIndex = 0;
    private AddressDao dbHelper;
    /**
     * cities and districts are replaced by updateCascade; the commit listener reads whichever
     * lists are current.
     */
    ArrayList<AddrDbInfo> provinces;
    ArrayList<AddrDbInfo> cities;
    ArrayList<AddrDbInfo> districts;

	/**
	 * Queries level 1 with parent 0, then level 2 under the first province, then level 3 under the
	 * first city, so all wheels open on matching data.
	 */
	public AddressPickerDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		dbHelper = new AddressDao(context);
		provinces = dbHelper.queryAddresses(1, 0);
		if(provinces.size()>0){
			cities = dbHelper.queryAddresses(2, provinces.get(0).id);
		}
		if(cities.size()>0){
			districts = dbHelper.queryAddresses(3, cities.get(0).id);
		}
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ad_wheel_data_dialog, null);
		this.setContentView(view);
		// for wheel
		commitTextView = view.findViewById(R.id.ad_wheelview_commit_txt);
		provinceWheel = view.findViewById(R.id.ad_wheel_date_year);
		provinceWheel.setVisibleItems(3);
		cityWheel = view.findViewById(R.id.ad_wheel_date_month);
		cityWheel.setVisibleItems(3);
		districtWheel = view.findViewById(R.id.ad_wheel_date_day);
		districtWheel.setVisibleItems(3);
		
		//set listener
		commitTextView.setOnClickListener(new AddressCommitClickListener(this));
		// One listener serves all three wheels, so even a district change reruns both queries.
		AddressWheelListener wheelListener = new AddressWheelListener(this);
		provinceWheel.addChangingListener(wheelListener);
		cityWheel.addChangingListener(wheelListener);
		districtWheel.addChangingListener(wheelListener);
		//set adapters
		provinceWheel.setViewAdapter(new AddrWheelAdapter(this,context,provinces));

		cityWheel.setViewAdapter(new AddrWheelAdapter(this,context,cities));
		

		districtWheel.setViewAdapter(new AddrWheelAdapter(this,context,districts));
		
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full ScreenMetrics.x width, not the 80% the other dialogs use.
		lp.width = DisplayHelper.ScreenMetrics.x;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}
	public void setListener(OnTextPickListener listener){
		this.listener=listener;
	}
	// 省份变化后重新加载城市和区县
	void updateCascade(WheelView provinceWheel,WheelView cityWheel,WheelView districtWheel){
		// The province position picks the parent id for the new city list.
		final int curr1 =  provinceWheel.getCurrentItem();
		cities = dbHelper.queryAddresses(2, provinces.get(curr1).id);
		cityWheel.setViewAdapter(new AddrWheelAdapter(this,context,cities));
		// Read after the city adapter is swapped, so whatever position the city wheel then reports
		// picks the parent for the district query.
		final int curr2 = cityWheel.getCurrentItem();
		districts = dbHelper.queryAddresses(3, cities.get(curr2).id);
		districtWheel.setViewAdapter(new AddrWheelAdapter(this,context,districts));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

}
