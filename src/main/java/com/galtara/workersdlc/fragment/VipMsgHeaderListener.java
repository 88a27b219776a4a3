package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class VipMsgHeaderListener
  implements HeaderRefreshListener
{
	final MessageFragment owner;
	
  VipMsgHeaderListener(MessageFragment owner)
  {
	  this.owner = owner;
  }
  
  public void onHeaderRefresh(PullToRefreshView view)
  {
    this.owner.refreshVipList();
  }
}
