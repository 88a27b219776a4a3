/*
 * Feedback screen. onCreate inflates the layout, then initViews sets the title, finds the content
 * and phone fields and the submit label, and prefills the phone. A click on submit goes to a
 * FeedBackClickListener that is given this activity. submitFeedback sends the contact and content
 * through WorkerApi.sendOpinion, and the reply goes to a FeedBackCallback. Analytics pause and
 * resume tracking follows the lifecycle.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends Activity {

	EditText contentEdit;
	EditText phoneEdit;
	private TextView commitText;
	
	private void initViews(){
		
		TitleBarUtils.setTitle(this, "意见反馈");
		
		contentEdit = findViewById(R.id.at_feedback_content_edt);
		phoneEdit = findViewById(R.id.at_feedback_phone_edt);
		commitText = findViewById(R.id.at_feedback_commit_txt);
		
		// Prefills the contact field with the logged-in user's tel. MyApplication.userInfo must be
		// non-null by the time this screen opens.
		phoneEdit.setText(""+CommonUtils.nullToEmpty(MyApplication.userInfo.tel));
		commitText.setOnClickListener(new FeedBackClickListener(this));
	}
	
	/**
	 * Each call builds a new WorkerApi. The outcome goes to FeedBackCallback rather than being
	 * returned, so the caller gets no status here.
	 */
	public void submitFeedback(String contact,String content){
		WorkerApi workerApi = new WorkerApi();
		workerApi.sendOpinion(this, contact, content, new FeedBackCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_feedback_layout);
		
		initViews();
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
