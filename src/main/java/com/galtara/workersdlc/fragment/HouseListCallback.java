/*
 * Receives the house list response for MapFragment, redrawing its house markers on success and
 * toasting the server message otherwise.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.HouseInfo;

import java.util.ArrayList;

class HouseListCallback implements OnHttpbackLinstener{

	final MapFragment fragment;
	
	HouseListCallback(MapFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onBack(HttpRsq rsq) {
		// error 1 is the success case here. A null data value still reaches updateHouseMarkers,
		// which then only recentres the camera.
		if(rsq.error == 1){
			try{
				ArrayList<HouseInfo> hlist = (ArrayList<HouseInfo>)rsq.data;
				fragment.updateHouseMarkers(hlist);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			ToastUtil.show(fragment.activity, rsq.errmsg);
		}
	}
}
