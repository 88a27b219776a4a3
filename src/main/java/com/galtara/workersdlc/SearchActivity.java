/*
 * Searches projects and keeps a per-user history of search terms. The history is read from a
 * serialized file when the screen opens and shown in a grid. Each search moves its term to the
 * front, refreshes the grid, rewrites the file and then opens ProjectActivity with the term and a
 * search flag.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.tallebex.util.FileUtil;
import com.galtara.workersdlc.adapter.HistoryAdapter;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchActivity extends Activity {

	private EditText searchEdt;
	private GridView gridView;
	private HistoryAdapter adapter;
	private FrameLayout searchFrame;

	/**
	 * Set in onCreate to the picture directory plus the user id plus ".edt", so each user has a
	 * separate history file.
	 */
	private String historyFileName = "";

	private ArrayList<String> history;

	private void initView() {
		TitleBarUtils.setTitle(this, "搜索");
		searchEdt = findViewById(R.id.at_sreach_edit);
		gridView = findViewById(R.id.at_sreach_grid);
		adapter = new HistoryAdapter(this);
		gridView.setAdapter(adapter);
		adapter.setData(history);
		adapter.notifyDataSetChanged();

		searchFrame = findViewById(R.id.at_search_frame);

		searchEdt.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchFrame.setOnClickListener(new SearchClickListener(this));
	}

	final void search() {
		String search = searchEdt.getText().toString();
		// Removing any earlier copy before inserting at index 0 keeps terms unique and the newest
		// first; with history [b, a], searching a gives [a, b].
		int index = history.indexOf(search);
		if (index != -1) {
			history.remove(index);
		}
		Intent intent = new Intent();
		intent.setClass(this, ProjectActivity.class);
		intent.putExtra("isSearch", true);
		intent.putExtra("search", search);

		// The term has already been read, so the field can be cleared; an empty term is searched
		// and stored like any other.
		searchEdt.setText("");
		history.add(0, search);
		adapter.clear();
		adapter.setData(history);
		adapter.notifyDataSetChanged();
		// The file is written before the next screen opens, so the saved history already holds
		// this term.
		CommonUtils.serializeToFile(history, historyFileName);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_sreach_layout);

		historyFileName = FileUtil.getPictureDir() + MyApplication.userInfo.id + ".edt";
		try {
			history = (ArrayList<String>) CommonUtils.deserializeFromFile(historyFileName);
			// A missing file or one that cannot be read starts an empty history.
			if (history == null) {
				history = new ArrayList<String>();
			}
		} catch (Exception e) {
			history = new ArrayList<String>();
			e.printStackTrace();
		}
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
