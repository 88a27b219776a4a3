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
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.owner.editLayout.setVisibility(View.GONE);
    this.owner.titleRightText.setText("编辑");
    this.owner.allMsgAdapter.setEditMode(false);
    this.owner.vipMsgAdapter.setSelectMode(false);
    switch (position) {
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
  public void onPageScrollStateChanged(int state)
  {
  }
}
