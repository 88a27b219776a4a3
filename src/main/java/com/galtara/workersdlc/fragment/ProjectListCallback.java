/*
 * Receives the completed-project list for FinishProjectFragment.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

class ProjectListCallback implements OnHttpbackLinstener{

	final FinishProjectFragment fragment;
	
	ProjectListCallback(FinishProjectFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onBack(HttpRsq rsq) {
		// Refresh indicators stop first so that they also end on failure. error 1 passes the list
		// to updateList; any other value logs the response and toasts its message.
		fragment.stopRefreshing();
		if(rsq.error == 1){
			try{
				ArrayList<ProjectInfo> list = (ArrayList<ProjectInfo>)rsq.data;
				fragment.updateList(list);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			Logger.error(""+rsq.toString());
			ToastUtil.show(fragment.activity, rsq.errmsg);
		}
	}
}
