/*
 * Chat screen for one conversation. onCreate resolves the partner or group id from the intent,
 * opens and lists the SDK conversation, and registers ChatNewMessageReceiver, which refreshes the
 * list for incoming messages of this conversation. sendText sends through the SDK, and
 * ChatSendCallback refreshes once a result arrives. Group chats also load their members through
 * WorkerApi into memberAdapter via ChatMembersCallback. The long-press menu answers through
 * onActivityResult to copy or delete a message, and onDestroy unregisters the receiver and clears
 * activityInstance.
 */
package com.galtara.workersdlc.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.ChatMessageAdapter;
import com.galtara.workersdlc.adapter.GroupMemberListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.utils.TitleBarUtils;

/**
 * 聊天页面。单聊由 "userId" 打开，群聊由 "chatType"=2 和 "groupId" 打开。
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	/**
	 * Results arriving with any other request code are ignored in onActivityResult.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 3;

	/** 正在显示的聊天页面，没有时为 null */
	public static ChatActivity activityInstance = null;

	/**
	 * These package-visible fields are read by the callbacks and the receiver in this package.
	 */
	int chatType;
	private String toChatUsername;
	EMConversation conversation;
	ChatMessageAdapter adapter;
	ListView listView;
	private EditText inputEdit;
	private ListView memberList;
	GroupMemberListAdapter memberAdapter;
	private ChatNewMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		// Any chatType other than 1 is handled as a group chat.
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		String title;
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("userId");
			title = toChatUsername;
		} else {
			toChatUsername = getIntent().getStringExtra("groupId");
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			// When getGroup returns null, the raw group id is used as the title.
			title = group != null ? group.getGroupName() : toChatUsername;
		}
		TitleBarUtils.setTitle(this, title);

		// Both kinds of chat look up the conversation by toChatUsername, which is the user id or
		// the group id.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// 进入页面即把此会话设为已读
		conversation.resetUnreadMsgCount();
		listView = findViewById(R.id.chat_list);
		adapter = new ChatMessageAdapter(this, conversation);
		listView.setAdapter(adapter);
		// Opens the list at the newest message.
		listView.setSelection(adapter.getCount() - 1);

		inputEdit = findViewById(R.id.chat_input_edit);
		findViewById(R.id.chat_send_btn).setOnClickListener(this);

		// 群聊：标题栏右边的“成员”显示或隐藏群成员列表
		TextView membersText = findViewById(R.id.chat_members_txt);
		memberList = findViewById(R.id.chat_member_list);
		if (chatType == CHATTYPE_GROUP) {
			memberAdapter = new GroupMemberListAdapter(this);
			memberList.setAdapter(memberAdapter);
			membersText.setVisibility(View.VISIBLE);
			membersText.setOnClickListener(this);
			// The members arrive asynchronously, so the list stays empty until ChatMembersCallback
			// fills memberAdapter.
			new WorkerApi().getEasemobAccountInfo(this, toChatUsername, new ChatMembersCallback(this));
		}

		// MainActivity 的接收者（优先级 3）先过滤掉不属于本会话的消息
		receiver = new ChatNewMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// The receiver aborts the broadcast for messages of this conversation, so receivers below
		// priority 2 only get other messages.
		filter.setPriority(2);
		registerReceiver(receiver, filter);
		activityInstance = this;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	/** 重新显示会话并滚到最后一条 */
	void refresh() {
		adapter.notifyDataSetChanged();
		// Called after sending, after a send result, after a delete and for incoming messages. It
		// always scrolls to the last row.
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.chat_send_btn) {
			String content = inputEdit.getText().toString();
			// Input made only of whitespace is ignored, while other text is sent untrimmed.
			if (content.trim().length() > 0) {
				sendText(content);
				// The input box is cleared only when something was sent.
				inputEdit.setText("");
			}
		} else if (v.getId() == R.id.chat_members_txt) {
			// Toggles the list: a VISIBLE list becomes GONE, and any other state becomes VISIBLE.
			memberList.setVisibility(memberList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (chatType == CHATTYPE_GROUP) {
			// Only group chats set a chat type here; single chats keep whatever createSendMessage
			// gives.
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(content));
		message.setTo(toChatUsername);
		// 由 SDK 放入会话；发送结果回来后刷新
		EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(this));
		// Refreshes at once, before the send result comes back, and ChatSendCallback refreshes
		// again when it does.
		refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A menu closed without a choice returns no data and is ignored here.
		if (requestCode != REQUEST_CODE_CONTEXT_MENU || data == null) {
			return;
		}
		// The position is the list index that ContextMenuActivity received and sent back
		// unchanged.
		EMMessage message = adapter.getItem(data.getIntExtra("position", -1));
		if (resultCode == ContextMenuActivity.RESULT_CODE_COPY) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The copy result comes only for text messages because ContextMenuActivity hides copy
			// for all other types, which keeps this TextMessageBody cast valid.
			clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TextMessageBody) message.getBody()).getMessage()));
		} else if (resultCode == ContextMenuActivity.RESULT_CODE_DELETE) {
			// The message is removed from the conversation by its id, and the list is then
			// redrawn.
			conversation.removeMessage(message.getMsgId());
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared before unregistering, so no other code finds this activity as current while it
		// is being torn down.
		activityInstance = null;
		// unregisterReceiver throws if the receiver is not registered, and that exception is
		// swallowed here.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
