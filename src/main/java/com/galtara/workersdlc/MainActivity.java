/*
 * Builds the main screen as a SlidingMenu holding a left, a center and a right fragment, and
 * connects IM events to the app. onCreate runs in a fixed order. It builds the menu and fragments,
 * then creates the DAOs and registers the new-message and ack broadcast receivers and the contact,
 * connection and group listeners, then loads groups on a background thread. onDestroy unregisters
 * the receivers and removes the listeners from the IM managers. Other code switches center tabs
 * through selectCenterTab and updateCenterTab. Invite messages are stored through
 * inviteMessageDao, which exists only after initListeners has run.
 */
package com.galtara.workersdlc;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMNotifier;
import com.easemob.util.HanziToPinyin;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.database.InviteMessageDao;
import com.galtara.workersdlc.database.UserDao;
import com.galtara.workersdlc.entry.InviteMessage;
import com.galtara.workersdlc.entry.User;
import com.galtara.workersdlc.fragment.CenterFragment;
import com.galtara.workersdlc.fragment.LeftMenuFragment;
import com.galtara.workersdlc.fragment.RightPanelFragment;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.galtara.workersdlc.view.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

/**
 * 主Activity
 * 
 */
public class MainActivity extends FragmentActivity {
	SlidingMenu slidingMenu;
	LeftMenuFragment leftFragment;
	RightPanelFragment rightFragment;
	CenterFragment centerFragment;
	InviteMessageDao inviteMessageDao;
	UserDao userDao;

	private ChatMessageReceiver messageReceiver;
	private BroadcastReceiver ackReceiver = new MessageAckReceiver(this);
	private MainConnectionListener connectionListener;
	private MainGroupChangeListener groupChangeListener;

	/* 处理必要数据 */
	private void handleInvite(InviteMessage msg) {
		// 保存邀请消息
		saveInvite(msg);
		// 提醒新消息
		EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
	}

	/**
	 * Persists the invite, then marks the "item_new_friends" entry of the application's user map
	 * as unread. The count only moves from 0 to 1, so several invites still show 1. The map must
	 * exist and contain that entry, or this throws.
	 */
	void saveInvite(InviteMessage msg) {
		inviteMessageDao.saveMessage(msg);
		// 保存未读数，这里没有精确计算
		User user = MyApplication.getInstance().getUserMap().get("item_new_friends");

		if (user.getUnreadMsgCount() == 0) {
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		}
	}

	private void loadGroups() {
		// Groups load off the UI thread in MainGroupsLoadRunnable.
		new Thread(new MainGroupsLoadRunnable(this)).start();
	}

	/* 初始化滑动菜单 */
	private void initSlidingMenu() {
		slidingMenu = this.findViewById(R.id.slidingMenu);

		{// 初始左右菜单
			slidingMenu.addLeftView(getLayoutInflater().inflate(R.layout.aa_sliding_menu_left, null), 0.9f);
			slidingMenu.addRightView(getLayoutInflater().inflate(R.layout.aa_sliding_menu_right, null), 0.9f);
		}

		{// 初始中央页面
			slidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.aa_sliding_menu_center, null));
			slidingMenu.setSwipeEnabled(true, false);

			// All three fragments go into one transaction and are attached in a single commit.
			// Their container ids live in the layouts inflated just above, so those views must be
			// in place before the commit.
			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			centerFragment = new CenterFragment();
			ft.replace(R.id.frame_center, centerFragment);

			leftFragment = new LeftMenuFragment();
			ft.replace(R.id.frame_left, leftFragment);

			rightFragment = new RightPanelFragment();
			ft.replace(R.id.frame_right, rightFragment);
			ft.commit();

		}

		/* 设置左面打开监听 */
		slidingMenu.setOnLeftShowStateListener(new MainStateListener(this));

	}

	/* 初始化过程中所有监听器 */
	private void initListeners() {
		/* 初始化 DAO */
		inviteMessageDao = new InviteMessageDao(this);
		userDao = new UserDao(this);

		/* IM消息收听 */
		// 注册接收消息广播
		messageReceiver = new ChatMessageReceiver(this);
		// Android delivers an ordered broadcast to higher-priority receivers first. Priority 3
		// places both receivers against any other receivers of the same IM actions.
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		this.registerReceiver(messageReceiver, intentFilter);
		// 注册一个ack回执消息的BroadcastReceiver
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(3);
		this.registerReceiver(ackReceiver, ackMessageIntentFilter);

		EMContactManager.getInstance().setContactListener(new MainContactListener(this));
		connectionListener = new MainConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		groupChangeListener = new MainGroupChangeListener(this);
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
		// The app is marked initialized only after every receiver and listener is registered.
		EMChat.getInstance().setAppInited();
	}
	
	public void selectCenterTab(int index) {
		centerFragment.refreshPage(index);
	}
	
	public void updateCenterTab(int index, boolean isEnd) {
		centerFragment.selectTab(index, isEnd);
	}

	/**
	 * Builds a User from a username alone, applying the same header rules as
	 * LoginActivity.setContactHeader. For example, "item_new_friends" gives "" and "13800" gives
	 * "#".
	 */
	User createUser(String username) {
		User user = new User();
		user.setUsername(username);
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}

		return user;
	}

	/* 切换菜单 */
	public void toggleMenu() {
		slidingMenu.toggleLeftMenu();
	}
	
	@Override
	public void onBackPressed() {
		// A second press detected by TitleBarUtils sends the user to the home screen instead of
		// finishing the activity, so this activity stays alive in the background. A single press
		// only shows a toast.
		if (TitleBarUtils.isDoubleClick()) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		} else {
			ToastUtil.show(this, "连续按两次退出");
		}

	}
	
	
	/* ====== Activity对外关系 ====== */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initSlidingMenu();
		initListeners();
		loadGroups();
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws when the receiver is not registered. Those exceptions are
		// swallowed so onDestroy always reaches listener removal and super.onDestroy.
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(ackReceiver);
		} catch (Exception e) {
		}
		// The IM managers outlive this screen, so they let go of its listeners.
		EMContactManager.getInstance().removeContactListener();
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);

		super.onDestroy();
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
