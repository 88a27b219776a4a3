/*
 * Maps a remote image URL to two local file paths in the chat library's image directory, one for
 * the full image and one for its thumbnail.
 */
package com.galtara.workersdlc.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

/**
 * 根据远程地址生成本地图片路径
 */
public class ImagePathHelper {
	public static String getImagePath(String remoteUrl) {
		// The name is the text after the last slash, query included, e.g. "x/a/b.jpg" gives
		// "b.jpg"; with no slash, the whole string is kept.
		String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1,
				remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
		EMLog.d("msg", "image path:" + path);
		return path;

	}

	public static String getThumbPath(String remoteUrl) {
		// Same name as getImagePath with a "th" prefix, in the same Easemob image dir.
		String imageName = remoteUrl.substring(
				remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + "th"
				+ imageName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}

}
