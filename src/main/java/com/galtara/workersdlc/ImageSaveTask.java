/*
 * Saves a clipped bitmap through ImageClipActivity.saveBitmap in doInBackground. On the UI thread
 * it then either toasts a failure, or returns the path string under "imageclip_key" with result
 * code 2000 and finishes.
 */
package com.galtara.workersdlc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

/**
 * 保存bitmap类
 *
 */
class ImageSaveTask extends AsyncTask<Bitmap, Void, String> {
	final ImageClipActivity activity;// 上下文

	/**
	 *ImageClipActivity
	 */

	ImageSaveTask(ImageClipActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Bitmap... params) {
		Bitmap clippedBitmap = params[0];
		// A null bitmap skips saving and yields an empty result, which onPostExecute reports as a
		// failure.
		return clippedBitmap != null ? activity.saveBitmap(clippedBitmap) : "";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result.equals("")) {
			ToastUtil.show(activity,"保存图片失败!");
		} else {
			Logger.info("result:"+result);
			Intent intent = new Intent();
			intent.putExtra("imageclip_key", result);
			activity.setResult(2000, intent);
			activity.finish();
		}
	}
}
