/*
 * Collects a request for a new project: the user picks one of four arrival-time check boxes,
 * enters an address and a description, and the commit button sends them through WorkerApi. The
 * boxes behave like a radio group because the first selection and every change listener go through
 * selectOption, which checks one box and clears the other three. commit turns the checked box into
 * a code from 1 to 4 and passes the server reply to ProjectGetCallback.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

public class ProjectGetActivity extends Activity {

	private CheckBox oneCheck;
	private CheckBox twoCheck;
	private CheckBox threeCheck;
	private CheckBox fourCheck;

	private EditText addrEdt;
	private EditText contentEdt;

	private TextView commitTxt;

	/**
	 * Code of the chosen arrival time, 1 to 4 in box order; 0 means no box is checked, and commit
	 * then stops before any request.
	 */
	private int selectedTime = 0;

	private void initView() {
		TitleBarUtils.setTitle(this, "申请新工程");

		oneCheck = findViewById(R.id.at_project_get_one_check);
		twoCheck = findViewById(R.id.at_project_get_two_check);
		threeCheck = findViewById(R.id.at_project_get_three_check);
		fourCheck = findViewById(R.id.at_project_get_four_check);

		addrEdt = findViewById(R.id.at_project_get_addr_edt);
		contentEdt = findViewById(R.id.at_project_get_content_edt);

		commitTxt = findViewById(R.id.at_project_get_commit_txt);
		// The first box is preselected before the listeners are attached, so setting this first
		// state fires none of them.
		selectOption(1);
		commitTxt.setOnClickListener(new ProjectGetClickListener(this));

		setListeners();
	}

	final void selectOption(int position) {
		oneCheck.setChecked(position == 1);
		twoCheck.setChecked(position == 2);
		threeCheck.setChecked(position == 3);
		fourCheck.setChecked(position == 4);
	}

	private void setListeners() {
		oneCheck.setOnCheckedChangeListener(new ProjectGetOneWeekListener(this));
		twoCheck.setOnCheckedChangeListener(new ProjectGetTwoWeeksListener(this));
		threeCheck.setOnCheckedChangeListener(new ProjectGetOneMonthListener(this));
		fourCheck.setOnCheckedChangeListener(new ProjectGetOverOneMonthListener(this));
	}

	/*
	 * api:申请新工程
	 */
	final void commit() {
		// Boxes are tested in order, so if several were checked the lowest position would win;
		// with boxes two and four checked the code is 2.
		if (oneCheck.isChecked()) {
			selectedTime = 1;
		} else if (twoCheck.isChecked()) {
			selectedTime = 2;
		} else if (threeCheck.isChecked()) {
			selectedTime = 3;
		} else if (fourCheck.isChecked()) {
			selectedTime = 4;
		} else {
			selectedTime = 0;
		}
		if (selectedTime == 0) {
			ToastUtil.show(this, "请选择一个到岗时间");
			return;
		}
		String addr = addrEdt.getText().toString();
		String content = contentEdt.getText().toString();

		WorkerApi api = new WorkerApi();
		// The code is sent as a string, for example "3" for the third box, while address and
		// content are sent as typed and may be empty.
		api.applyNewProject(this, selectedTime + "", addr, content, new ProjectGetCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_project_get_layout);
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
