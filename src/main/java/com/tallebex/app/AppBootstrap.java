/*
 * Keeps the process-wide Application and one shared fixed thread pool; init stores the Application
 * first, then sets up display metrics, the HTTP task manager and the picture directory.
 */
package com.tallebex.app;

import android.app.Application;

import com.tallebex.net.HttpTaskManager;
import com.tallebex.util.DisplayHelper;
import com.tallebex.util.FileUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppBootstrap {
  public static Application app;

  static int cpuCount = Runtime.getRuntime().availableProcessors();
  /**
   * Fifty threads per available processor, so 8 processors give 400.
   */
  public static final ExecutorService threadPool = Executors.newFixedThreadPool(cpuCount * 50);

  public static void init(Application app) {
    AppBootstrap.app = app;

    DisplayHelper.init(AppBootstrap.app);
    HttpTaskManager.getInstence();

    FileUtil.initPictureDir();
  }
}
