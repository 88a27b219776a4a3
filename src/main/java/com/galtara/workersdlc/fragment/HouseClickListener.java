/*
 * Opens ProjectActivity for the house whose info window was tapped, passing its id and the map's
 * filter values.
 */
package com.galtara.workersdlc.fragment;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.ProjectActivity;
import com.galtara.workersdlc.entry.HouseInfo;

class HouseClickListener implements View.OnClickListener{

	final MapFragment fragment;
	private final HouseInfo house;
	
	HouseClickListener(MapFragment fragment,HouseInfo house){
		this.fragment = fragment;
		this.house = house;
	}
	
	@Override
	public void onClick(View v) {
		Intent rightList = new Intent();
		rightList.setClass(fragment.activity, ProjectActivity.class);
		rightList.putExtra("houseid", house.hourseId);
		// The filters are read at click time, so a filter changed after the info window was built
		// still applies.
		rightList.putExtra("selectone", fragment.projectType);
		rightList.putExtra("selecttwo", fragment.workType);
		fragment.startActivity(rightList);
	}
}
