/*
 * Settings screen that sends each row tap to its action. Three rows open WebActivity with a page
 * code in the "start_web" extra; others open feedback, dial the number shown in the service phone
 * field, or ask the server for the app version. Clearing the cache and logging out first show a
 * confirmation dialog, and the matching action is carried out by ClearCacheDialogListener or
 * LogoutDialogListener, each given its dialog. The version reply goes to SetVersionCallback, and
 * showUpdateDialog is package-visible so that code outside this class can open the update prompt.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.FileUtil;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

public class SetActivity extends Activity implements View.OnClickListener {
	private LinearLayout problemLinear;
	private LinearLayout agreementLinear;
	private LinearLayout moneyLinear;
	private LinearLayout feedbackLinear;
	private LinearLayout checkNewLinear;
	private LinearLayout cleanCacheLinear;
	private LinearLayout phoneLinear;

	private TextView exitTxt;
	private TextView servicePhoneTxt;

	/**
	 * Package-visible, so code outside this class can change the cache size text.
	 */
	TextView cacheTxt;

	private TextView versionTxt;

	private void initView() {
		TitleBarUtils.setTitle(this, "设置");
		problemLinear = findViewById(R.id.at_set_problem_Linear);
		agreementLinear = findViewById(R.id.at_set_agreement_Linear);
		moneyLinear = findViewById(R.id.at_set_money_Linear);
		feedbackLinear = findViewById(R.id.at_set_feedback_Linear);
		checkNewLinear = findViewById(R.id.at_set_checknew_Linear);
		cleanCacheLinear = findViewById(R.id.at_set_cleancha_Linear);
		phoneLinear = findViewById(R.id.at_set_phone_Linear);

		exitTxt = findViewById(R.id.at_set_exit_logtin_txt);
		servicePhoneTxt = findViewById(R.id.at_set_service_phone_txt);
		cacheTxt = findViewById(R.id.at_set_chach_txt);
		versionTxt = findViewById(R.id.at_set_version_txt);

		versionTxt.setText("当前版本  " + MyApplication.getVersionName(this));
		// The cache size shown is that of the picture directory, with an M suffix added here.
		cacheTxt.setText(FileUtil.getFileSize(FileUtil.getPictureDir(), 3) + "M");
		setListeners();
	}

	private void openWeb(int webType) {
		Intent intent = new Intent();
		intent.setClass(this, WebActivity.class);
		intent.putExtra("start_web", webType);
		startActivity(intent);
	}

	/**
	 * The update dialog is built once and reused; later calls change only its hint and text.
	 */
	EditTextDialog dialog;

	final void showUpdateDialog(String content, String note, boolean forced) {
		if (dialog == null) {
			// Only the first call's forced value shapes the dialog, passed inverted as the last
			// argument; later calls reuse the dialog as built.
			dialog = new EditTextDialog(this, "", note, "", "更新", "取消", true, !forced);
		}
		dialog.setInputHint(content);
		dialog.show();
		// The note is given as the dialog message when it is built and is also set as its input
		// text once it is showing.
		dialog.setInputText(note);
	}

	private void setListeners() {
		problemLinear.setOnClickListener(this);
		agreementLinear.setOnClickListener(this);
		moneyLinear.setOnClickListener(this);
		feedbackLinear.setOnClickListener(this);
		checkNewLinear.setOnClickListener(this);
		cleanCacheLinear.setOnClickListener(this);
		phoneLinear.setOnClickListener(this);
		exitTxt.setOnClickListener(this);
	}

	private void checkNewVersion() {
		WorkerApi api = new WorkerApi();
		api.getAppVersion(this, new SetVersionCallback(this));
	}

	@Override
	public void onClick(View v) {
		// This local variable shadows the field, so the confirmation dialogs opened here never
		// replace the cached update dialog.
		EditTextDialog dialog;
		switch (v.getId()) {
		case R.id.at_set_problem_Linear: // 常见问题
			openWeb(768);
			break;
		case R.id.at_set_agreement_Linear: // 关于用户协议
			openWeb(1024);
			break;
		case R.id.at_set_money_Linear: // 如何获得收入
			openWeb(1280);
			break;
		case R.id.at_set_feedback_Linear: // 意见反馈
			MyApplication.startActivityOf(this, FeedBackActivity.class);
			break;
		case R.id.at_set_checknew_Linear: // 检查最新版
			checkNewVersion();
			break;
		case R.id.at_set_cleancha_Linear: // 清空缓存
			dialog = new EditTextDialog(this, "", "是否清除缓存数据？", "", "清除", "取消", true, true);
			dialog.show();
			dialog.setListener(new ClearCacheDialogListener(this, dialog));
			break;
		case R.id.at_set_phone_Linear: // 拨打服务热线
			// Dials whatever text the service phone view holds when tapped.
			MyApplication.dial(this, servicePhoneTxt.getText().toString());
			break;
		case R.id.at_set_exit_logtin_txt: // 退出登录
			dialog = new EditTextDialog(this, "", "是否退出登录？", "", "退出", "取消", true, true);
			dialog.show();
			dialog.setListener(new LogoutDialogListener(this, dialog));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_set_layout);
		initView();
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
