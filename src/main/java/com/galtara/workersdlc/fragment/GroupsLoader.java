package com.galtara.workersdlc.fragment;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.galtara.workersdlc.MyApplication;

import java.util.ArrayList;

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
      MyApplication.groupList = (ArrayList) EMGroupManager.getInstance().getGroupsFromServer();
    } catch (EaseMobException e) {
      e.printStackTrace();
    }
  }
}
