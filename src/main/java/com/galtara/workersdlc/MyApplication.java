/*
 * Holds app-wide state in static fields: user info, token, group list, current location, client
 * info and server addresses. It also offers static helpers for the preference cache, launching
 * activities, dialing, SMS, login and logout. onCreate runs initSdks in every process. That sets
 * instance, initializes utility libraries and database helpers, builds clientInfo and starts
 * periodic location requests. Only in the process named after the package does it go on to
 * initialize and configure the IM SDK. The chat username is stored in default SharedPreferences
 * and cached in a field. The contact map is loaded lazily from UserDao once a chat username
 * exists. getCache and putCache go through instance, so they need onCreate to have run.
 */
package com.galtara.workersdlc;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.LatLng;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMGroup;
import com.tallebex.app.AppBootstrap;
import com.tallebex.util.CrashHandler;
import com.tallebex.util.DisplayHelper;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.AddressDbHelper;
import com.galtara.workersdlc.database.LocationDbHelper;
import com.galtara.workersdlc.database.UserDao;
import com.galtara.workersdlc.entry.User;
import com.galtara.workersdlc.entry.UserInfo;
import com.galtara.workersdlc.utils.ChatSettings;
import com.galtara.workersdlc.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
	private static LocationManagerProxy locationProxy;
	static MyApplication instance;
	/**
	 * Passed to requestLocationData as the minimum time between updates: 15000 ms is 15 seconds.
	 */
	public static long locationIntervalMs = 15000;// 定位
	public static UserInfo userInfo;
	public static ArrayList<EMGroup> groupList;// 群列表
	/**
	 * Added to the IM unread count in getUnreadTotal. For example, a base of 2 with 5 unread
	 * messages gives 7.
	 */
	public static int unreadBase = 0;// 未读消息基数

	public static HashMap<String, String> clientInfo;
	/* 全局变量 ： 生命在运行期间 */
	public static LatLng currentLatLng;// 当前经纬度
	public static AMapLocation currentLocation;
	public static int versionIndex = 0;

	/* 全局设置 */
	public static String workerServerUrl = "http://203.0.113.10:9306/linkage-worker/"; // 接口地址
	public static String fileServerUrl = "http://203.0.113.10:9000/";
	public static String userPhone;
	private static String token;
	public static boolean inForeground = false;
	public static String lastError = "";

	public static int getUnreadTotal() {
		return unreadBase + MyApplication.getUnreadMsgsCount();
	}

	/**
	 * Returns the stored value or the default. Callers call toString on it, so a default of ""
	 * yields "" when the key is absent.
	 */
	public static Object getCache(String key, Object defaultValue) {
		return PrefsUtils.getPreference(MyApplication.instance, key, defaultValue);
	}

	/**
	 * 自动登录
	 * @param context
	 */
	public static void autoLogin(Context context) {
		// Sends whatever is cached, which is "" for both fields after logout. The result goes to a
		// new UserInfoCallback.
		new WorkerApi().login(context, MyApplication.getCache("worker_username", "").toString(), MyApplication.getCache("worker_userpwd", "").toString(), new UserInfoCallback());
	}

	/**
	 * Activity 跳转
	 * @param context
	 * @param targetClass
	 */
	public static void startActivityOf(Context context, Class<?> targetClass){
		Intent intent = new Intent();
		intent.setClass(context, targetClass);
		context.startActivity(intent);
	}

	/**
	 * 拨打电话
	 * @param context
	 * @param phoneNum
	 */
	public static void dial(Context context, String phoneNum){
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		// Starting an activity from a non-Activity context, such as the application, requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void setToken(String t){
		token = t;
	}

	/**
	 * 判断是否被踢
	 */
	public static boolean isKickedCode(int code) {
		// Only server code 10004 counts as kicked. Every other code returns false.
		if (code == 10004) {// 被踢
			return true;
		}
		return false;
	}

	public static String getToken(){
		// Callers never see null: an unset token reads as "".
		if (token == null) {
			return "";
		}
		return token;
	}

	/**
	 * 登出
	 * @param context
	 */
	@SuppressLint("InlinedApi")
	public static void logout(Context context) {
		MyApplication.startActivityOf(context, LoginActivity.class);
		// Clearing the cached credentials makes LoginActivity find an empty username, so it shows
		// the form instead of logging in automatically.
		MyApplication.putCache("worker_username", "");
		MyApplication.putCache("worker_userpwd", "");
		// NEW_TASK together with CLEAR_TASK empties the existing task before LoginActivity is
		// shown. The lint suppression on this method covers the CLEAR_TASK constant.
		context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	/**
	 * 发送短信
	 * @param context
	 * @param phoneNum
	 */
	public static void sendSms(Context context, String phoneNum){
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(sendIntent);
	}


	public static void putCache(String key, Object value) {
		PrefsUtils.putPreference(MyApplication.instance, key, value);
	}

	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for the given pid and returns null when none matches. Errors
		// for single entries are ignored.
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			try {
				if (process.pid == pid) {
					return process.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 获取应用程序版本名称信息
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static HashMap<String, String> getClientInfo() {
		Logger.info(clientInfo.toString());
		return clientInfo;
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static void startLocation() {
		// Uses the "lbs" provider with a minimum distance of 15 meters between updates, and
		// reports updates to locationListener.
		locationProxy.requestLocationData("lbs", locationIntervalMs, 15, locationListener);
		locationProxy.setGpsEnable(true);// 在仅定位设置中开启GPS
	}
	
	private static AMapLocationListener locationListener = new MyLocationListener(); // 定位监听器

	/**
	 * 获取当前应用的PackageInfo信息
	 * @param context
	 * @return 返回当前应用的PackageInfo信息
	 */
	private static PackageInfo getPackageInfo(Context context) {
		// Returns null when the package lookup throws.
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}


	public static MyApplication getInstance() {
		return instance;
	}


	/**
	 * 获取未读消息
	 */
	private static int getUnreadMsgsCount() {
		int unCount = 0;
		try {
			// When the IM SDK throws, the count is 0, so getUnreadTotal falls back to unreadBase
			// alone.
			unCount = EMChatManager.getInstance().getUnreadMsgsCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unCount;
	}

	private void initSdks(){
		// instance is set first because the SDK setup below, getCache and putCache all read it.
		instance = MyApplication.this;
		
		{// 初始化各种SDK
			AppBootstrap.init(instance);
			CrashHandler.getInstance().init(instance);
			DisplayHelper.init(instance);
			
			LocationDbHelper.getInstance(instance);
			AddressDbHelper.getInstance(instance);
		}
		
		{// Client Info
			clientInfo = new HashMap<String, String>();
			clientInfo.put("version", getVersionName(this));
			clientInfo.put("clientOS", "android " + Build.VERSION.RELEASE);
			// "interface" carries the version code as a string, next to the version name in
			// "version".
			clientInfo.put("interface", "" + getVersionCode(this));
			clientInfo.put("clientType", "shj_worker");
		}
		
		{// 定位
			locationProxy = LocationManagerProxy.getInstance(instance);
			// currentLatLng starts at (0, 0), which is what MapActivity reads if no location has
			// replaced it.
			currentLocation = new AMapLocation(new Location("成都"));
			currentLatLng = new LatLng(0, 0);
			startLocation();
		}
	}

	/**
	 * 环信
	 */
    public final String chatUsernameKey = "chat_username";
	private Map<String, User> userMap;
	private String chatUsername = null;

	public void setUserMap(Map<String, User> aUserMap) {
		userMap = aUserMap;
	}
	
	public void setChatUsername(String t) {
		// null is ignored. The field changes only when the preferences commit succeeds, so the
		// field and the stored value stay in step.
		if (t != null
				&& PreferenceManager.getDefaultSharedPreferences(
						MyApplication.instance).edit()
						.putString(chatUsernameKey, t).commit()) {
			chatUsername = t;
		}
	}

	public String getChatUsername() {
		// Read lazily from preferences. If nothing is stored, it stays null and the preferences
		// are read again on every call.
		if (chatUsername == null) {
			chatUsername = PreferenceManager.getDefaultSharedPreferences(
					MyApplication.instance).getString(chatUsernameKey, null);
		}
		return chatUsername;
	}

	public Map<String, User> getUserMap() {
		// Loads from the database only when a chat username is known and no map has been set.
		// Before that, this returns null. setUserMap replaces the map outright.
		if (getChatUsername() != null && userMap == null) {
			userMap = (new UserDao(MyApplication.instance)).getAllUsers();
		}
		return userMap;
	}


	/*====== Application 对外关系 ======*/
	@Override
	public void onCreate() {
		super.onCreate();
		initSdks();
		
		int pid = android.os.Process.myPid();
		String processAppName = getProcessName(pid);
		// Android may run this Application class in more than one process. IM setup runs only when
		// the process name equals the package name. An unknown name, when no process matches the
		// pid, also skips it, although initSdks has already run either way.
		if (processAppName == null
				|| !processAppName.equalsIgnoreCase("com.galtara.workersdlc")) {
			Log.e("tab", "enter the service process!");
			return;
		}
		
		{// IM消息
			EMChat.getInstance().init(this);// 初始化一些 Hx sdk
			EMChat.getInstance().setDebugMode(true);
			
			EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
			chatOptions.setAcceptInvitationAlways(false);// 默认所有添加好友请求都需要验证
			chatOptions.setUseRoster(true);// 获取好友列表
			// The notification, sound, vibrate and speaker settings are copied from ChatSettings
			// once at startup.
			chatOptions.setNotifyBySoundAndVibrate(ChatSettings.getInstance(this.instance).isNotifyEnabled());// 通知
			chatOptions.setNoticeBySound(ChatSettings.getInstance(this.instance).isSoundEnabled());
			chatOptions.setNoticedByVibrate(ChatSettings.getInstance(this.instance).isVibrateEnabled());
			chatOptions.setUseSpeaker(ChatSettings.getInstance(this.instance).isSpeakerEnabled());

			// Notification text and notification clicks are handled by listeners built with this
			// application.
			chatOptions.setNotifyText(new  MessageNotifyListener(this));// 设置 Notification 内容
			chatOptions.setOnNotificationClickListener(new  NotificationClickListener(this)); // 点击通知的处理
		}

	}
}
