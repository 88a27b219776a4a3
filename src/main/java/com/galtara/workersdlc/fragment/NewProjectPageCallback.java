/*
 * Handles replies to requestByType the same way NewProjectHttpCallback handles coordinate
 * requests. The indicators end first on every reply. When error equals 1 the data is cast to a
 * project list; a failed cast is caught and printed, and the list stays as it is. The clear flag
 * is read when the reply arrives: pageIndex still equal to 1 marks the first page, so the rows are
 * replaced.
 */
package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.ProjectInfo;

import java.util.ArrayList;

class NewProjectPageCallback implements OnHttpbackLinstener{
		final NewProjectFragment owner;
		NewProjectPageCallback(NewProjectFragment owner){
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
