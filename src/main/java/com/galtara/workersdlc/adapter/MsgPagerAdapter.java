/*
 * Hands a ViewPager a set of ready-made views. instantiateItem attaches the page at a position to
 * the container and returns the view itself as the key. isViewFromObject compares that key by
 * identity, and destroyItem detaches the view again.
 */
package com.galtara.workersdlc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over prebuilt page views (MessageFragment's empty, system and group pages).
 */
public class MsgPagerAdapter extends PagerAdapter {

    private ArrayList<View> pages = new ArrayList<View>();

    /**
     * Pages are only ever appended. After adding one, call notifyPagesChanged so the pager picks
     * up the new count.
     */
    public void addPage(View page) {
        pages.add(page);
    }

    public void notifyPagesChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, so destroyItem must have removed this page before the
        // pager adds it again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
