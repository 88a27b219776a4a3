/*
 * Handles replies to requestByLocation. The pull indicators end first, so they stop on failure
 * too. An error value of 1 is the success branch, where the data is shown as a page, replacing the
 * list while pageIndex is still 1. Any other value toasts errmsg.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

class NewProjectHttpCallback implements OnHttpbackLinstener{
		final NewProjectFragment owner;
		NewProjectHttpCallback(NewProjectFragment owner){
			this.owner=owner;
		}
   
     @Override
     public void onBack(HttpRsq rsq){
    	             owner.stopRefreshing();
		if(rsq.error==1){
			 
		  ArrayList<ProjectInfo> ns = null ;
		  try{
	                 ns=(ArrayList<ProjectInfo>)rsq.data;
	                 owner.showProjects(ns,(owner.pageIndex==1?true:false));
	                 
	                 }catch(Exception exception){
	                 exception.printStackTrace();
	                 	}
	         }else{
	             ToastUtil.show(owner.activity,rsq.errmsg);
	            }
            } 
        }
