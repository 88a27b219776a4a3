/*
 * Runs account sign-up: phone number, SMS code, a password typed twice, a worker type, acceptance
 * of the agreement and, for workers already with a partner company, a name and a branch. On create
 * it opens a yes/no question about partner-company membership and loads the branch list from
 * LocationDao, falling back to WorkerApi when nothing is stored or the stored value cannot be
 * read. Listener and callback classes are given this activity, and the package-visible fields
 * workType, isCompany, selectedArea, areaDialog and loadingDialog are what submit reads when it
 * validates and calls register. Back press leaves through goLogin to LoginActivity.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.AreaPickerDialog;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.LoadingDialog;
import com.galtara.workersdlc.dialog.WorkerTypeDialog;
import com.galtara.workersdlc.entry.AreaInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqisterActivity extends Activity implements View.OnClickListener {

	private EditText phoneEdt;
	private EditText codeEdt;
	private EditText pwdEdt;
	private EditText pwdTwoEdt;

	TextView getCodeTxt;
	private TextView commitTxt;

	private ImageView agreementImg;
	private TextView agreementTxt;

	TextView workerTxt; // 工种
	private LinearLayout isWorkLinear;
	private EditText nameEdt;
	TextView companyTxt; // 公司

	private RegisterCountdownTimer countDownTimer;
	/**
	 * The code button countdown lasts 60 000 ms in 1 000 ms ticks, so it gives 60 ticks.
	 */
	private long totalMillis = 60 * 1000;
	private long intervalMillis = 1000;

	private WorkerTypeDialog workerDialog;

	EditTextDialog confirmDialog = null; // 询问是否已经是合作公司的工人
	AreaPickerDialog areaDialog = null; // 分公司
	LoadingDialog loadingDialog = null; // 加载

	String workType = ""; // 工种
	boolean isCompany = false; // 是否已经是合作公司的工人
	AreaInfo selectedArea; // 分公司

	/*
	 * 弹出询问框(是否已经是合作公司的工人)
	 */
	private void showWorkerDialog() {
		confirmDialog = new EditTextDialog(this, "", "请问您是否已经是甲公司或乙公司的工人？", "", "是", "否", true, false);
		confirmDialog.show();
		// The listener is attached after show; isCompany, which submit reads, stays false until it
		// is set elsewhere.
		confirmDialog.setListener(new RegisterDialogListener(this));
	}

	/*
	 * api:获取验证码
	 */
	private void requestCode(String phone) {
		WorkerApi api = new WorkerApi();
		api.getVcode(this, phone, "1", new RegisterSmsCallback(this));
	}

	/*
	 * api:注册
	 */
	private void register(String phone, String code, String pwdOne, String workType, String username, String companyCode) {
		WorkerApi api = new WorkerApi();
		// The loading dialog appears before the request is sent. RegisterResultListener gets the
		// phone and password along with the server reply.
		showLoading();
		api.register(this, phone, pwdOne, code, workType, username, companyCode, new RegisterResultListener(this, phone, pwdOne));
	}

	void showAreaDialog(ArrayList<AreaInfo> area) {
		// Only builds the picker; it is shown later when the company field is tapped.
		areaDialog = new AreaPickerDialog(this, area, new RegisterAreaListener(this));
	}

	final void goLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		// finish takes the sign-up screen off the back stack, so back from the login screen does
		// not return here.
		finish();
	}

	private void initView() {
		TitleBarUtils.setTitleWithListener(this, "注册", new RegisterClickListener(this));

		phoneEdt = findViewById(R.id.at_reg_phone_edt);
		codeEdt = findViewById(R.id.at_reg_code_edt);
		pwdEdt = findViewById(R.id.at_reg_pwd_edt);
		pwdTwoEdt = findViewById(R.id.at_reg_pwd_two_edt);
				
		getCodeTxt = findViewById(R.id.at_reg_get_code_txt);
		commitTxt = findViewById(R.id.at_req_commit_txt);

		agreementTxt = findViewById(R.id.at_req_greement_txt);
		agreementImg = findViewById(R.id.at_req_greement_img);

		workerTxt = findViewById(R.id.at_req_worker_txt);
		isWorkLinear = findViewById(R.id.at_req_iswork_linear);
		nameEdt = findViewById(R.id.at_req_name_edt);
		companyTxt = findViewById(R.id.at_req_gs_txt);

		getCodeTxt.setOnClickListener(this);
		commitTxt.setOnClickListener(this);
		agreementTxt.setOnClickListener(this);
		agreementImg.setOnClickListener(this);
		workerTxt.setOnClickListener(this);
		companyTxt.setOnClickListener(this);

		// 已阅读并同意《用户注册协议》
		String source = "已阅读并同意<font color=#3d84ff>《用户注册协议》</font>";
		// Html.fromHtml applies the font tag, so only the agreement title is shown in blue.
		agreementTxt.setText(Html.fromHtml(source));
	}

	/*
	 * 注册
	 */
	private void submit() {
		String phone = phoneEdt.getText().toString();
		String code = codeEdt.getText().toString();
		String pwdOne = pwdEdt.getText().toString();
		String pwdTwo = pwdTwoEdt.getText().toString();
		String name = nameEdt.getText().toString();
		String companyCode = "";
		// Checks run in this order and only the first failure is shown as a toast; register is
		// called only when every check passes.
		if (!CommonUtils.isPhoneNumber(phone)) {
			ToastUtil.show(this, "请先输入正确手机号");
		}
		else if (CommonUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入手机收到的验证码");
		}
		else if (pwdOne.length()==0) {
			ToastUtil.show(this, "请输入密码");
		}
		else if (!pwdOne.equals(pwdTwo)) {
			ToastUtil.show(this, "两次密码输入不一致");
		}
		else if (this.workType.equals("")) {
			ToastUtil.show(this, "请阅选取工种");
		}
		else if (!agreementImg.isSelected()) {
			ToastUtil.show(this, "请阅读并同意用户协议");
		}
		else {
			// 姓名
			if (isCompany) {
				if (CommonUtils.isEmpty(name)) {
					ToastUtil.show(this, "请输入姓名");
					return;
				}
				if (selectedArea == null) {
					ToastUtil.show(this, "请选择分公司");
					return;
				}
				companyCode = selectedArea.code; // 分公司
			}
			// api:注册
			register(phone, code, pwdOne, this.workType, name, companyCode);
		}
	}

	private void sendCode() {
		String phone = phoneEdt.getText().toString();
		if (CommonUtils.isPhoneNumber(phone)) {
			// The code request goes out first and the countdown starts right away, without waiting
			// for the reply; with an invalid number neither happens.
			requestCode(phone);
			if (countDownTimer == null) {
				// The timer is created once and reused for later requests.
				countDownTimer = new RegisterCountdownTimer(this, totalMillis, intervalMillis);
			}
			countDownTimer.start();
		}
		else {
			ToastUtil.show(this, "请先输入正确手机号");
		}
	}

	/*
	 * 加载分公司信息
	 */
	private void loadAreas() {
		LocationDao dao = new LocationDao(this);
		HashMap<String, Object> result = dao.getArea();
		if (result != null) {
			try {
				// The stored map should hold the branch list under "content"; a failed cast or a
				// missing entry throws here, and the catch falls back to the network request. An
				// empty list shows nothing and requests nothing.
				ArrayList<AreaInfo> area = (ArrayList<AreaInfo>) result.get("content");
				if (area.size() > 0) {
					showAreaDialog(area);
				}
			} catch (Exception e) {
				e.printStackTrace();
				requestAreas();
			}
		}
		else {
			// 加载分公司信息
			requestAreas();
		}
	}

	/*
	 * api:下载分公司信息
	 */
	private void requestAreas() {
		WorkerApi api = new WorkerApi();
		api.getAreaList(this, new RegisterListCallback(this));
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}

	public void setCompanyVisible(boolean visible) {
		if (visible) {
			isWorkLinear.setVisibility(View.VISIBLE);
		}
		else {
			// GONE hides the name and company section and also frees its space in the layout.
			isWorkLinear.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// goLogin opens the login screen and finishes this one before the default back handling
		// runs.
		goLogin();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_reg_get_code_txt: // 获取验证码
			sendCode();
			break;
		case R.id.at_req_commit_txt: // 下一步
			submit();
			break;
		case R.id.at_req_greement_txt: // 用户协议
		{
			Intent intent = new Intent();
			intent.setClass(this, WebActivity.class);
			intent.putExtra("start_web", 1024);
			startActivity(intent);
		}
			break;
		case R.id.at_req_greement_img: // 阅读并同意用户协议
			agreementImg.setSelected(agreementImg.isSelected() ? false : true);
			break;

		case R.id.at_req_worker_txt: // 工种
			// A new worker type dialog is built on every tap.
			workerDialog = new WorkerTypeDialog(ReqisterActivity.this, true);
			workerDialog.setListener(new RegisterWorkTypeListener(this));
			workerDialog.show();
			break;
		case R.id.at_req_gs_txt: // 公司
			// Until branch data has been loaded areaDialog is null and the tap does nothing.
			if (areaDialog != null) {
				areaDialog.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_req_layout);
		initView();
		// 弹出询问框(是否已经是合作公司的工人)
		showWorkerDialog();
		// 加载分公司信息
		loadAreas();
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
