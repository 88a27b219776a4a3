/*
 * Shows the signed-in user's comment list. On first creation, and each time the tab is shown
 * again, it fills the list from the local cache, asks WorkerApi for a fresh copy and refreshes the
 * unread badge. ListDataCallback is handed the network reply. Pull gestures go to
 * ListHeaderRefreshListener and ListFooterRefreshListener, each given this fragment. onCreateView
 * binds the views before onActivityCreated builds the adapter, so both must have run before any
 * load.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.CommentListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.CommentInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentFragment extends BaseTabFragment implements View.OnClickListener {

	MainActivity activity;
	private ImageView titleLeftImage;
	private FrameLayout titleLeftFrame;
	private PullToRefreshView pullRefresh;
	private ListView listView;
	private CommentListAdapter commentAdapter;

	private ImageView badgeIcon;

	private void bindViews(View rootView) {

		titleLeftImage = rootView
				.findViewById(R.id.af_center_title_left_img);
		titleLeftFrame = rootView
				.findViewById(R.id.af_center_title_left_frame);
		pullRefresh = rootView
				.findViewById(R.id.af_comment_pull);
		listView = rootView.findViewById(R.id.af_comment_list);
		badgeIcon = rootView.findViewById(R.id.az_title_left_txt);

	}

	/**
	 * Replaces the whole list: the adapter is cleared before the new comments go in, so a repeated
	 * load never appends the same rows twice.
	 */
	void showComments(ArrayList<CommentInfo> comments) {
		commentAdapter.clear();
		commentAdapter.addComments(comments);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * The badge is visible only for a positive unread total: 3 shows it, while 0 or less hides it.
	 */
	private void updateBadge() {
		int unread = MyApplication.getUnreadTotal();
		if (unread > 0) {
			badgeIcon.setVisibility(View.VISIBLE);
		} else {
			badgeIcon.setVisibility(View.GONE);
		}
	}

	private void setupViews() {
		commentAdapter = new CommentListAdapter(activity);
		listView.setAdapter(commentAdapter);
		titleLeftImage.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.af_comment_frag_layout;
	}

	private void setupRefreshListeners() {
		pullRefresh.setOnHeaderRefreshListener(new ListHeaderRefreshListener(this));

		pullRefresh.setOnFooterRefreshListener(new ListFooterRefreshListener(this));

	}

	/**
	 * Ends both the header and the footer indicator, whichever pull was active.
	 */
	final void stopRefreshing() {
		pullRefresh.onHeaderRefreshComplete();
		pullRefresh.onFooterRefreshComplete();
	}

	/**
	 * Reads the comment cache keyed by the user's phone number and shows it. Returns the stored
	 * hash as parsed by parseIntSafe, or 0 when there is no entry. Content that is not an
	 * ArrayList throws inside the try and is only printed, and the list is left as it was.
	 */
	private int loadCachedComments() {
		int hash = 0;
		LocationDao dao = new LocationDao(activity);
		HashMap<String, Object> item = dao.getComment(MyApplication.userInfo.tel);
		if (item != null) {
			hash = CommonUtils.parseIntSafe(item.get("hash").toString());
			try {
				ArrayList<CommentInfo> objs = (ArrayList<CommentInfo>) item.get("content");
				showComments(objs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return hash;
	}

	/**
	 * The cache is shown first so rows appear at once; the fresh list then arrives through
	 * ListDataCallback.
	 */
	private void requestComments() {
		loadCachedComments();
		WorkerApi api = new WorkerApi();
		api.getCommentList(
				activity,
				MyApplication.userInfo.tel,
				new ListDataCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity must be set first, because setupViews builds the adapter with it and
		// requestComments shows cached rows through that adapter.
		activity = (MainActivity) getActivity();
		setupViews();
		setupRefreshListeners();
		requestComments();
		updateBadge();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.af_center_title_left_frame:
		case R.id.af_center_title_left_img:
			activity.toggleMenu();
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), null);
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A switch from hidden to shown reloads the comments and the badge, so changes made while
		// the tab was away are picked up.
		if (!hidden) {
			requestComments();
			updateBadge();
		}
	}
}
