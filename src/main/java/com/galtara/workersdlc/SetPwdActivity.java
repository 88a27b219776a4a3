/*
 * Last step of a password reset: takes the phone and SMS code from the intent extras, asks for the
 * new password twice, and sends all three through WorkerApi.findPassword, with the reply going to
 * ChangePwdCallback. Back leads to FindPwdActivity.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;

public class SetPwdActivity extends Activity implements View.OnClickListener {

	private TextView phoneTxt;
	private TextView commitTxt;
	private EditText pwdEdt;
	private EditText pwdTwoEdt;

	/**
	 * Replaced in onCreate by the "phone" and "code" extras; getStringExtra returns null when an
	 * extra is missing.
	 */
	private String phone = "";
	private String code = "";

	private void initView() {
		TitleBarUtils.setTitleWithListener(this, "重置密码", new ForgotPwdClickListener(this));
		phoneTxt = findViewById(R.id.at_setpwd_phone_txt);
		commitTxt = findViewById(R.id.at_setpwd_commit_txt);
		pwdEdt = findViewById(R.id.at_setpwd_pwd_edt);
		pwdTwoEdt = findViewById(R.id.at_setpwd_pwdtwo_edt);
		commitTxt.setOnClickListener(this);
		// The extras must be read before initView runs, because it displays the phone.
		phoneTxt.setText(phone);
	}

	private void resetPwd(String phone, String code, String pwd) {
		WorkerApi api = new WorkerApi();
		api.findPassword(this, phone, code, pwd, new ChangePwdCallback(this));
	}

	private void submit() {
		String password = pwdEdt.getText().toString();
		String pwdtwo = pwdTwoEdt.getText().toString();
		// An empty password is rejected first; after that the two entries must match exactly, with
		// no other rule on length or content.
		if (CommonUtils.isEmpty(password)) {
			ToastUtil.show(this, "请输入密码");
			return;
		}
		if (!password.equals(pwdtwo)) {
			ToastUtil.show(this, "两次密码不一致，请确认");
			return;
		}
		resetPwd(phone, code, password);
	}

	@Override
	public void onBackPressed() {
		// Opens FindPwdActivity and finishes this screen before the default back handling runs.
		MyApplication.startActivityOf(this, FindPwdActivity.class);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
		setContentView(R.layout.at_setpwd_layout);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_setpwd_commit_txt:
			submit();
			break;
		default:
			break;
		}
	}

}
