/*
 * Clears the picture cache off the UI thread. doInBackground deletes the picture directory,
 * creates it again and measures its size. onPostExecute then writes that size, with "M" appended,
 * into the settings screen's cache label and toasts success.
 */
package com.galtara.workersdlc;

import android.os.AsyncTask;

import com.tallebex.util.FileUtil;
import com.tallebex.util.ToastUtil;

class ClearCacheTask extends AsyncTask<String, Void, String> {

	final SetActivity activity;

	ClearCacheTask(SetActivity activity) {
		this.activity=activity;
	}

	protected String clearCache(String... params) {
		FileUtil.deleteFile(FileUtil.getPictureDir());
		FileUtil.initPictureDir();
		// 3: size in MB
		return FileUtil.getFileSize(FileUtil.getPictureDir(),
				3) + "M";
	}

	protected void showResult(String result) {
		if (result != null) {
			activity.cacheTxt.setText(result);
			ToastUtil.show(activity, "清除缓存成功");
		}
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return clearCache(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

}
