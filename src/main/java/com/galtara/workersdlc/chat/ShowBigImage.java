/*
 * Shows one picture full screen. A local file from the intent's uri goes straight to showImage.
 * Otherwise a remote path starts a plain Thread running a DownloadTask, with a
 * BigImageDownloadCallback bound to this activity. showImage passes the path, the image view, the
 * progress bar and the screen size in pixels to a PhotoLoadTask. Any tap on the picture finishes
 * the activity.
 */
package com.galtara.workersdlc.chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;
import com.tallebex.view.PhotoView;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.image.PhotoLoadTask;
import com.galtara.workersdlc.utils.ImagePathHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 全屏看图。"uri" 为本地图片；否则 "remotepath" 先下载到 localFilePath 再显示。点击关闭。
 */
public class ShowBigImage extends Activity implements View.OnClickListener {
	/**
	 * Set only on the remote branch, from ImagePathHelper.getImagePath(remotePath). It is
	 * package-private, so other classes in this package can read it.
	 */
	String localFilePath;
	private PhotoView image;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_show_big_image);
		image = findViewById(R.id.chat_big_image);
		progressBar = findViewById(R.id.chat_big_image_pb);
		image.setOnClickListener(this);

		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		// A uri whose file no longer exists falls through to the remote branch. With neither
		// extra, nothing is loaded at all.
		if (uri != null && new File(uri.getPath()).exists()) {
			showImage(uri.getPath());
		} else if (remotePath != null) {
			localFilePath = ImagePathHelper.getImagePath(remotePath);
			progressBar.setVisibility(View.VISIBLE);
			new Thread(new DownloadTask(this, new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl()), remotePath,
					new HashMap<String, String>(), new BigImageDownloadCallback(this))).start();
		}
	}

	void showImage(String path) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		new PhotoLoadTask(this, path, image, progressBar, metrics.widthPixels, metrics.heightPixels).execute();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
