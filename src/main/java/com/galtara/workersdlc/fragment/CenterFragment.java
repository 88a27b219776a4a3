/*
 * Hosts the app's center area as one frame whose content is swapped among nine tab pages held in
 * an array, with the array position serving as the tab index. onCreateView inflates the layout,
 * builds every page and creates the history stack. onActivityCreated then picks the starting page,
 * so the frame and activity must exist before any switch. switchPage and selectTab move between
 * pages through BaseTabFragment.replaceFragment, whose return value becomes currentIndex, and push
 * the departed index onto the history stack.
 */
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

public class CenterFragment extends BaseTabFragment{
	private FrameLayout frameLayout;
	private MainActivity activity;
	private Stack<Integer> history;
	private BaseTabFragment[] pages;
	private NewProjectFragment newProjectPage;
	private ProjectFragment projectPage;
	private FinishProjectFragment finishPage;
	private MessageFragment messagePage;
	private CommentFragment commentPage;
	private IncomeFragment incomePage;
	private MapFragment mapPage;
	private NonstandFragment nonstandPage;
	private WebPageFragment webPage;
	
	/**
	 * currentIndex is the array position of the page on screen. previousIndex is the page shown
	 * before the last switch, and stays -1 until the first one.
	 */
	private int currentIndex = 0;
	private int previousIndex = -1;
	
	private void bindViews(View view){
		frameLayout = view.findViewById(R.id.af_center_frame);
		createPages();
	}
	
	private void createPages(){
		newProjectPage = new NewProjectFragment();
		projectPage = new ProjectFragment();
		finishPage = new FinishProjectFragment();
		messagePage = new MessageFragment();
		commentPage = new CommentFragment();
		incomePage = new IncomeFragment();
		mapPage = new MapFragment();
		nonstandPage = new NonstandFragment();
		webPage = new WebPageFragment();
		
		// Array order fixes the tab indexes used everywhere: 0 is newProjectPage and 8 is webPage.
		// refreshPage and showInitialPage rely on these positions.
		pages = new BaseTabFragment[]{newProjectPage,projectPage,finishPage,messagePage,commentPage,incomePage,mapPage,nonstandPage,webPage};
	}
	
	
	/**
	 * Users whose status is 0 start on position 8 and everyone else on position 0. The -1 tells
	 * replaceFragment that no page is being left.
	 */
	private void showInitialPage(){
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
	
	/**
	 * type reaches the web page only while it is the page on screen; on any other page the call
	 * does nothing.
	 */
	public void refreshPage(int type){
		if(currentIndex == 8){
			webPage.setMode(type);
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
	
	/**
	 * The page changes only when it differs from the current one. withAnimation toggles the
	 * activity's menu even when the page stays the same.
	 */
	public void selectTab(int page,boolean withAnimation){
		if(page != currentIndex){
			switchPage(page, false);
		}
		if(withAnimation){
			activity.toggleMenu();
		}
	}
	
	/**
	 * page -1 means no target and leaves all state unchanged. Example: on page 0, switchPage(6,
	 * false) sets previousIndex to 0, pushes 0 onto history and stores the index returned for 6.
	 * With skipPrevious true nothing is pushed, and the flag is also handed to replaceFragment.
	 */
	public void switchPage(int page,boolean skipPrevious){
		if(page != -1){
			if(page != currentIndex){
				previousIndex = currentIndex;
				if(!skipPrevious){
					history.push(previousIndex);
				}
				currentIndex = BaseTabFragment.replaceFragment(frameLayout.getId(), activity, pages, page, currentIndex, skipPrevious);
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
		// history is created here, during view creation, so it exists before any later switchPage
		// call pushes onto it.
		history = new Stack<Integer>();
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
}
