/*
 * Shows one project-payment record chosen by the "id" extra. initViews first fills the labels from
 * an empty IncomeDetailInfo. loadDetail then shows any copy cached in LocationDao and asks
 * WorkerApi for the same record, sending the reply to an IncomeDetailCallback given this activity.
 * The cache and the request both use the user's tel followed by the id as the key. showDetail is
 * package-visible, so other classes in the package can redraw the labels.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.entry.IncomeDetailInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class IncomeDetailActivity extends Activity {

	private TextView addrText;
	private TextView workText;
	private TextView timeText;
	private TextView nameText;
	private TextView bankNameText;
	private TextView bankAccountText;
	private TextView serverNameText;
	private TextView serverBankText;
	private TextView serverNumText;
	
	/**
	 * Never null after onCreate, because a missing extra becomes "".
	 */
	private String incomeId = "";
	
	/**
	 * Shows the cached record if there is one. Returns its "hash" entry parsed as an int, or 0
	 * when nothing is cached; loadDetail ignores this value.
	 */
	private int fetchDetail(String id){
		LocationDao locationDao = new LocationDao(this);
		// The key is tel and id joined as text, e.g. tel "555" and id "42" give "55542". This
		// needs userInfo to be non-null.
		HashMap<String, Object> map = locationDao.getIncomeDetail(MyApplication.userInfo.tel+id);
		
		int ret = 0;
		if(map!=null){
			// Relies on a non-null "hash" entry whenever a row exists.
			String hash = map.get("hash").toString();
			ret = CommonUtils.parseIntSafe(hash);
			
			// A "content" entry of the wrong type throws a ClassCastException here. It is caught
			// and printed, and the labels stay as they were.
			try {
				IncomeDetailInfo info = (IncomeDetailInfo) map.get("content");
				showDetail(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	private void initViews(){
		
		TitleBarUtils.setTitle(this, "工程款详情");
		
		addrText = findViewById(R.id.at_income_detail_addr_txt);
		workText = findViewById(R.id.at_income_detail_work_txt);
		timeText = findViewById(R.id.at_income_detail_time_txt);
		nameText = findViewById(R.id.at_income_detail_name_txt);
		bankNameText = findViewById(R.id.at_income_detail_bankname_txt);
		bankAccountText = findViewById(R.id.at_income_detail_bankaccount_txt);
		serverNameText = findViewById(R.id.at_income_detail_servername_txt);
		serverBankText = findViewById(R.id.at_income_detail_serverbank_txt);
		serverNumText = findViewById(R.id.at_income_detail_servernum_txt);
		
		// The labels get values from a freshly built record before any cached or fetched data
		// arrives.
		showDetail(new IncomeDetailInfo());
		loadDetail(incomeId);
	}
	
	void showDetail(IncomeDetailInfo info){
		// A null record leaves every label unchanged.
		if(info!=null){
			// ""+ turns each field into text, so a null field shows as the word null.
			addrText.setText(""+info.clienthouresadd);
			workText.setText(""+info.typeofworker);
			timeText.setText(""+CommonUtils.formatTime(info.bookeddate));
			nameText.setText(""+info.takeclasses);
			bankNameText.setText(""+info.worker_accountpayment);
			bankAccountText.setText(""+info.workerbankcardno);
			serverNameText.setText(""+info.bookkeepersignature);
			serverBankText.setText(""+info.accountpayment);
			serverNumText.setText(""+info.tradeid);
		}
		
	}
	
	private void loadDetail(String id){
		// The cached copy is shown synchronously, before the network request starts.
		fetchDetail(id);
		
		WorkerApi workerApi = new WorkerApi();
		workerApi.getWorkerProjectFundsDetail(this, MyApplication.userInfo.tel+id, id, new IncomeDetailCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_income_detail_layout);
		
		incomeId = getIntent().getStringExtra("id");
		if(incomeId == null){
			incomeId = "";
		}
		
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
