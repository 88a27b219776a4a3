/*
 * Installs one process-wide handler for uncaught exceptions: getInstance yields the single
 * instance, and init records the context and the previous default handler before registering it.
 * On a crash it prints and logs the stack trace, calls ToastUtil.show with a crash message,
 * cancels the app's notifications and, unless a step throws, kills its own process.
 */
package com.tallebex.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tallebex.app.AppBootstrap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler(){
		
	}
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public synchronized static CrashHandler getInstance(){
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context){
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		Logger.error("CrashHandler.uncaughtException-->程序崩溃了！");
		ToastUtil.show(context, "对不起,程序崩溃了!");		 
		getAppVersion();
		getDeviceInfo();
		String errorInfo = getStackTrace(ex);
		try {
			Logger.error("CrashHandler.uncaughtException-errorinfo->" + errorInfo);
			handleCaughtError(errorInfo);
			// Needs AppBootstrap.app set by AppBootstrap.init; if it is null this throws, the
			// catch below prints it and the process is not killed here.
			NotificationManager notificationManager = (NotificationManager)AppBootstrap.app.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void handleCaughtError( String errorInfo){
		Logger.error("CrashHandler.caughtException-errorinfo->" + errorInfo);
		getAppVersion();
		getDeviceInfo();
	}

	public static String getDeviceInfo() {
		StringBuffer sb = new StringBuffer();
		try {
			Field[] fields = Build.class.getDeclaredFields();
			// One name=value line per declared Build field; a null value throws at toString and
			// the catch ends the loop, returning the lines gathered so far.
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				String value = field.get(null).toString();
				sb.append(name + "=" + value);
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	public static String getAppVersion() {
		try {
			PackageManager pm = AppBootstrap.app.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(AppBootstrap.app.getPackageName(), 0);
			StringBuffer sb = new StringBuffer("")
			.append("versionName=").append(pInfo.versionName).append("/")
					.append("versionCode=").append(pInfo.versionCode);
					// Format is versionName=<name>/versionCode=<code>; any failure, including an
					// unset AppBootstrap.app, gives the fixed fallback string.
					return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "版本号未知";
	}

	public static String getStackTrace(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// Printed to stderr as well; closing the PrintWriter flushes the captured copy into the
		// StringWriter.
		ex.printStackTrace();
		ex.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}
	}
