/*
 * Menu screen started for a result with a message's list position and type ordinal. Each button
 * sets a result code, sends the position back unchanged and finishes, and ChatActivity then acts
 * on the result.
 */
package com.galtara.workersdlc.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.galtara.workersdlc.R;

/**
 * 长按消息的菜单。"复制" 只给文字消息；选中后以结果码返回，并带回 "position"。
 */
public class ContextMenuActivity extends Activity implements View.OnClickListener {
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_context_menu);
		// Stays -1 if the starter passed no position, and is sent back as is.
		position = getIntent().getIntExtra("position", -1);
		View copy = findViewById(R.id.chat_menu_copy_txt);
		// Compares against the ordinal of EMMessage.Type.TXT, so the starter must put the type's
		// ordinal under "type".
		if (getIntent().getIntExtra("type", -1) == EMMessage.Type.TXT.ordinal()) {
			copy.setOnClickListener(this);
		} else {
			copy.setVisibility(View.GONE);
		}
		findViewById(R.id.chat_menu_delete_txt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than copy counts as delete, because only the two menu items have this
		// listener.
		int code = v.getId() == R.id.chat_menu_copy_txt ? RESULT_CODE_COPY : RESULT_CODE_DELETE;
		setResult(code, new Intent().putExtra("position", position));
		finish();
	}
}
