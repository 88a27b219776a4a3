/*
 * Shows one non-standard process: the header fields, its replies and an agree/refuse bar. onCreate
 * reads the project id and calls initViews, which binds an empty info object and then calls
 * loadData. loadData binds the locally cached detail stored under the user's phone number plus the
 * id, then requests fresh data from WorkerApi under that same key. Agree and refuse each open a
 * confirmation dialog whose listener gets both this activity and the dialog; submitReply sends the
 * decision for the stored projectId.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.entry.NonstandChildInfo;
import com.galtara.workersdlc.entry.NonstandDetailInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 非标流程详情
 */
public class NostandDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * 房屋地址
	 */
	private TextView houseNameTxt;

	/**
	 * 用户名称
	 */
	private TextView userNameTxt;
	/**
	 * 时间
	 */
	private TextView timeTxt;
	/**
	 * 用户角色
	 */
	private TextView userWorkTxt;
	/**
	 * 非标流程内容
	 */
	private TextView contentTxt;

	/**
	 * 回复列表容器
	 */
	private LinearLayout addLinear;

	/**
	 * 底部Linear
	 */
	LinearLayout bottomLinear;

	/**
	 * 底部左textview
	 */
	private TextView bottomLeftTxt;
	/**
	 * 底部右textview
	 */
	private TextView bottomRightTxt;

	/**
	 * 项目_id
	 */
	private String projectId;

	/**
	 * Reads the cached detail for this user and project, binds it, and returns its stored hash, or
	 * 0 when nothing is cached. The cast is inside the try, so cached content of another type is
	 * only printed and leaves the views unchanged.
	 */
	private int loadDetailHash(String id) {
		int hash = 0;

		LocationDao locationDao = new LocationDao(this);
		HashMap<String, Object> dataMap = locationDao
				.getNonstandDetail(MyApplication.userInfo.tel + id);
		if (dataMap != null) {

			hash = CommonUtils.parseIntSafe((dataMap.get("hash")).toString());
			try {
				bindDetail((NonstandDetailInfo) dataMap.get("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hash;

	}

	private void initViews() {
		TitleBarUtils.setTitle(this, "流程详情");
		houseNameTxt = this
				.findViewById(R.id.at_nostand_house_name_txt);
		userNameTxt = this
				.findViewById(R.id.at_nostand_user_name_txt);
		timeTxt = this.findViewById(R.id.at_nostand_time_txt);
		userWorkTxt = this
				.findViewById(R.id.at_nostand_user_work_txt);
		contentTxt = this.findViewById(R.id.at_nostand_content_txt);
		addLinear = this.findViewById(R.id.at_nostand_add_linear);
		bottomLinear = this
				.findViewById(R.id.at_nostand_bottom_linear);
		bottomLeftTxt = this
				.findViewById(R.id.at_nostand_bottom_left_txt);
		bottomRightTxt = this
				.findViewById(R.id.at_nostand_bottom_right_txt);

		bottomLeftTxt.setOnClickListener(this);
		bottomRightTxt.setOnClickListener(this);

		// Binds a freshly constructed info before any cached or server data exists, so the views
		// are set through bindDetail from the start.
		bindDetail(new NonstandDetailInfo());
		loadData(projectId);
	}

	/**
	 * 加载回复数据
	 * 
	 * @param info
	 */
	private void addReplyView(NonstandChildInfo info) {

		View addView = LayoutInflater.from(this).inflate(
				R.layout.av_nostand_detail_view, null);

		// These locals shadow the activity's header fields of the same names and only touch views
		// inside this row.
		TextView userNameTxt = addView
				.findViewById(R.id.av_nostand_item_name_txt);
		TextView descTxt = addView
				.findViewById(R.id.av_nostand_item_desc_txt);
		TextView timeTxt = addView
				.findViewById(R.id.av_nostand_item_time_txt);

		// The user name gets a trailing colon so the row reads as "name: content".
		userNameTxt.setText(CommonUtils.nullToEmpty(info.userName) + ":");
		descTxt.setText(CommonUtils.nullToEmpty(info.content));
		timeTxt.setText(CommonUtils.formatTime(info.replyTime));

		// The row is inflated without a parent and takes its layout from addLinear when it is
		// appended here.
		addLinear.addView(addView);

	}

	/**
	 * 加载信息
	 */
	private void loadData(String id) {

		// The cached copy is bound first so the screen has content while the network request for
		// the same key is pending.
		loadDetailHash(id);

		WorkerApi workerApi = new WorkerApi();
		workerApi.getNonstandProjectInfo(this,
				MyApplication.userInfo.tel + id, id, new NostandDetailLoadCallback(this));
	}

	/**
	 * 回复
	 */
	final void submitReply(final String content) {

		WorkerApi workerApi = new WorkerApi();
		// Sends the stored projectId rather than a parameter, so this depends on onCreate having
		// set that field.
		workerApi.nonstandardProjectConfirm(this, projectId, content,
				new NostandDetailSubmitCallback(this));
	}

	/**
	 * 绑定数据
	 * 
	 * @param info
	 */
	public void bindDetail(NonstandDetailInfo info) {

		// A null info is ignored and the views keep what an earlier bind put there.
		if (info != null) {
			houseNameTxt.setText(CommonUtils.nullToEmpty(info.hourseAdd));
			userNameTxt.setText(CommonUtils.nullToEmpty(info.createUser));
			timeTxt.setText(CommonUtils.formatTime(info.createTime));
			userWorkTxt.setText(CommonUtils.nullToEmpty(info.userRole));
			contentTxt.setText(CommonUtils.nullToEmpty(info.reason));

			// Only isAgree equal to 0 shows the agree/refuse bar; any other value hides it.
			if (info.isAgree == 0) {
				bottomLinear.setVisibility(View.VISIBLE);
			} else {
				bottomLinear.setVisibility(View.GONE);
			}

			// A null or empty reply list hides the reply container. Otherwise the rows of an
			// earlier bind (the cached copy) are replaced by one row per reply, in list order.
			if (info.replyList != null && info.replyList.size() > 0) {
				addLinear.setVisibility(View.VISIBLE);
				addLinear.removeAllViews();

				for (int i = 0; i < info.replyList.size(); i++) {
					addReplyView(info.replyList.get(i));
				}

			} else {
				addLinear.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.at_nostand_bottom_right_txt: {// 同意

			// The listener is attached after show() and is given the dialog so it can act on it.
			final EditTextDialog dialog = new EditTextDialog(this, "",
					"是否同意非标流程？", "", "同意", "取消", true, true);
			dialog.show();

			dialog.setListener(new NostandDetailAgreeListener(
					this, dialog));
		}
			break;
		case R.id.at_nostand_bottom_left_txt: {// 拒绝
			EditTextDialog dialog = new EditTextDialog(this, "",
					"是否拒绝非标流程？", "", "拒绝", "取消", true, true);
			dialog.show();

			dialog.setListener(new NostandDetailRefuseListener(
					this, dialog));
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.at_nostand_detail_layout);

		// 获取id
		projectId = this.getIntent().getStringExtra("projectId");
		// A missing id becomes an empty string and the screen is closed. finish() does not stop
		// this method, so initViews still runs.
		if (projectId == null) {
			projectId = "";
			ToastUtil.show(this, "未获取到工程id");
			finish();
		}

		initViews();
	}

	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng analytics records the time this screen is
		// visible.
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
