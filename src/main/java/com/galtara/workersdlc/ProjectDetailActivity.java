/*
 * Shows one project's details and lets the worker act on it: accept or refuse an invitation, bid
 * or cancel a bid, or apply for acceptance. onCreate reads a display mode and a project id from
 * the intent, binds every view, lays the page out for that mode, and asks WorkerApi for the
 * project detail. bindDetail takes a loaded ProjectDetailInfo and rebinds the page from the
 * server's project status. Two fields carry state between steps: displayMode picks the layout and
 * the date and worker formats, and actionState picks what the bottom buttons and their dialogs do.
 * addrInfo is filled from the loaded data and handed to the map page.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.adapter.WorkLogAdapter;
import com.galtara.workersdlc.adapter.WorkerListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.PriceDialog;
import com.galtara.workersdlc.dialog.LoadingDialog;
import com.galtara.workersdlc.entry.AddrInfo;
import com.galtara.workersdlc.entry.ProBaseInfo;
import com.galtara.workersdlc.entry.ProComInfo;
import com.galtara.workersdlc.entry.ProEngIneerInfo;
import com.galtara.workersdlc.entry.ProLogInfo;
import com.galtara.workersdlc.entry.ProPersonInfo;
import com.galtara.workersdlc.entry.ProWorkInfo;
import com.galtara.workersdlc.entry.ProjectDetailInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.galtara.workersdlc.view.ListViewScroll;
import com.galtara.workersdlc.view.RatBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 工程详情
 */
public class ProjectDetailActivity extends Activity implements
        View.OnClickListener {

    /**
     * Intent extra key for the starting display mode; onCreate falls back to STATUS_BIDDING when
     * the extra is absent.
     */
    public static String EXTRA_START_KEY = "startkey";
    /**
     * The three status values are compared to displayMode with ==; applyBaseInfo maps server
     * projectstatus 0, 1 and 2 to bidding, construction and completed.
     */
    public static int STATUS_BIDDING = 0x200;//招标
    public static int STATUS_CONSTRUCTION = 0x100;//施工
    public static int STATUS_COMPLETED = 0x300;//完工

    /**应用状态*/
    private int displayMode = -1;

    /**上一个页面传入的值标识:工程code*/
    String projectId;

    /**工程的地理位置信息*/
    private AddrInfo addrInfo;

    /**
     * Created on the first requestProjectState call and reused after that.
     */
    LoadingDialog loadingDialog;
    //底部的文字按钮
    private LinearLayout bottomLinear;
    /**
     * What these two texts do depends on actionState, which resolveActionState sets and onClick
     * reads.
     */
    private TextView bottomLeftTxt, bottomRightTxt;
    //工程信息
    private TextView proNameTxt, proStateTxt;
    private ImageView proStateImg;
    /**
     * The original-price text gets a strike-through line in bindInfoViews; both texts show the
     * same bid value.
     */
    private TextView proMoneyTxt, proOriginalMoneyTxt;
    private TextView proTypeTxt;
    private TextView proAreaTxt, proWorkAmountTxt;
    private ImageView bidImg;
    private TextView proAddrTxt;
    private ImageView proAddrImg;

    //工程标准
    private TextView proStandardTxt;

    /**工程地址与详情*/
    private LinearLayout proAddrLinear;

    //时间信息
    private TextView startTimeTxt, startTimeLabelTxt;
    //状态文本
    private TextView startStateTxt;

    //结束时间时间项显示
    private TextView endTimeTxt;
    /**
     * Its label text is set by the construction and completed layouts to name what the end-time
     * row shows.
     */
    private TextView endLabelTxt;

    /**工程结束时间layout*/
    private LinearLayout endLinear;

    //评价
    private LinearLayout judgeLinear;
    private TextView judgeNameTxt, judgeTimeTxt, judgeContentTxt;
    /**
     * Set to 5 and made unclickable in the completed layout, then set to each comment's score in
     * bindJudgeComment.
     */
    private RatBarView judgeRatBar;
    /**客户的评价回复*/
    private LinearLayout judgeAddLinear;
    //工作日志
    private LinearLayout workLinear;
    /**
     * Tapping this title opens the full work log page for the current project id.
     */
    private TextView workTitleTxt;
    private ListViewScroll workListView;
    private WorkLogAdapter workAdapter;
    //施工标
    private LinearLayout startLinear;
    private TextView startTitleTxt;
    /**
     * Shows either the signed engineers or the bidders, depending on displayMode when bindWorkers
     * runs.
     */
    private ListViewScroll workerListView;
    private WorkerListAdapter workerAdapter;

    /**当前工程所处于的状态--操作*/
    int actionState = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initAllViews, because every bind method looks views up in
        // it.
        setContentView(R.layout.at_project_detail_layout);

        //获取到传入的值-projectId
        Intent intent = getIntent();
        // This mode only shapes the first layout; applyBaseInfo can replace it once the server
        // status arrives.
        displayMode = intent.getIntExtra(EXTRA_START_KEY,
                ProjectDetailActivity.STATUS_BIDDING);
        projectId = intent.getStringExtra("projectId");
        // Replacing null with an empty string keeps later string use from failing on null;
        // finish() only schedules closing, so the rest of onCreate still runs.
        if(projectId == null){
        	projectId = "";
        	ToastUtil.show(ProjectDetailActivity.this, "未获取到工程id");
        	finish();
        }
        
        // Created empty so that a tap on the address before data loads still passes a non-null
        // object; bindBaseInfo fills its fields.
        addrInfo = new AddrInfo();
        
        Logger.debug("projectId:"+projectId);

        //初始化所有视图
        initAllViews();
    }

    @Override
    public void onPause() {
        // Ends the analytics session for this page; onResume starts it again.
        super.onPause();
        //友盟
        MobclickAgent.onPause(ProjectDetailActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(ProjectDetailActivity.this);
    }

    /**
     * 初始化所有的视图
     */
    private void initAllViews() {
        //显示标题栏及其他配置
        TitleBarUtils.setTitle(ProjectDetailActivity.this, "工程详情");

        // Every bind method must run before applyStatusLayout and bindClickListeners, which use
        // the views these calls assign.
        bindBottomViews();//底部按钮

        bindInfoViews();//工程基础信息的绑定

        bindStandardViews();//工程标准

        bindTimeViews();//时间信息

        bindJudgeViews();//评价信息

        bindWorkViews();//工作日志

        bindWorkerViews();//施工\竣工\投标信息

        bindClickListeners();

        // Applies the intent's mode right away, so the page has a layout while the request below
        // is in flight.
        applyStatusLayout();//显示状态

        // 请求工程数据
        requestProjectState(this.projectId);
    }

    /**
     * 底部视图绑定
     *
     */
    private void bindBottomViews() {
        // Only looks views up; their visibility and texts are set later by the layout methods and
        // updateBottomButtons.
        bottomLinear = this
                .findViewById(R.id.at_pro_detail_bottom_linear);
        bottomLeftTxt = this
                .findViewById(R.id.at_pro_detail_bottom_left_txt);
        bottomRightTxt = this
                .findViewById(R.id.at_pro_detail_bottom_right_txt);
    }

    /**
     * 绑定展现信息的页面视图
     */
    private void bindInfoViews() {
        proNameTxt = this
                .findViewById(R.id.at_pro_detail_pro_name_txt);//工程名
        proStateTxt = this
                .findViewById(R.id.at_pro_detail_pro_state_txt);//工程状态
        proStateImg = this
                .findViewById(R.id.at_pro_detail_pro_state_img);//工程状态icon

        // The strike-through flag is set on this text's paint in the same method.
        proOriginalMoneyTxt = this
                .findViewById(R.id.at_pro_detail_pro_money_s_txt);
        proMoneyTxt = this
                .findViewById(R.id.at_pro_detail_pro_money_txt);//工程值

        proTypeTxt = this
                .findViewById(R.id.at_pro_detail_pro_type_txt);//工程类型
        proAreaTxt = this
                .findViewById(R.id.at_pro_detail_pro_count_txt);//工程面积
        proWorkAmountTxt = this
                .findViewById(R.id.at_pro_detail_pro_work_txt);//工程量
        // Made visible only when the action state is 3, meaning the worker has already bid.
        bidImg = this
                .findViewById(R.id.at_project_detail_bid_img);//竞标图标
        /*
         * 工程施工地址
         */
        proAddrImg = this
                .findViewById(R.id.at_pro_detail_pro_addr_img);//地址图标
        proAddrTxt = this
                .findViewById(R.id.at_pro_detail_pro_addr_txt);//地址文本
        //地址整体区域
        proAddrLinear = this
                .findViewById(R.id.at_pro_detail_pro_addr_linear);

        // 原价添加删除线
        proOriginalMoneyTxt.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);

        // 初始选中
        proNameTxt.setFocusable(true);
        // Making the name focusable and requesting focus gives the first focus to the project name
        // rather than to another focusable view.
        proNameTxt.setFocusableInTouchMode(true);
        proNameTxt.requestFocus();
        proNameTxt.requestFocusFromTouch();
    }

    /**
     * 绑定工程标准
     *
     */
    private void bindStandardViews() {
        //工程标准的绑定
        proStandardTxt = this
                .findViewById(R.id.at_pro_detail_pro_standard_txt);//工程标准
    }

    /**
     * 绑定界面时间栏位置
     */
    private void bindTimeViews() {
        startTimeTxt = this
                .findViewById(R.id.at_pro_detail_pro_start_time_txt);
        // The label's text changes with the mode: plan period in construction and completed,
        // planned start in bidding.
        startTimeLabelTxt = this
                .findViewById(R.id.at_pro_detail_pro_start_time_t);//开工时间的标签
        //工程结束时间
        endLabelTxt = this
                .findViewById(R.id.at_pro_detail_pro_end_txt);//结束时间标签
        endTimeTxt = this
                .findViewById(R.id.at_pro_detail_pro_end_time_txt);

        // Hidden in bidding and shown in construction and completed, so the end-time row appears
        // only after work has begun.
        endLinear = this
                .findViewById(R.id.at_pro_detail_pro_end_linear);

        //状态栏位
        startStateTxt = this
                .findViewById(R.id.at_pro_detail_pro_start_state_txt);
    }

    /**
     * 工程工作日志绑定
     */
    private void bindWorkViews() {
        //工作日志
        workTitleTxt = this
                .findViewById(R.id.at_project_detail_pro_work_title_txt);
        workLinear = this
                .findViewById(R.id.at_project_work_Linear);               
        workListView = this
                .findViewById(R.id.at_project_work_list);
        //显示的工作日志
        workAdapter = new WorkLogAdapter(this);//适配器
        // The adapter starts empty; bindLogs fills it once the detail arrives.
        workListView.setAdapter(workAdapter);//设置列表

    }

    /**
     * 施工评价绑定
     *
     */
    private void bindJudgeViews() {
        //施工评价
        judgeLinear = this
                .findViewById(R.id.at_project_detail_judge_Linear);
        judgeNameTxt = this
                .findViewById(R.id.at_project_detail_pro_judge_name_txt);
        judgeTimeTxt = this
                .findViewById(R.id.at_project_detail_pro_judge_time_txt);
        judgeContentTxt = this
                .findViewById(R.id.at_project_detail_pro_judge_content_txt);
        // Set read-only in the completed layout, so the stars only show a score.
        judgeRatBar = this
                .findViewById(R.id.at_project_detail_pro_judge_ratbar);
        //追加回复
        judgeAddLinear = this
                .findViewById(R.id.at_project_detail_pro_judge_add_Linear);
    }

    /**
     * 投标&施工标人员列表
     *
     */
    private void bindWorkerViews() {
        startLinear = this
                .findViewById(R.id.at_pro_detail_pro_start_Linear);
        // Its text is set in the bidding layout and then replaced by bindWorkers from the loaded
        // data.
        startTitleTxt = this
                .findViewById(R.id.at_pro_detail_pro_start_txt);

        //工人列表
        workerListView = this
                .findViewById(R.id.at_project_detail_list);
        workerAdapter = new WorkerListAdapter(
                this);
        // The adapter starts empty; bindWorkers fills it with engineers or bidders.
        workerListView.setAdapter(workerAdapter);
    }

    /**
     * Five views share this activity as listener; onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        bottomLeftTxt.setOnClickListener(this);
        bottomRightTxt.setOnClickListener(this);
        proAddrImg.setOnClickListener(this);
        proAddrLinear.setOnClickListener(this);
        workTitleTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The address row and the address icon both open the map page, passing addrInfo as
            // filled by bindBaseInfo.
            case R.id.at_pro_detail_pro_addr_linear:
            case R.id.at_pro_detail_pro_addr_img://工程地址
                //跳转至地图页面
                Intent mapIntent = new Intent();
                mapIntent.setClass(ProjectDetailActivity.this,
                        MapActivity.class);

                mapIntent.putExtra("AddrInfo", addrInfo);
                startActivity(mapIntent);
                break;
            // Opens the work log page, passing the project id under the key "id".
            case R.id.at_project_detail_pro_work_title_txt://工程日志详情
                //打开新的页面，并且设置数据
                Intent workLogIntent = new Intent();
                workLogIntent.setClass(ProjectDetailActivity.this, WorkLogActivity.class);
                workLogIntent.putExtra("id", projectId);
                startActivity(workLogIntent);

                break;
            // Left button: state 1 (invited) asks to refuse with dialog type 1, state 3 (already
            // bid) asks to cancel the bid with type 2, and any other state does nothing.
            case R.id.at_pro_detail_bottom_left_txt://底部左侧
                if (actionState == 1) {//相应状态为邀请
                    //弹出窗口--拒绝
                    showConfirmDialog(1, "拒绝", "取消", "是否拒绝邀请？");
                } else if (actionState == 3) {//相应状态为竞标
                    //弹出窗口--取消竞标
                    showConfirmDialog(2, "确认", "取消", "是否确认取消竞标？");
                }
                break;

            // Right button: state 1 confirms accepting with type 3, state 2 opens the price dialog
            // for a new bid, state 3 uses type 4, and state 4 confirms applying for acceptance
            // with type 5.
            case R.id.at_pro_detail_bottom_right_txt://底部右侧
                switch (actionState) {
                    case 1:// 为接受邀请
                        showConfirmDialog(3, "接受", "取消", "是否接受邀请？");
                        break;
                    case 2://为确认竞标
                        // The bid price is entered in PriceDialog, which reports through
                        // ProjectBidPriceListener rather than through the confirm dialog.
                        new PriceDialog(this, new ProjectBidPriceListener(this)).show();
                        break;
                    case 3://接收邀请
                        showConfirmDialog(4, "接受", "取消", "是否接受邀请？");
                        break;
                    case 4://申请验收
                        showConfirmDialog(5, "确定", "取消", "是否确认申请验收？");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定时间到界面上
     *
     * @param project 工程基础信息
     */
    private void bindDates(ProBaseInfo project) {
        // Dates use the yyyy.MM.dd pattern, and the fields shown depend on displayMode, so
        // applyBaseInfo must have set the mode first. Construction shows commencement to intended
        // completion plus the commencement date alone; bidding shows only the planned start;
        // completed shows the plan range plus commencement to substantial completion.
        if (project != null) {

            if (displayMode == ProjectDetailActivity.STATUS_CONSTRUCTION) {// 施工中
                startTimeTxt.setText(CommonUtils
                        .formatTimeWithPattern(
                                project.commencementdate, "yyyy.MM.dd")
                        + "至"
                        + CommonUtils.formatTimeWithPattern(
                        project.intendedcompletiondate,
                        "yyyy.MM.dd"));

                endTimeTxt
                        .setText(CommonUtils.formatTimeWithPattern(
                                project.commencementdate, "yyyy.MM.dd"));

            } else if (displayMode == ProjectDetailActivity.STATUS_BIDDING) {// 招标中
                startTimeTxt.setText(CommonUtils
                        .formatTimeWithPattern(
                                project.planstostartdate,
                                "yyyy.MM.dd"));

            } else if (displayMode == ProjectDetailActivity.STATUS_COMPLETED) {// 已竣工
                startTimeTxt.setText(CommonUtils
                        .formatTimeWithPattern(
                                project.commencementdate,
                                "yyyy.MM.dd")
                        + "至"
                        + CommonUtils.formatTimeWithPattern(
                        project.intendedcompletiondate,
                        "yyyy.MM.dd"));

                endTimeTxt.setText(CommonUtils
                        .formatTimeWithPattern(
                                project.commencementdate, "yyyy.MM.dd")
                        + "至"
                        + CommonUtils.formatTimeWithPattern(
                        project.substantialcompletiondate,
                        "yyyy.MM.dd"));
            }
        }
    }


    /**
     * 显示施工中的状态
     *
     */
    private void applyConstructionLayout() {
        // In construction the worker list is switched to tab 1, the comment block is hidden, and
        // the bottom bar and end-time row are shown.
        proStateImg.setVisibility(View.INVISIBLE);
        proStateTxt.setVisibility(View.INVISIBLE);
        proOriginalMoneyTxt.setVisibility(View.GONE);
        bidImg.setVisibility(View.INVISIBLE);
        judgeLinear.setVisibility(View.GONE);
        bottomLinear.setVisibility(View.VISIBLE);
        endLinear.setVisibility(View.VISIBLE);
        workerAdapter.setTabIndex(1);
        startTimeLabelTxt.setText("计划工期:");
        endLabelTxt.setText("实际开工:");
    }

    /**
     * 显示完工状态
     *
     */
    private void applyCompletedLayout() {
        // In completed mode the worker block and bottom bar are hidden; the comment block is not
        // hidden here, so comments appear only in this mode.
        proStateImg.setVisibility(View.INVISIBLE);
        proStateTxt.setVisibility(View.INVISIBLE);
        startLinear.setVisibility(View.GONE);
        bidImg.setVisibility(View.INVISIBLE);
        endLinear.setVisibility(View.VISIBLE);
        bottomLinear.setVisibility(View.GONE);
        judgeRatBar.setSelectIndex(5);
        judgeRatBar.setIsClick(false);
        startTimeLabelTxt.setText("计划工期:");
        endLabelTxt.setText("实际工期:");
    }

    /**
     * 显示招标状态
     *
     */
    private void applyBiddingLayout() {
        // In bidding the comment block, work log and left button are hidden, and the right button
        // reads as a bid button.
        proStateImg.setVisibility(View.INVISIBLE);
        proStateTxt.setVisibility(View.INVISIBLE);
        proOriginalMoneyTxt.setVisibility(View.GONE);
        judgeLinear.setVisibility(View.GONE);
        workLinear.setVisibility(View.GONE);
        bottomLeftTxt.setVisibility(View.GONE);
        bottomRightTxt.setText("我要竞标");

        // This fixed count is replaced once bindWorkers sets the title from the loaded bidder
        // list.
        startTitleTxt.setText("共有" + 3 + "位工人已竞标");
        bidImg.setVisibility(View.INVISIBLE);
        endLinear.setVisibility(View.GONE);
        startTimeLabelTxt.setText("计划开工时间:");
    }

    /**
     * 根据displayMode绑定响应的参数
     *
     */
    private void applyStatusLayout() {
        // Each layout sets only the views it lists, so views hidden by an earlier call stay hidden
        // unless the new layout shows them. A mode that matches none of the three constants
        // changes nothing.
        if (displayMode == ProjectDetailActivity.STATUS_CONSTRUCTION) {// 施工中
            applyConstructionLayout();
        } else if (displayMode == ProjectDetailActivity.STATUS_BIDDING) {// 招标中
            applyBiddingLayout();
        } else if (displayMode == ProjectDetailActivity.STATUS_COMPLETED) {// 已竣工
            applyCompletedLayout();
        }
    }

    /**
     * 选择计算出什么状态,修改底部按钮
     */
    void updateBottomButtons(int state) {
        // 显示底部按钮区域
        // 拒绝邀请
        if (state == 1) {
            // State 1 shows both buttons; only the right one's text is set here, so the left keeps
            // the text it had before.
            bottomLinear.setVisibility(View.VISIBLE);
            bottomLeftTxt.setVisibility(View.VISIBLE);
            bottomRightTxt.setVisibility(View.VISIBLE);
            bottomRightTxt.setText("接受邀请");
        } else if (state == 3) {// 取消竞标
            // State 3 shows only the left button, with the cancel-bid text.
            bottomLinear.setVisibility(View.VISIBLE);
            bottomLeftTxt.setVisibility(View.VISIBLE);
            bottomRightTxt.setVisibility(View.GONE);
            bottomLeftTxt.setText("取消竞标");
        } else if (state == 4 || state == 7) {// 申请验收
            // States 4 and 7 show only the right button, for applying for acceptance.
            bottomLinear.setVisibility(View.VISIBLE);
            bottomLeftTxt.setVisibility(View.GONE);
            bottomRightTxt.setVisibility(View.VISIBLE);
            bottomRightTxt.setText("申请验收");
        } else if (state == 5 || state == 6 || state == 8) { // 隐藏底部按钮
            // States 5, 6 and 8 hide the bottom bar, and so does any state not listed, such as 0.
            bottomLinear.setVisibility(View.GONE);
        } else if (state == 2) {
            // State 2 shows only the right button, which starts a bid.
            bottomLinear.setVisibility(View.VISIBLE);
            bottomLeftTxt.setVisibility(View.GONE);
            bottomRightTxt.setVisibility(View.VISIBLE);
            bottomRightTxt.setText("我要竞标");
        } else {
            bottomLinear.setVisibility(View.GONE);
        }
        // 竞标中-投标图片
        if (state == 3) {
            // The bid icon appears only for state 3; the layout methods hide it with INVISIBLE,
            // while this uses GONE.
            bidImg.setVisibility(View.VISIBLE);
        } else {
            bidImg.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态显示相应的文本
     *
     */
    void showStartState(int state) {
        // Maps action states 1 to 8 to status texts. Any other value, such as 0 from a non-zero
        // bid status, shows the fallback text.
        switch (state) {
            case 1:
                startStateTxt.setText("待工人确认");
                break;
            case 2:
                startStateTxt.setText("待竞标");
                break;
            case 3:
                startStateTxt.setText("已竞标");
                break;
            case 4:
                startStateTxt.setText("施工中");
                break;
            case 5:
                startStateTxt.setText("验收中");
                break;
            case 6:
                startStateTxt.setText("验收通过");
                break;
            case 7:
                startStateTxt.setText("验收未通过");
                break;
            case 8:
                startStateTxt.setText("已竣工");
                break;
            default:
                startStateTxt.setText("无");
                break;
        }
    }

    /**
     * 显示确认弹出窗
     * 
     * @param type
     *            弹出窗口类型
     * @param sure
     *            确认按钮文字
     * @param cancel
     *            取消按钮文字
     * @param content
     *            窗口显示内容
     */
    private void showConfirmDialog(final int type, String sure, String cancel,
            String content) {
        // 显示对话框
        final EditTextDialog dialog = new EditTextDialog(this, "", content, "",
                sure, cancel, true, true);
        // The listener is attached after show; the type number tells the listener which of the
        // five confirmations this dialog is for.
        dialog.show();
        // 设置接口监听对象
        dialog.setListener(new ProjectDetailDialogListener(this, type, dialog));
    }

    /**
     * 获取到工程的状态信息,进行操作按钮的控制,按钮状态的显示
     * 
     * @param baseInfo 基础信息
     */
    private void applyBaseInfo(ProBaseInfo baseInfo) {
        // A null base info leaves the layout and buttons as they are. A projectstatus other than
        // 0, 1 or 2 keeps the current displayMode but still updates the buttons.
        if (baseInfo != null) {
            // 招标中0,施工中1,竣工2
            if (baseInfo.projectstatus == 0) {
                displayMode = STATUS_BIDDING;
            } else if (baseInfo.projectstatus == 1) {
                displayMode = STATUS_CONSTRUCTION;
            } else if (baseInfo.projectstatus == 2) {
                displayMode = STATUS_COMPLETED;
            }
            //数据显示到界面上
            applyStatusLayout();
            //操作按钮的显示
            updateBottomButtons(resolveActionState(baseInfo));
            // Runs after resolveActionState, which stores the state in actionState, so the log
            // shows the new value.
            Logger.error("state:" + actionState);
        }
    }

    /**
     * 根据传入的基础信息,判断状态
     * 
     * @param baseProInfo 工程基础数据
     */
    private int resolveActionState(ProBaseInfo baseProInfo) {
        // State 2 (can bid) is the default, kept when a type 3 project has status -1.
        // competitivetype must not be null, because equals is called on it.
        int state = 2;
        //进行相应的判断，按钮显示的逻辑
        if (baseProInfo.projectstatus == 0) {// 招标中
            // Example: projectstatus 0 with competitivetype "3" and status 0 gives 3 (already
            // bid); status 4 gives 0; status -1 stays 2. Types "1", "2" or any other value than
            // "3" give 1 (awaiting confirmation).
            if (baseProInfo.competitivetype.equals("1")
                    || baseProInfo.competitivetype.equals("2")) { // 待工人确认
                state = 1;
            } else if (baseProInfo.competitivetype.equals("3")) {
                if (baseProInfo.status != -1) {
                    if (baseProInfo.status == 0) {
                        // 已竞标
                        state = 3;
                    } else {
                        state = 0;
                    }
                }
            } else {
                state = 1;
            }
        } else if (baseProInfo.projectstatus == 1) {// 施工中
            // In construction, supervisorcheckstatus -1 or any unlisted value gives 4 (can apply),
            // 0 or 1 gives 5 (checking), and 2 gives 6 (passed). State 7 is never produced here.
            if (baseProInfo.supervisorcheckstatus == -1) {
                // 施工中,可申请验收
                state = 4;
            } else if (baseProInfo.supervisorcheckstatus == 0) {
                // 验收中
                state = 5;
            } else if (baseProInfo.supervisorcheckstatus == 1) {
                // 验收中
                state = 5;
            } else if (baseProInfo.supervisorcheckstatus == 2) {
                // 验收通过
                state = 6;
            } else {
                state = 4;
            }
        } else {// 已完工
            // Any projectstatus other than 0 or 1 is treated as completed, state 8.
            state = 8;
        }
        // 根据状态显示文本
        showStartState(state);
        // 记录下状态
        this.actionState = state;
        // 返回状态
        return state;
    }

    /**
     * 绑定评论
     */
    private void bindJudgeComment(ProComInfo comment) {
        // 绑定客户评论
        judgeNameTxt.setText(CommonUtils.nullToEmpty(comment.name));
        judgeTimeTxt
                .setText(CommonUtils.formatTime(comment.createtime));
        judgeContentTxt.setText(CommonUtils
                .nullToEmpty(comment.context));
        // The score goes straight to the rating bar as the number of selected stars.
        judgeRatBar.setSelectIndex(comment.score);
        // 追加评论
        LayoutInflater layInflater = LayoutInflater
                .from(this);
        // The reply row is inflated with no parent and added to judgeAddLinear at the end of this
        // method.
        View addView = layInflater
                .inflate(R.layout.av_project_detail_judge_view, null);

        ImageView headImg = addView
                .findViewById(R.id.av_judge_item_img);

        TextView nameTxt = addView
                .findViewById(R.id.av_judge_item_name_txt);
        TextView content = addView
                .findViewById(R.id.av_judge_item_desc_txt);
        TextView timeTxt = addView
                .findViewById(R.id.av_judge_item_time_txt);

        // The reply row hides its head image, so only name, text and time show.
        headImg.setVisibility(View.GONE);
        nameTxt.setText(CommonUtils
                .nullToEmpty(comment.replycreateuser));
        content.setText(CommonUtils
                .nullToEmpty(comment.replycommenttext));
        timeTxt.setText(CommonUtils
                .formatTime(comment.replytime));

        // Visibility follows the reply text of this comment, so with several comments the last one
        // decides whether the reply area shows.
        if (CommonUtils.isEmpty(comment.replycommenttext)) {
            judgeAddLinear.setVisibility(View.GONE);
        } else {
            judgeAddLinear.setVisibility(View.VISIBLE);
        }
        // The reply row is added even when its text is empty, and rows build up each time this
        // runs.
        judgeAddLinear.addView(addView);
    }

    /**
     * 计算出工程标准文字显示
     *
     */
    private void bindWorkContent(ArrayList<ProWorkInfo> workInfos) {
        // Builds HTML with a bold name and line break per item, joined by blank lines; for items A
        // with text x and B with text y the result is <b>A</b><br/>x<br/><br/><b>B</b><br/>y. A
        // null or empty list clears the text.
        String msgString = null;
        if (workInfos != null && workInfos.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < workInfos.size(); i++) {
                builder.append("<b>" + workInfos.get(i).name + "</b><br/>"
                        + workInfos.get(i).content);
                if (i < workInfos.size() - 1) {
                    builder.append("<br/><br/>");
                }
            }
            msgString = builder.toString();
            proStandardTxt.setText(Html.fromHtml(msgString));
        } else {
            proStandardTxt.setText("");
        }
    }

    /**
     * 绑定施工\竣工竞标人员列表
     *
     * @param competitivePersonList 竞标人员列表
     * @param engineerMap           施工人员列表
     */
    private void bindWorkers(
            ArrayList<ProPersonInfo> competitivePersonList,
            ArrayList<ProEngIneerInfo> engineerMap) {
        //施工中签约人员
        if (displayMode == ProjectDetailActivity.STATUS_CONSTRUCTION) {
            // In construction the list is cleared and refilled with engineers on tab 1, whatever
            // the bidder list holds.
            startTitleTxt.setText("工程人员");
            workerAdapter.clearLists();
            workerAdapter.setTabIndex(1);
            workerAdapter.addEngineers(engineerMap);
            workerAdapter.notifyDataSetChanged();
        } else {
            //显示竞标人员信息
            if (competitivePersonList != null
                    && competitivePersonList.size() > 0) {
                // In the other modes a non-empty bidder list sets the real count and replaces the
                // rows; an empty or null list changes only the title and keeps the old rows.
                startTitleTxt.setText("共有"
                        + competitivePersonList.size()
                        + "位工人已竞标");
                workerAdapter.clearLists();
                workerAdapter.addPersons(competitivePersonList);
                workerAdapter.notifyDataSetChanged();
            } else {
                startTitleTxt.setText("暂无人竞标");
            }
        }
    }

    /**
     *  显示在界面上
     *
     */
    private void bindBaseInfo(ProBaseInfo baseProInfo) {
        if (baseProInfo != null) {

            // The title shows the clienthouresadd field, which is also reused as the map title
            // below.
            proNameTxt
                    .setText(""
                            + CommonUtils
                            .nullToEmpty(baseProInfo.clienthouresadd));
            proOriginalMoneyTxt.setText("￥" + CommonUtils.emptyToDefault(baseProInfo.bid, true));
            proMoneyTxt.setText("￥" + CommonUtils.emptyToDefault(baseProInfo.bid, true));
            proTypeTxt.setText("类型:"
                    + CommonUtils.joinWorkTypeNames(baseProInfo.type));
            proAreaTxt
                    .setText("房屋面积:"
                            + CommonUtils.truncateDecimal(baseProInfo.clientdecordtecount, 2)
                            + "m²");
            proWorkAmountTxt
                    .setText("施工量:"
                            + CommonUtils.truncateDecimal(baseProInfo.worknumber, 2) + "m²");
            // When the type string contains "1", the work-amount line is hidden. type must not be
            // null, because both this line and the type line above use it.
            if (baseProInfo.type.indexOf("1") != -1) {
                proWorkAmountTxt.setVisibility(View.GONE);
            } else {
                proWorkAmountTxt.setVisibility(View.VISIBLE);
            }

            proAddrTxt.setText(""
                    + CommonUtils.nullToEmpty(baseProInfo.clientdecordteplace));
            // Copies coordinates, address and title into the shared addrInfo that the map click
            // passes on.
            addrInfo.coordinates = CommonUtils.nullToEmpty(baseProInfo.coordinates);
            addrInfo.addr = CommonUtils.nullToEmpty(baseProInfo.clientdecordteplace);
            addrInfo.title = CommonUtils.nullToEmpty(baseProInfo.clienthouresadd);
        }
    }

    /**日志的绑定*/
    private void bindLogs(ArrayList<ProLogInfo> logInfoList) {
        // A null or empty list leaves the current rows in place instead of clearing them.
        if (logInfoList != null && logInfoList.size() > 0) {
            workAdapter.clearLists();
            workAdapter.addLogs(logInfoList);
            workAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定客户评论list
     */
    private void bindComments(ArrayList<ProComInfo> clientCommentLists) {
        // Each comment is bound in order into the same name, time, content and rating views, so
        // the last comment's values are the ones shown.
        if (clientCommentLists != null && clientCommentLists.size() > 0) {
            //评论个数
            int count = clientCommentLists.size();
            for (int i = 0; i < count; i++) {
                bindJudgeComment(clientCommentLists.get(i));
            }
        } else {
            // With no comments, a default name and no-comment text are shown and the reply area is
            // hidden.
            judgeNameTxt.setText("客户");
            judgeContentTxt.setText("暂无评价");
            judgeAddLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据到ui上
     *
     * @param infos 工程详情数据
     */
    void bindDetail(ProjectDetailInfo infos) {
        // applyBaseInfo must come first: it sets displayMode from the server status, and bindDates
        // and bindWorkers read it. A null detail changes nothing.
        if (infos != null) {
            // 根据状态显示分别处理
            this.applyBaseInfo(infos.projectBaseInfo);
            //基础数据
            this.bindBaseInfo(infos.projectBaseInfo);
            //绑定工程标准
            this.bindWorkContent(infos.workingProcedureMap);
            //绑定时间
            this.bindDates(infos.projectBaseInfo);
            //绑定日志
            this.bindLogs(infos.projectLogList);
            //绑定工程客户评论
            this.bindComments(infos.clientCommentInfo);
            //绑定其他数据
            this.bindWorkers(infos.competitivePersonList, infos.engineerMap);
        }
    }

    /**
     * 请求服务器接口,获取数据,进行数据展示
     * @param projectId 工程id
     */
    private void requestProjectState(String projectId) {
        // The dialog is built once and shown again on each request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        //调用接口
        WorkerApi api = new WorkerApi();
        // Sends the logged-in user's phone number with the project id, so MyApplication.userInfo
        // must be set before this page loads.
        api.getProjectDetail(this, MyApplication.userInfo.tel, projectId,
                new ProjectDetailLoadCallback(this));
    }

    /**
     * 统一操作处理
     *
     * @param operation 操作类型
     */
    void sendProjectOperation(String projectId, String operation) {
        // The operation string is passed both to the API and to ProjectActionCallback together
        // with this activity.
        WorkerApi api = new WorkerApi();
        api.workerProjectConfirm(ProjectDetailActivity.this, projectId, operation,
                new ProjectActionCallback(this,operation));
    }

    final void submitBid(String projectId, String price) {
        // Sends the entered price as a string with the project id; ProjectBidCallback gets this
        // activity.
        WorkerApi api = new WorkerApi();
        api.workerBid(ProjectDetailActivity.this, projectId, price,
                new ProjectBidCallback(this));
    }

    void cancelBid(String projectId) {
        // Cancels this worker's bid on the project, with ProjectCancelCallback holding this
        // activity.
        WorkerApi api = new WorkerApi();
        api.cancelBid(ProjectDetailActivity.this, projectId,
                new ProjectCancelCallback(this));
    }

    void applyAcceptance(String projectId) {
        // Asks for acceptance of the project, with ProjectApplyCallback holding this activity.
        WorkerApi api = new WorkerApi();
        api.applyAcceptance(ProjectDetailActivity.this, projectId,
                new ProjectApplyCallback(this));
    }
}
