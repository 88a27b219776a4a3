package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class AllMsgHeaderListener
  implements HeaderRefreshListener
{
	final MessageFragment owner;
	
	AllMsgHeaderListener(MessageFragment owner)
	{
		this.owner = owner;
	}
	
  public void onHeaderRefresh(PullToRefreshView view)
  {
    this.owner.refreshAllList();
  }
}
