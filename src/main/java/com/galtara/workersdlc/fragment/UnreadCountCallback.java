package com.galtara.workersdlc.fragment;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.MyApplication;

class UnreadCountCallback
  implements OnHttpbackLinstener
{
	final LeftMenuFragment owner;
	
  UnreadCountCallback(LeftMenuFragment owner)
  {
	  this.owner = owner;
  }

  public void onBack(HttpRsq rsq)
  {
    Logger.debug(rsq.toString());
    if (rsq.error == 1)
      try {
        MyApplication.unreadBase = ((Integer)rsq.data);
        owner.showMsgCount();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
  }
}
