package com.galtara.workersdlc.fragment;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.galtara.workersdlc.MyApplication;

import java.util.ArrayList;
import java.util.List;

class GroupsLoader
  implements Runnable
{
  GroupsLoader(MessageFragment owner)
  {
	  this.owner = owner;
  }
  
  final MessageFragment owner;
  public void run()
  {
    try
    {
      List localList = EMGroupManager.getInstance().getGroupsFromServer();

      MyApplication.groupList = ((ArrayList)localList);
    } catch (EaseMobException e) {
      e.printStackTrace();
    }
  }
}
