package com.galtara.workersdlc.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
	final MessageFragment owner;
	
  PageChangeListener(MessageFragment owner)
  {
	  this.owner = owner;
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2)
  {
  }

  @Override
  public void onPageSelected(int arg0)
  {
    this.owner.editLayout.setVisibility(View.GONE);
    this.owner.titleRightText.setText("编辑");
    this.owner.allMsgAdapter.setEditMode(false);
    this.owner.vipMsgAdapter.setSelectMode(false);
    switch (arg0) {
    case 1:
      if (this.owner.allMsgAdapter.getCount() == 0)
        this.owner.viewPager.setCurrentItem(0);
      break;
    case 2:
      if (this.owner.vipMsgAdapter.getCount() == 0)
        this.owner.viewPager.setCurrentItem(0);
      break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int arg0)
  {
  }
}
