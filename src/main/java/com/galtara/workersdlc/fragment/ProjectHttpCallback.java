/*
 * Receives ProjectFragment's list reply, and the indicators end first on any reply. An error value
 * of 1 shows the data as the whole list, which is ignored when empty, and a failed cast is
 * printed. Any other value logs the response and toasts errmsg.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

class ProjectHttpCallback implements OnHttpbackLinstener {

		final ProjectFragment owner;

		ProjectHttpCallback(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onBack(HttpRsq obj) {
			owner.stopRefreshing();
			if (obj.error == 1) {
				try {
					ArrayList<ProjectInfo> prjs = (ArrayList<ProjectInfo>) obj.data;
					owner.showProjects(prjs);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				Logger.error("" + obj.toString());
				ToastUtil.show(owner.activity, obj.errmsg);
			}
		}
	}
