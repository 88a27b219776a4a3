/*
 * First step of password recovery. The user enters a phone number, asks for an SMS code, then
 * types the code; on commit, the phone and code go to SetPwdActivity and this screen closes. A
 * service phone number is shown straight from the cache and then requested again through
 * getServiceTel, whose reply goes to a FindPwdCallback given this activity. Each code request
 * starts a shared countdown timer, which onDestroy cancels.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

public class FindPwdActivity extends Activity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText codeEdit;
	TextView getCodeText;
	private TextView commitText;
	private LinearLayout servicePhoneLayout;
	TextView servicePhoneText;
	
	/**
	 * Created lazily on the first code request and reused after that. 60 000 ms with ticks of 1000
	 * ms gives 60 ticks per run.
	 */
	private FindPwdCountdownTimer countDownTimer;
	private long countDownMillis = 60 * 1000;
	private long countDownInterval = 1000;

	/**
	 * Cache key for the service phone. initViews reads it with "" as the default.
	 */
	String serviceTelKey = "servicetelkey";
	
	private void initViews(){
		
		TitleBarUtils.setTitle(this, "修改密码");
		
		phoneEdit = findViewById(R.id.at_find_phone_edt);
		codeEdit = findViewById(R.id.at_find_code_edt);
		getCodeText = findViewById(R.id.at_find_get_code_txt);
		commitText = findViewById(R.id.at_find_commit_txt);
		
		servicePhoneLayout = findViewById(R.id.at_findpwd_service_phone_linear);
		servicePhoneText = findViewById(R.id.at_findpwd_service_phone_txt);
		
		getCodeText.setOnClickListener(this);
		commitText.setOnClickListener(this);
		servicePhoneLayout.setOnClickListener(this);
		
		servicePhoneText.setText(MyApplication.getCache(serviceTelKey, "").toString());
	}
	
	private void requestCode(String phone){
		WorkerApi workerApi = new WorkerApi();
		
		// The timer is built once and restarted on later requests. It starts before the network
		// call, so the countdown runs even if sending fails.
		if(countDownTimer == null){
			countDownTimer = new FindPwdCountdownTimer(this, countDownMillis, countDownInterval);
		}
		countDownTimer.start();
		
		// "2" is passed to getVcode as given. The reply goes to SmsSentCallback with this
		// activity.
		workerApi.getVcode(this, phone, "2", new SmsSentCallback(this));
	}
	
	private void goToSetPwd(){
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		
		// The phone is checked before the code, so only one message shows at a time. The code is
		// only checked for emptiness here.
		if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this, "请先输入正确手机号");
		} else if (CommonUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入手机收到的验证码");
		} else{
			Intent intent = new Intent(this, SetPwdActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("code", code);
			
			startActivity(intent);
			// finish removes this screen, so Back from SetPwdActivity does not return to it.
			finish();
		}
	}
	
	private void checkPhoneAndRequestCode(){
		String phone = phoneEdit.getText().toString();
		if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this, "请先输入正确手机号");
		} else{
			requestCode(phone);
		}
	}
	
	private void loadServicePhone(){
		WorkerApi workerApi = new WorkerApi();
		workerApi.getServiceTel(this, new FindPwdCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_findpwd_service_phone_linear:
			// Dials whatever text the service phone label holds at the moment of the click.
			MyApplication.dial(this, servicePhoneText.getText().toString());
			break;
		case R.id.at_find_get_code_txt:
			checkPhoneAndRequestCode();
			break;
		case R.id.at_find_commit_txt:
			goToSetPwd();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_findpwd_layout);
		
		initViews();
		loadServicePhone();
		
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

	@Override
	protected void onDestroy() {
		// The null check covers the case where no code was ever requested. Cancelling stops ticks
		// after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
