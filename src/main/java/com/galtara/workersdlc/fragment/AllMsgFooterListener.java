package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class AllMsgFooterListener
  implements FooterRefreshListener
{
	final MessageFragment owner;
	
	AllMsgFooterListener(MessageFragment owner)
	{
		this.owner = owner;
	}
  public void onFooterRefresh(PullToRefreshView view)
  {
    this.owner.refreshAllList();
  }
}
