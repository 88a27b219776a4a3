package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;

import java.util.Stack;

/**
 * Host tab that swaps its child pages inside one frame and keeps a stack of earlier page indexes
 * for back navigation.
 */
public class CenterFragment extends BaseTabFragment{
	private FrameLayout frameLayout;
	private MainActivity activity;
	private Stack<Integer> history;
	private BaseTabFragment[] pages;
	private NewProjectFragment projectPage;
	private ProjectFragment taskPage;
	private FinishProjectFragment finishPage;
	private MessageFragment messagePage;
	private CommentFragment contactPage;
	private IncomeFragment mePage;
	private MapFragment mapPage;
	private NonstandFragment statisticsPage;
	private WebPageFragment onlinePage;
	
	private int currentIndex = 0;
	private int previousIndex = -1;
	
	private void bindViews(View view){
		frameLayout = (FrameLayout) view.findViewById(R.id.af_center_frame);
		createPages();
	}
	
	private void createPages(){
		projectPage = new NewProjectFragment();
		taskPage = new ProjectFragment();
		finishPage = new FinishProjectFragment();
		messagePage = new MessageFragment();
		contactPage = new CommentFragment();
		mePage = new IncomeFragment();
		mapPage = new MapFragment();
		statisticsPage = new NonstandFragment();
		onlinePage = new WebPageFragment();
		
		// Array order fixes the tab indexes used everywhere: 0 is projectPage and 8 is onlinePage.
		// refreshPage and showInitialPage rely on these positions.
		pages = new BaseTabFragment[]{projectPage,taskPage,finishPage,messagePage,contactPage,mePage,mapPage,statisticsPage,onlinePage};
	}
	
	
	private void showInitialPage(){
		// A user with status 0 starts on index 8 and everyone else on index 0. The -1 says no page
		// is showing yet.
		if(MyApplication.userInfo != null
				&& MyApplication.userInfo.status == 0){
			currentIndex = BaseTabFragment.replaceFragment(frameLayout.getId(), activity, pages, 8, -1, false);
		}else{
			currentIndex = BaseTabFragment.replaceFragment(frameLayout.getId(), activity, pages, 0, -1, false);
		}
		switchPage(-1, false);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.af_center_layout;
	}
	
	public void refreshPage(int type){
		// Only the web page at index 8 takes refreshes; on any other tab the call does nothing.
		if(currentIndex == 8){
			onlinePage.setMode(type);
		}
	}
	
	/**
	 * Shows or hides the shown page's unread badge; the message page keeps its badge hidden.
	 */
	public void showBadge(boolean show){
		View page = pages[currentIndex].getView();
		if(page != null && pages[currentIndex] != messagePage){
			page.findViewById(R.id.az_title_left_txt).setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
	
	public void selectTab(int cin,boolean withAnimation){
		// The menu still toggles when the tab is already current.
		if(cin != currentIndex){
			switchPage(cin, false);
		}
		if(withAnimation){
			activity.toggleMenu();
		}
	}
	
	/**
	 * Passing -1 or the current index does nothing. Otherwise previousIndex always records the
	 * outgoing page, but history gets it only when skipPrevious is false.
	 */
	public void switchPage(int cin,boolean skipPrevious){
		if(cin != -1){
			if(cin != currentIndex){
				previousIndex = currentIndex;
				if(!skipPrevious){
					history.push(previousIndex);
				}
				currentIndex = BaseTabFragment.replaceFragment(frameLayout.getId(), activity, pages, cin, currentIndex, skipPrevious);
			}
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity)getActivity();
		showInitialPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(getLayoutId(), null);
		bindViews(view);
		// Created here, before onActivityCreated runs showInitialPage, so switchPage never sees a
		// null stack.
		history = new Stack<Integer>();
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
}
