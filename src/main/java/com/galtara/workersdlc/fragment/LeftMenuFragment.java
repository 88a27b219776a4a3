package com.galtara.workersdlc.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallebex.util.PictureUtil;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.ProjectGetActivity;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.UserInfoActivity;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.RatBarView;

import java.io.File;

public class LeftMenuFragment extends BaseTabFragment implements View.OnClickListener
{
  private ImageView userPhotoImg;
  private TextView usernameText;
  private TextView userStateText;
  private RatBarView ratingBar;
  private TextView userWorkText;
  private MainActivity mainActivity;
  private TextView getNewProjectText;
  private TextView phoneServiceText;
  private LinearLayout phoneServiceLayout;
  private int pendingRefresh = 1;

  private FrameLayout newProjectFrame;
  private FrameLayout projectFrame;
  private FrameLayout finishProjectFrame;
  private FrameLayout msgFrame;
  private FrameLayout commentFrame;
  private FrameLayout incomeFrame;
  private FrameLayout nonstandardFrame;
  private FrameLayout problemFrame;
  private FrameLayout shareFrame;

  private ImageView newProjectIcon;
  private TextView newProjectText;

  private ImageView projectIcon;
  private TextView projectText;

  private ImageView finishProjectIcon;
  private TextView finishProjectText;

  private ImageView msgIcon;
  private TextView msgText;

  private ImageView commentIcon;
  private TextView commentText;

  private ImageView incomeIcon;
  private TextView incomeText;

  private ImageView nonstandardIcon;
  private TextView nonstandardText;

  private ImageView problemIcon;
  private TextView problemText;

  private ImageView shareIcon;
  private TextView shareText;

  private ImageView msgCountIcon;

  private void selectTab(int index)
  {
    int baseColor = getResources().getColor(R.color.c_green_press);
    int greyColor = getResources().getColor(R.color.c_txt_color_51);

    newProjectText.setTextColor(index == 0 ? baseColor : greyColor);
    newProjectIcon.setSelected(index == 0);

    projectText.setTextColor(index == 1 ? baseColor : greyColor);
    projectIcon.setSelected(index == 1);

    finishProjectText.setTextColor(index == 2 ? baseColor : greyColor);
    finishProjectIcon.setSelected(index == 2);

    msgText.setTextColor(index == 3 ? baseColor : greyColor);
    msgIcon.setSelected(index == 3);

    commentText.setTextColor(index == 4 ? baseColor : greyColor);
    commentIcon.setSelected(index == 4);

    incomeText.setTextColor(index == 5 ? baseColor : greyColor);
    incomeIcon.setSelected(index == 5);

    nonstandardText.setTextColor(index == 7 ? baseColor : greyColor);
    nonstandardIcon.setSelected(index == 7);

    problemText.setTextColor(index == 6 ? baseColor : greyColor);
    problemIcon.setSelected(index == 6);

    shareText.setTextColor(index == 8 ? baseColor : greyColor);
    shareIcon.setSelected(index == 8);
  }

  private void bindViews(View view)
  {
    this.userPhotoImg = view.findViewById(R.id.af_left_userphoto_img);

    this.usernameText = view.findViewById(R.id.af_left_username_txt);

    this.userWorkText = view.findViewById(R.id.af_left_userwork_txt);

    this.userStateText = view.findViewById(R.id.af_left_user_state_txt);

    this.ratingBar = view.findViewById(R.id.af_left_user_class_rat);
    this.ratingBar.setMargin(8);
    this.ratingBar.setIsClick(false);
    this.ratingBar.setSelectIndex(5);

    this.getNewProjectText = view.findViewById(R.id.at_left_getnewp_txt);
    this.phoneServiceLayout = view.findViewById(R.id.at_findpwd_service_phone_linear);

    this.phoneServiceText = view.findViewById(R.id.at_left_phone_service_txt);

    this.newProjectFrame = view.findViewById(R.id.af_left_newproject_frame);
    this.projectFrame = view.findViewById(R.id.af_left_project_frame);
    this.finishProjectFrame = view.findViewById(R.id.af_left_finish_project_frame);
    this.msgFrame = view.findViewById(R.id.af_left_msg_frame);
    this.commentFrame = view.findViewById(R.id.af_left_comment_frame);
    this.incomeFrame = view.findViewById(R.id.af_left_income_frame);
    this.nonstandardFrame = view.findViewById(R.id.af_left_nonstandard_frame);
    this.problemFrame = view.findViewById(R.id.af_left_problem_frame);
    this.shareFrame = view.findViewById(R.id.af_left_share_frame);

    this.newProjectIcon = view.findViewById(R.id.af_left_newpro_img);
    this.newProjectText = view.findViewById(R.id.af_left_newpro_txt);

    this.projectIcon = view.findViewById(R.id.af_left_pro_img);
    this.projectText = view.findViewById(R.id.af_left_pro_txt);

    this.finishProjectIcon = view.findViewById(R.id.af_left_finishpro_img);
    this.finishProjectText = view.findViewById(R.id.af_left_finishpro_txt);

    this.msgIcon = view.findViewById(R.id.af_left_msg_img);
    this.msgText = view.findViewById(R.id.af_left_msg_txt);
    this.msgCountIcon = view.findViewById(R.id.af_left_msg_count_img);

    this.commentIcon = view.findViewById(R.id.af_left_comment_img);
    this.commentText = view.findViewById(R.id.af_left_comment_txt);

    this.incomeIcon = view.findViewById(R.id.af_left_income_img);
    this.incomeText = view.findViewById(R.id.af_left_income_txt);

    this.nonstandardIcon = view.findViewById(R.id.af_left_nonstandard_img);
    this.nonstandardText = view.findViewById(R.id.af_left_nonstandard_txt);

    this.problemIcon = view.findViewById(R.id.af_left_problem_img);
    this.problemText = view.findViewById(R.id.af_left_problem_txt);

    this.shareIcon = view.findViewById(R.id.af_left_share_img);
    this.shareText = view.findViewById(R.id.af_left_share_txt);

    bindClickListeners();

    selectTab(0);
  }

  private void bindClickListeners()
  {
    this.newProjectFrame.setOnClickListener(this);//新的项目
    this.projectFrame.setOnClickListener(this);//我的项目
    this.finishProjectFrame.setOnClickListener(this);//已完成项目
    this.msgFrame.setOnClickListener(this);//消息中心
    this.commentFrame.setOnClickListener(this);//评价中心
    this.incomeFrame.setOnClickListener(this);//收入中心
    this.nonstandardFrame.setOnClickListener(this);//非标品中心
    this.problemFrame.setOnClickListener(this);//疑难问题
    this.shareFrame.setOnClickListener(this);//分享给友

    this.getNewProjectText.setOnClickListener(this);//抢单
    this.phoneServiceText.setOnClickListener(this);//拨打服务电话
    phoneServiceLayout.setOnClickListener(this);

    this.userPhotoImg.setOnClickListener(this);
  }

  /**
   * 刷新用户信息
   */
  private void refreshUserInfo()
  {
    if (MyApplication.userInfo == null) {
      return;
    }
    if ((MyApplication.userInfo != null) && (!MyApplication.userInfo.headimg.equals(""))) {
      this.userPhotoImg.setTag("fav" + MyApplication.workerServerUrl + MyApplication.userInfo.headimg);
      PictureUtil.loadPicture(this.mainActivity, this.userPhotoImg, MyApplication.fileServerUrl + MyApplication.userInfo.headimg, 257);
    }

    this.usernameText.setText(CommonUtils.nullToEmpty(MyApplication.userInfo.name));
    this.userStateText.setText(MyApplication.userInfo.status == 0 ? "(未认证)" : "(已认证)");
    this.ratingBar.setSelectIndex(MyApplication.userInfo.score);
    this.userWorkText.setText(CommonUtils.joinWorkTypeNames(MyApplication.userInfo.workType));
    this.phoneServiceText.setText(CommonUtils.nullToEmpty(MyApplication.userInfo.companyTel));

    if ((this.pendingRefresh == 1) && (MyApplication.userInfo.status == 1)) {
      this.pendingRefresh = 0;
      loadMsgCount();
    }
  }

  protected int getLayoutId()
  {
    return R.layout.af_left_layout;
  }

  public void shareContent(String title, String subject, String content, String path)
  {
    Intent intent = new Intent("android.intent.action.SEND");
    if ((path == null) || (path.equals("")))
      intent.setType("text/plain");
    else {
      File f = new File(path);
      if ((f != null) && (f.exists()) && (f.isFile())) {
        intent.setType("image/jpg");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(f));
      } else {
        intent.setType("text/plain");
      }
    }
    intent.putExtra("android.intent.extra.SUBJECT", subject);
    intent.putExtra("android.intent.extra.TEXT", content);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(Intent.createChooser(intent, title));
  }

  public void refreshMsgCount(boolean leftShown)
  {
    if (leftShown) {
      showMsgCount();
      if (MyApplication.userInfo.status == 1)
        loadMsgCount();
    }
  }

  /**
   * The menu's dot and the shown tab's badge are visible while anything is unread.
   */
  void showMsgCount()
  {
    boolean unread = MyApplication.getUnreadTotal() > 0;
    this.msgCountIcon.setVisibility(unread ? View.VISIBLE : View.GONE);
    ((CenterFragment)getFragmentManager().findFragmentById(R.id.frame_center)).showBadge(unread);
  }

  public void loadMsgCount()
  {
    new WorkerApi().getNoReadMessageCount(this.mainActivity, new UnreadCountCallback(this));
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.mainActivity = ((MainActivity)getActivity());
    refreshUserInfo();
  }

  public void onClick(View v)
  {
    if ((MyApplication.userInfo == null) || (MyApplication.userInfo.status != 1)) {
      switch (v.getId()) {
      case R.id.af_left_userphoto_img:
        MyApplication.startActivityOf(this.mainActivity, UserInfoActivity.class);
        this.mainActivity.toggleMenu();
        break;
      case R.id.af_left_problem_frame:
        selectTab(6);
        this.mainActivity.selectCenterTab(0);
        this.mainActivity.updateCenterTab(8, true);
        break;
      case R.id.af_left_share_frame:
        shareContent("分享给工友", "分享到", "工人版app是个能赚大钱的app", Environment.getExternalStorageDirectory() + "/Koala.jpg");
        break;
      case R.id.at_findpwd_service_phone_linear:
      case R.id.at_left_phone_service_txt:
        MyApplication.dial(this.mainActivity, String.valueOf(phoneServiceText.getText()));
        break;
      default:
        ToastUtil.show(this.mainActivity, "未认证用户暂时无法使用此功能，详情请咨询客服！");
      }
    } else
      switch (v.getId()) {
      case R.id.af_left_userphoto_img:
        MyApplication.startActivityOf(this.mainActivity, UserInfoActivity.class);
        this.mainActivity.toggleMenu();
        break;
      case R.id.af_left_newproject_frame:
        this.mainActivity.updateCenterTab(0, true);
        selectTab(0);
        break;
      case R.id.af_left_project_frame:
        this.mainActivity.updateCenterTab(1, true);
        selectTab(1);
        break;
      case R.id.af_left_finish_project_frame:
        this.mainActivity.updateCenterTab(2, true);
        selectTab(2);
        break;
      case R.id.af_left_msg_frame:
        this.mainActivity.updateCenterTab(3, true);
        selectTab(3);
        break;
      case R.id.af_left_comment_frame:
        this.mainActivity.updateCenterTab(4, true);
        selectTab(4);
        break;
      case R.id.af_left_income_frame:
        this.mainActivity.updateCenterTab(5, true);
        selectTab(5);
        break;
      case R.id.af_left_nonstandard_frame:
        this.mainActivity.updateCenterTab(7, true);
        selectTab(7);
        break;
      case R.id.af_left_problem_frame:
        this.mainActivity.selectCenterTab(0);
        selectTab(6);
        this.mainActivity.updateCenterTab(8, true);
        break;
      case R.id.af_left_share_frame:
        shareContent("分享给工友", "分享到", "工人版app是个能赚大钱的app", Environment.getExternalStorageDirectory() + "/Koala.jpg");
        break;
      case R.id.at_left_getnewp_txt:
        MyApplication.startActivityOf(this.mainActivity, ProjectGetActivity.class);
        this.mainActivity.toggleMenu();
        break;
      case R.id.at_findpwd_service_phone_linear:
      case R.id.at_left_phone_service_txt:
        MyApplication.dial(this.mainActivity, String.valueOf(phoneServiceText.getText()));
      }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(getLayoutId(), null);
    bindViews(view);
    return view;
  }

  public void onPause()
  {
    this.pendingRefresh = 1;
    super.onPause();
  }

  public void onResume()
  {
    super.onResume();
    refreshUserInfo();
  }
}
