package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.ChatGroupListAdapter;
import com.galtara.workersdlc.adapter.MessageListAdapter;
import com.galtara.workersdlc.adapter.MsgPagerAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.entry.MsgInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;
import com.galtara.workersdlc.view.TabViewpager;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageFragment extends BaseTabFragment
  implements View.OnClickListener
{
  MessageListAdapter allMsgAdapter;
  ChatGroupListAdapter vipMsgAdapter;
  MainActivity mainActivity;
  TextView titleRightText;
  FrameLayout editLayout;
  TabViewpager viewPager;
  private ImageView titleLeftIcon;
  private ImageView deleteIcon;
  private ImageView badgeIcon;
  private ListView allMsgList;
  private ListView vipMsgList;
  private TextView chooseText;
  private TextView sysTabText;
  private TextView vipTabText;
  private MsgPagerAdapter pagerAdapter;
  private FrameLayout deleteFrame;
  private FrameLayout titleLeftFrame;
  private PullToRefreshView allMsgRefreshView;
  private PullToRefreshView vipMsgRefreshView;
  private View emptyView;
  private View allMsgView;
  private View vipMsgView;
  private int pendingRefresh = 0;

  private void selectTab(int index)
  {
    this.viewPager.setCurrentItem(index);
    if (index == 1) {
      this.sysTabText.setSelected(true);
      this.vipTabText.setSelected(false);
    } else if (index == 2) {
      this.sysTabText.setSelected(false);
      this.vipTabText.setSelected(true);
    }
  }

  private void bindViews(View view)
  {
    this.titleLeftIcon = view.findViewById(R.id.af_center_title_left_img);

    this.titleRightText = view.findViewById(R.id.az_title_right_txt);
    this.editLayout = view.findViewById(R.id.af_msg_edt_frame);
    this.deleteIcon = view.findViewById(R.id.af_msg_delete_img);
    this.deleteFrame = view.findViewById(R.id.af_msg_delete_frame);
    this.chooseText = view.findViewById(R.id.af_msg_choose_txt);
    this.titleLeftFrame = view.findViewById(R.id.af_center_title_left_frame);

    this.sysTabText = view.findViewById(R.id.af_msg_frag_sys_txt);
    this.vipTabText = view.findViewById(R.id.af_msg_frag_vip_txt);

    this.viewPager = view.findViewById(R.id.at_msg_viewpager);
    this.viewPager.setScrollble(false);
    this.pagerAdapter = new MsgPagerAdapter();
    this.viewPager.setAdapter(this.pagerAdapter);

    this.badgeIcon = view.findViewById(R.id.az_title_left_txt);
    this.badgeIcon.setVisibility(View.GONE);
  }

  void handleMessages(ArrayList<MsgInfo> msgs)
  {
    this.allMsgAdapter.clear();
    if (msgs.size() > 0) {
      this.allMsgAdapter.addMessages(msgs);
      if (this.sysTabText.isSelected()) {
        this.viewPager.setCurrentItem(1);
      }
    }
    this.allMsgAdapter.notifyDataSetChanged();
  }

  private void initLists()
  {
    this.allMsgView = LayoutInflater.from(this.mainActivity).inflate(R.layout.ap_msg_all_list_layout, null);

    this.vipMsgView = LayoutInflater.from(this.mainActivity).inflate(R.layout.ap_msg_all_list_layout, null);

    this.emptyView = LayoutInflater.from(this.mainActivity).inflate(R.layout.av_msg_nothing_view, null);

    this.allMsgList = this.allMsgView.findViewById(R.id.ap_msg_listview_layout_list);
    this.allMsgAdapter = new MessageListAdapter(this.mainActivity, this);
    this.allMsgList.setAdapter(this.allMsgAdapter);
    this.allMsgRefreshView = this.allMsgView.findViewById(R.id.ap_msg_all_list_pullview);

    this.vipMsgList = this.vipMsgView.findViewById(R.id.ap_msg_listview_layout_list);
    this.vipMsgAdapter = new ChatGroupListAdapter(this.mainActivity);
    this.vipMsgList.setAdapter(this.vipMsgAdapter);
    this.vipMsgRefreshView = this.vipMsgView.findViewById(R.id.ap_msg_all_list_pullview);

    this.pagerAdapter.addPage(this.emptyView);
    this.pagerAdapter.addPage(this.allMsgView);
    this.pagerAdapter.addPage(this.vipMsgView);
    this.pagerAdapter.notifyPagesChanged();

    bindClickListeners();
    selectTab(1);

    if (MyApplication.groupList != null){
      this.vipMsgAdapter.clearGroups();
      this.vipMsgAdapter.addGroups(MyApplication.groupList);
      this.vipMsgAdapter.notifyDataSetChanged();
    }
  }

  private void bindClickListeners()
  {
    this.titleLeftIcon.setOnClickListener(this);
    this.titleLeftFrame.setOnClickListener(this);
    this.sysTabText.setOnClickListener(this);
    this.vipTabText.setOnClickListener(this);
    this.titleRightText.setOnClickListener(this);
    this.chooseText.setOnClickListener(this);
    this.deleteFrame.setOnClickListener(this);
    this.deleteIcon.setOnClickListener(this);

    this.viewPager.setOnPageChangeListener(new PageChangeListener(this));

    this.allMsgRefreshView.setOnHeaderRefreshListener(new AllMsgHeaderListener(this));
    this.allMsgRefreshView.setOnFooterRefreshListener(new AllMsgFooterListener(this));

    this.vipMsgRefreshView.setOnHeaderRefreshListener(new VipMsgHeaderListener(this));
    this.vipMsgRefreshView.setOnFooterRefreshListener(new VipMsgFooterListener(this));
  }

  final void refreshAllList() {
    this.allMsgRefreshView.onHeaderRefreshComplete();
    this.allMsgRefreshView.onFooterRefreshComplete();
  }

  final void refreshVipList() {
    this.vipMsgRefreshView.onHeaderRefreshComplete();
    this.vipMsgRefreshView.onFooterRefreshComplete();
  }

  private int loadLocalMessages()
  {
    int hash = 0;
    LocationDao dao = new LocationDao(this.mainActivity);
    HashMap info = dao.getMsg(MyApplication.userInfo.tel);
    if (info != null) {
      hash = CommonUtils.parseIntSafe(info.get("hash").toString());
      try {
        handleMessages((ArrayList)info.get("content"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return hash;
  }

  final void syncMessages()
  {
    loadLocalMessages();

    new WorkerApi().getWorkerMessageList(this.mainActivity, MyApplication.userInfo.tel, new MessageListCallback(this));

    if (MyApplication.groupList != null){
    	this.vipMsgAdapter.clearGroups();
    	this.vipMsgAdapter.addGroups(MyApplication.groupList);
    	this.vipMsgAdapter.notifyDataSetChanged();
    }
  }

  private void startSyncThread()
  {
    new Thread(new GroupsLoader(this)).start();
  }

  protected int getLayoutId()
  {
    return R.layout.af_msg_frag_layout;
  }

  public void readSysMessage(String id)
  {
    WorkerApi api = new WorkerApi();
    api.readMessage(this.mainActivity, id, new MessageReadCallback(this));
  }

  public void deleteSysMessages(String ids)
  {
    WorkerApi api = new WorkerApi();
    api.delWorkerMessage(this.mainActivity, ids, new EditResetCallback(this));
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.mainActivity = ((MainActivity)getActivity());
    initLists();
    startSyncThread();
    syncMessages();
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.af_center_title_left_frame:
    case R.id.af_center_title_left_img:
      this.mainActivity.toggleMenu();
      break;
    case R.id.af_msg_frag_sys_txt:
      selectTab(1);
      break;
    case R.id.af_msg_frag_vip_txt:
      selectTab(2);
      break;
    case R.id.az_title_right_txt:
      if ((this.viewPager.getCurrentItem() == 1) && (this.titleRightText.getText().toString().equals("编辑"))) {
        this.titleRightText.setText("取消");
        this.editLayout.setVisibility(View.VISIBLE);
        this.allMsgAdapter.setEditMode(true);
      } else {
        this.editLayout.setVisibility(View.GONE);
        this.allMsgAdapter.setEditMode(false);
        this.titleRightText.setText("编辑");
      }break;
    case R.id.af_msg_choose_txt:
      if (this.chooseText.getText().toString().equals("全选")) {
        this.allMsgAdapter.chooseAll(true);
        this.chooseText.setText("全不选");
      } else {
        this.allMsgAdapter.chooseAll(false);
        this.chooseText.setText("全选");
      }
      break;
    case R.id.af_msg_delete_frame:
    case R.id.af_msg_delete_img:
      String ids = this.allMsgAdapter.getSelectedIds();
      EditTextDialog dialog = new EditTextDialog(this.mainActivity, "", "是否删除选中消息？", "", "删除", "取消", true, true);
      dialog.show();
      dialog.setListener(new DeleteConfirmListener(this, ids, dialog));
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(getLayoutId(), null);
    bindViews(view);
    return view;
  }

  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      startSyncThread();
      syncMessages();
    }
  }

  public void onPause()
  {
    this.pendingRefresh = 1;
    super.onPause();
  }

  public void onResume()
  {
    if (this.pendingRefresh == 1) {
      this.pendingRefresh = 0;
      startSyncThread();
      syncMessages();
      this.vipMsgAdapter.notifyDataSetChanged();
    }
    super.onResume();
  }
}
