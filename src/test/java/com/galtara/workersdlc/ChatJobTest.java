/*
 * Runs the app end to end under Robolectric against a local server that AppHost starts. setUp logs
 * in and waits for the seeded chat messages. Each test then injects messages or IM events through
 * the back-office endpoints via say and event, and checks the lists, chat screens, unread counts
 * and notifications. Activities the app starts are built by open and recorded in opened, so
 * tearDown and closeFinished can take them through pause, stop and destroy. AppHost.run is called
 * after each action so that delivery and posted work finish before the asserts.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.post;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.PathUtil;
import com.galtara.workersdlc.adapter.ChatGroupListAdapter;
import com.galtara.workersdlc.chat.ChatActivity;
import com.galtara.workersdlc.chat.ContextMenuActivity;
import com.galtara.workersdlc.chat.ShowBigImage;
import com.galtara.workersdlc.host.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Group chat, incoming messages and IM events, through the messages tab and the chat screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
	/**
	 * Last message of the seeded g201 history; several tests find rows by this text.
	 */
	private static final String SEED_TEXT = "张师傅，明天上午几点到？";
	/**
	 * Every controller built by open; tearDown destroys those still alive.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		main = (MainActivity) AppHost.login("13800000001", "123456");
		AppHost.run(1500); // the seed chat messages arrive
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : opened) {
			// Controllers already destroyed, for example by closeFinished, are skipped so that
			// none goes through the lifecycle twice.
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		AppHost.run(100);
	}

	@Test
	public void groupListShowsUnreadAndLastMessageAndOpensChat() throws Exception {
		ListView groups = openGroupList();
		View row = groupRow(groups, "g201");
		assertEquals("和平里7号楼1103 泥工", text(row, R.id.ai_msg_vip_name_txt));
		assertEquals(SEED_TEXT, text(row, R.id.ai_msg_vip_content_txt));
		// The badge is checked against the SDK's own unread count, not a fixed number.
		int unread = conversation("g201").getUnreadMsgCount();
		assertTrue(unread > 0);
		assertEquals(String.valueOf(unread), text(row, R.id.ai_msg_vip_count_txt));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ai_msg_vip_count_txt).getVisibility());

		row.performClick();
		ChatActivity chat = (ChatActivity) open();
		assertEquals("和平里7号楼1103 泥工", text(chat, R.id.az_title_include_txt));
		// Opening the chat marks the group's messages read.
		assertEquals(0, conversation("g201").getUnreadMsgCount());

		// a row recycled for a group whose last message is a file keeps nothing of the group it showed
		post("admin/im/send", "from", "c2", "to", "g301", "chatType", "GroupChat", "type", "FILE", "body", "{}");
		// After the FILE message, g301's last message has no text to show.
		AppHost.run(1500);
		groups = openGroupList();
		row = groupRow(groups, "g201");
		int other = groups.indexOfChild(groupRow(groups, "g301"));
		// Asks the adapter for g301's view with g201's row as the convertView, as the ListView
		// does when recycling. The content text must come back empty, not left as SEED_TEXT.
		View recycled = groups.getAdapter().getView(other, row, groups);
		assertEquals("", text(recycled, R.id.ai_msg_vip_content_txt));
	}

	@Test
	public void groupChatShowsHistorySendsTextAndListsMembers() throws Exception {
		ChatActivity chat = openGroupChat();
		List<View> rows = rows(chat);
		assertEquals(SEED_TEXT, text(rows.get(rows.size() - 1), R.id.chat_row_content_txt));
		assertEquals("c1", text(rows.get(rows.size() - 1), R.id.chat_row_name_txt));

		EditText input = chat.findViewById(R.id.chat_input_edit);
		// Whitespace-only input must add no row.
		input.setText("   ");
		chat.findViewById(R.id.chat_send_btn).performClick();
		assertEquals(rows.size(), rows(chat).size());

		input.setText("明天九点到");
		chat.findViewById(R.id.chat_send_btn).performClick();
		AppHost.run(1000);
		assertEquals("", input.getText().toString());
		rows = rows(chat);
		assertEquals("明天九点到", text(rows.get(rows.size() - 1), R.id.chat_row_content_txt));
		assertEquals(View.GONE, rows.get(rows.size() - 1).findViewById(R.id.chat_row_fail_img).getVisibility());
		// Polling as c1 shows the message reached the other member through the server.
		assertTrue(post("im/poll", "user", "c1").contains("明天九点到"));

		ListView members = chat.findViewById(R.id.chat_member_list);
		assertEquals(View.GONE, members.getVisibility());
		chat.findViewById(R.id.chat_members_txt).performClick();
		assertEquals(View.VISIBLE, members.getVisibility());
		List<View> people = rows(members);
		// Members are matched by name text, not position, so their order does not matter.
		assertEquals(5, people.size());
		View client = find(people, R.id.ai_msg_persons_name_txt, "王女士");
		assertEquals("客户", text(client, R.id.ai_msg_persons_content_txt));
		assertEquals(View.GONE, client.findViewById(R.id.ai_msg_persons_count_txt).getVisibility());
		assertEquals("工人", text(find(people, R.id.ai_msg_persons_name_txt, "张师傅"), R.id.ai_msg_persons_content_txt));
	}

	@Test
	public void memberMessageReachesOpenChatElseRaisesUnreadBadgeAndNotification() throws Exception {
		ChatActivity chat = openGroupChat();
		int before = rows(chat).size();
		say("c1", "g201", "在吗");
		// With the chat open, the message is appended at once and the conversation stays read.
		assertEquals(before + 1, rows(chat).size());
		assertEquals("在吗", text(rows(chat).get(before), R.id.chat_row_content_txt));
		assertEquals(0, conversation("g201").getUnreadMsgCount());

		chat.findViewById(R.id.az_title_include_back_img).performClick();
		// Back finishes ChatActivity, and closeFinished destroys it so the chat no longer counts
		// as open.
		closeFinished();
		// Taken after the chat is closed, so the next message adds to the unread total.
		int total = MyApplication.getUnreadTotal();
		say("s1", "g201", "图纸改了");
		assertEquals(1, conversation("g201").getUnreadMsgCount());
		assertEquals(total + 1, MyApplication.getUnreadTotal());
		// Only the tail is compared, since the count of friends in front depends on earlier state.
		assertTrue(notificationText().endsWith("个好友，发来了" + EMChatManager.getInstance().getUnreadMsgsCount() + "条消息"));
		main.toggleMenu();
		assertEquals(View.VISIBLE, main.findViewById(R.id.af_left_msg_count_img).getVisibility());
		main.findViewById(R.id.af_left_newproject_frame).performClick(); // the messages tab is shown again
		AppHost.run(600);
		View row = groupRow(openGroupList(), "g201");
		// The row shows exactly the one new message.
		assertEquals("1", text(row, R.id.ai_msg_vip_count_txt));
		assertEquals("图纸改了", text(row, R.id.ai_msg_vip_content_txt));
	}

	@Test
	public void imageRowOpensFullImageAndLongPressMenuCopiesAndDeletes() throws Exception {
		// An image message whose remoteUrl points at a file served by the AppHost server.
		post("admin/im/send", "from", "c1", "to", "g201", "chatType", "GroupChat", "type", "IMAGE", "body",
				"{\"remoteUrl\":\"upload/headimg/c1.png\"}");
		AppHost.run(1500);
		ChatActivity chat = openGroupChat();
		List<View> rows = rows(chat);
		int count = rows.size();
		View imageRow = rows.get(count - 1);
		ImageView thumb = imageRow.findViewById(R.id.chat_row_thumb_img);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertEquals(View.GONE, imageRow.findViewById(R.id.chat_row_content_txt).getVisibility());
		// The saved download is recognised by the PNG signature letters in its first bytes.
		assertTrue(isPng(new File(PathUtil.getInstance().getImagePath(), "c1.png")));
		assertNotNull(thumb.getDrawable());

		thumb.performClick();
		Activity big = open();
		assertEquals(ShowBigImage.class, big.getClass());
		AppHost.run(1500);
		assertNotNull(((ImageView) big.findViewById(R.id.chat_big_image)).getDrawable());
		assertNull(ShadowToast.getTextOfLatestToast());
		long t = SystemClock.uptimeMillis(); // a tap on the picture, as a finger gives it
		// Real touch events, not performClick, so the view's own touch listener handles the tap.
		big.findViewById(R.id.chat_big_image).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		big.findViewById(R.id.chat_big_image).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		AppHost.run(500);
		// The tap closes the big-image screen.
		assertTrue(big.isFinishing());

		// long-press the seed text: copy
		View textRow = find(rows, R.id.chat_row_content_txt, SEED_TEXT);
		textRow.findViewById(R.id.chat_row_content_txt).performLongClick();
		// The long press starts ContextMenuActivity for a result. The menu is built by hand and
		// its result fed back to the chat, as the system would do.
		ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(ChatActivity.REQUEST_CODE_CONTEXT_MENU, request.requestCode);
		ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, request.intent).setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.chat_menu_copy_txt).getVisibility());
		menu.findViewById(R.id.chat_menu_copy_txt).performClick();
		shadowOf(chat).receiveResult(request.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
		assertEquals(SEED_TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// long-press the image: no copy, delete
		thumb.performLongClick();
		request = shadowOf(chat).getNextStartedActivityForResult();
		menu = Robolectric.buildActivity(ContextMenuActivity.class, request.intent).setup().get();
		assertEquals(View.GONE, menu.findViewById(R.id.chat_menu_copy_txt).getVisibility());
		menu.findViewById(R.id.chat_menu_delete_txt).performClick();
		shadowOf(chat).receiveResult(request.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		assertEquals(count - 1, rows(chat).size());
		// After the delete, the conversation's last message is a text message again.
		assertEquals("TXT", conversation("g201").getLastMessage().getType().name());
	}

	@Test
	public void groupAndContactEventsFollowTheListeners() throws Exception {
		event("invited", "g201", "c1");
		event("applicationAccepted", "g301", "c2");
		event("invited", "g999", "c2"); // a group the worker is not in: dropped
		assertEquals("c1邀请你加入了群聊", lastText("g201"));
		assertEquals("c2同意了你的群聊申请", lastText("g301"));
		// The unknown group gets no saved message.
		assertEquals(0, conversation("g999").getAllMessages().size());
		View row = groupRow(openGroupList(), "g301");
		assertEquals("c2同意了你的群聊申请", text(row, R.id.ai_msg_vip_content_txt));

		assertFalse(MyApplication.getInstance().getUserMap().containsKey("c9"));
		// Contact events carry no group, so groupId goes out as an empty string.
		event("contactAdded", null, "c9");
		assertTrue(MyApplication.getInstance().getUserMap().containsKey("c9"));
		ActivityController<ChatActivity> single = Robolectric.buildActivity(ChatActivity.class,
				new Intent(main, ChatActivity.class).putExtra("userId", "c1")).setup();
		opened.add(single);
		event("contactDeleted", null, "c1");
		assertEquals("c1已把你从他好友列表里移除", ShadowToast.getTextOfLatestToast());
		// Removing c1 as a contact finishes the open single chat with c1 and shows a toast.
		assertTrue(single.get().isFinishing());
		assertFalse(MyApplication.getInstance().getUserMap().containsKey("c1"));

		// a main screen that is gone leaves no listener behind: an invitation is saved once per live screen
		int before = conversation("g201").getAllMessages().size();
		event("invited", "g201", "c1");
		// Counts how many messages one invitation adds while the current screens are alive; a
		// destroyed extra MainActivity must not change this.
		int live = conversation("g201").getAllMessages().size() - before;
		// An extra main screen is created and destroyed at once, to check that it leaves no
		// listener registered.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		before = conversation("g201").getAllMessages().size();
		event("invited", "g201", "c1");
		assertEquals(live, conversation("g201").getAllMessages().size() - before);
	}

	@Test
	public void messagesForOtherChatsPassTheOpenChatBy() throws Exception {
		ChatActivity chat = openGroupChat();
		int before = rows(chat).size();
		int otherUnread = conversation("v1").getUnreadMsgCount();
		say("v1", "w1", "闭水试验明天做"); // a single chat message while the group chat is open
		// The open group chat gets no row; the message goes to v1's conversation instead.
		assertEquals(before, rows(chat).size());
		assertEquals(otherUnread + 1, conversation("v1").getUnreadMsgCount());
		assertTrue(notificationText().endsWith("个好友，发来了" + EMChatManager.getInstance().getUnreadMsgsCount() + "条消息"));

		// a tap on the sender's name opens the single chat with him
		find(rows(chat), R.id.chat_row_content_txt, SEED_TEXT).findViewById(R.id.chat_row_name_txt).performClick();
		ChatActivity single = (ChatActivity) open();
		assertEquals("c1", single.getToChatUsername());
		say("c1", "w1", "到了吗");
		assertEquals("到了吗", text(rows(single).get(rows(single).size() - 1), R.id.chat_row_content_txt));
		// While the single chat is open, its incoming messages are read at once.
		assertEquals(0, conversation("c1").getUnreadMsgCount());
	}

	// ------------------------------------------------------------------ helpers

	private ListView openGroupList() {
		// Opens the messages tab and then the group sub-list, waiting after each click for the
		// screen to settle.
		main.findViewById(R.id.af_left_msg_frame).performClick();
		AppHost.run(600);
		main.findViewById(R.id.af_msg_frag_vip_txt).performClick();
		AppHost.run(300);
		return findGroupList(main.getWindow().getDecorView());
	}

	private static ListView findGroupList(View v) {
		// The list is found by adapter type rather than id, searching the decor view depth first;
		// null when it is absent.
		if (v instanceof ListView && ((ListView) v).getAdapter() instanceof ChatGroupListAdapter) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView found = findGroupList(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View groupRow(ListView groups, String groupId) {
		// populateItems lays out the children. Child i is paired with adapter item i, which holds
		// while the first visible position is 0.
		shadowOf(groups).populateItems();
		for (int i = 0; i < groups.getChildCount(); i++) {
			if (((com.easemob.chat.EMGroup) groups.getItemAtPosition(i)).getGroupId().equals(groupId)) {
				return groups.getChildAt(i);
			}
		}
		throw new AssertionError("no row for " + groupId);
	}

	private ChatActivity openGroupChat() throws Exception {
		groupRow(openGroupList(), "g201").performClick();
		ChatActivity chat = (ChatActivity) open();
		AppHost.run(500);
		return chat;
	}

	/** Opens the activity the app started last, keeping its controller so the test can close it as the system would. */
	private Activity open() throws Exception {
		// Builds the activity class named by the next started intent, so it fails with a
		// NullPointerException if the app started none.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		opened.add(c);
		return c.get();
	}

	private void closeFinished() {
		for (ActivityController<?> c : opened) {
			// Only activities that called finish are destroyed; the others stay open.
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		AppHost.run(100);
	}

	private static List<View> rows(Activity chat) {
		return rows((ListView) chat.findViewById(R.id.chat_list));
	}

	private static List<View> rows(ListView list) {
		// Children exist only after populateItems, so the rows are read after it.
		shadowOf(list).populateItems();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	private static View find(List<View> rows, int id, String text) {
		for (View row : rows) {
			if (text.equals(text(row, id))) {
				return row;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	private static EMConversation conversation(String key) {
		return EMChatManager.getInstance().getConversation(key);
	}

	private static String lastText(String key) {
		// Assumes the last message has a text body; any other body makes the cast fail.
		return ((TextMessageBody) conversation(key).getLastMessage().getBody()).getMessage();
	}

	private String notificationText() {
		NotificationManager manager = main.getSystemService(NotificationManager.class);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		// Reads EXTRA_TEXT of the most recent notification and fails if none was posted.
		return all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	private static boolean isPng(File file) throws Exception {
		byte[] head = Files.readAllBytes(file.toPath());
		// Checks bytes 1 to 3 for the letters P, N, G of the PNG signature; byte 0 is not checked.
		return head.length > 4 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
	}

	/** A text message from another member, posted through the back office; waits for it to arrive. */
	private static void say(String from, String to, String text) throws Exception {
		// Recipients starting with g are sent as group chat and others as single chat. The text
		// goes into the JSON body unescaped, so it must not contain quotes or backslashes.
		post("admin/im/send", "from", from, "to", to, "chatType", to.startsWith("g") ? "GroupChat" : "Chat", "type", "TXT",
				"body", "{\"txt\":\"" + text + "\"}");
		AppHost.run(1500);
	}

	private static void event(String event, String groupId, String from) throws Exception {
		// Events are addressed to user w1, and a null groupId is sent as an empty string.
		post("admin/im/event", "user", "w1", "event", event, "groupId", groupId == null ? "" : groupId, "from", from);
		AppHost.run(1500);
	}
}
