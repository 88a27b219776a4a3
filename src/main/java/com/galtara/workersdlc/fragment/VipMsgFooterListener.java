package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class VipMsgFooterListener
  implements FooterRefreshListener
{
	final MessageFragment owner;
	
	VipMsgFooterListener(MessageFragment owner)
	{
		this.owner = owner;
	}
  public void onFooterRefresh(PullToRefreshView view)
  {
    this.owner.refreshVipList();
  }
}
