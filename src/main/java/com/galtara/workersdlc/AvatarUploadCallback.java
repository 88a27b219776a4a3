/*
 * Handles the server reply to an avatar upload. On error code 1 the head frame is marked selected,
 * and a non-empty "obj" path inside the reply's "data" object is stored as the cached user's head
 * image. Any other code toasts the server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

import org.json.JSONObject;

class AvatarUploadCallback implements OnHttpbackLinstener {

	final UserInfoActivity activity;

	AvatarUploadCallback(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.info(""+rsq.toString());
		
		if (rsq.error == 1) {
			/**
			 * 更新成功
			 */
			activity.headFrame.setSelected(true);
			try {
				// The reply is parsed again from its string form. Any failure is only printed, so
				// the frame stays selected even when no path gets stored.
				JSONObject jo = new JSONObject(rsq.data.toString());
				if (!jo.isNull("data")) {
					jo = jo.getJSONObject("data");

					String imgPath = jo.isNull("obj") ? "" : jo
							.getString("obj");
					if (!imgPath.equals("")) {
						MyApplication.userInfo.headimg = imgPath;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(activity, ""+rsq.errmsg);
		}
	}
}
