/*
 * Turns the photo option chosen in a dialog into a camera or gallery request started from
 * UserInfoActivity. The request code lets the activity's result handler tell the two sources
 * apart.
 */
package com.galtara.workersdlc;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galtara.workersdlc.dialog.OnPhotoOptionClickListener;

import java.io.File;

/**
 * 拍照 (0) starts the camera writing to activity.photoPath, request 4002; 相册 (1) picks an image,
 * request 6003. UserInfoActivity.onActivityResult passes both on to the crop.
 */
class PhotoPickListener implements OnPhotoOptionClickListener {
	final UserInfoActivity activity;

	PhotoPickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int which) {
		// Any which value other than 0 or 1 starts nothing.
		if (which == 0) {
			File file = new File(activity.photoPath);
			// The camera writes to photoPath, so the parent folder is created first. mkdirs does
			// nothing when the folder already exists.
			file.getParentFile().mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, 4002);
		} else if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 6003);
		}
	}
}
