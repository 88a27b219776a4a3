/*
 * Base for the main screen's tab pages: subclasses give their layout through getLayoutId, and the
 * static replaceFragment switches which page of an array shows in one container. Pages are added
 * once and afterwards only hidden and shown, so they keep their views; IncomeFragment and
 * WebPageFragment reload their content in onHiddenChanged when shown again.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtara.workersdlc.R;

/**
 * Fragment基类，提供带动画的Fragment切换
 */

public abstract class BaseTabFragment extends Fragment {

	protected LayoutInflater inflater = null;
	protected View rootView = null;

	protected abstract int getLayoutId();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * 隐藏旧页面并显示新页面，oldPage为-1时直接添加新页面
	 * @return 新页面的下标
	 */
	public static int replaceFragment(int containerViewId, FragmentActivity activity, BaseTabFragment[] frags,
									  int newPage, int oldPage, boolean left) {
		FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();

		// left true slides the new page in from the left and the old one out to the right; false
		// mirrors both directions.
		if (left) {
			trans.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		} else {
			trans.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
		}

		// -1 means no page is on screen yet, so nothing is hidden.
		if (oldPage == -1) {
			trans.add(containerViewId, frags[newPage]);
		} else {
			trans.hide(frags[oldPage]);

			if (!frags[newPage].isAdded()) {
				trans.add(containerViewId, frags[newPage]);
			} else {
				trans.show(frags[newPage]);
			}
		}

		// A transaction commits only once, and commit() would throw after the activity has saved
		// its state, so it is committed allowing state loss from the start.
		trans.commitAllowingStateLoss();
		// Returned so the caller can keep it as the oldPage of the next switch.
		return newPage;
	}

}
