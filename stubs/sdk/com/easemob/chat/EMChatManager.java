// Stand-in for the EaseMob SDK: the client of the replacement server's IM part (protocol: /im/login, /im/send,
// /im/poll, /im/ack under EMChatConfig.serverUrl). After login a background thread polls every 500 ms; each new
// message is stored in its conversation (unread) on the main thread and announced by the ordered broadcast
// getNewMessageBroadcastAction() (extras "from", "msgid", "type"), read acks by getAckMessageBroadcastAction()
// (extras "from", "msgid"); group and contact events go to the managers' listeners on the main thread.
// Conversations live in memory; the last login is kept in SharedPreferences and resumed on init.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final EMChatOptions options = new EMChatOptions();
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<String, EMConversation>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;
    private boolean autoLoginTried;
    private final Queue<Runnable> announcements = new ConcurrentLinkedQueue<Runnable>();
    private Context announcing; // main thread only: the Application whose main thread runs the announcements, or null

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    private SharedPreferences prefs() {
        return EMChat.getInstance().getContext().getSharedPreferences("easemob_login", Context.MODE_PRIVATE);
    }

    /** The logged-in user, or before the resumed login completes the one saved by the last login. */
    String user() {
        return currentUser != null ? currentUser : prefs().getString("user", null);
    }

    /** Logs in again with the saved account, once per process. */
    synchronized void autoLogin() {
        if (currentUser != null || autoLoginTried)
            return;
        autoLoginTried = true;
        String user = prefs().getString("user", null);
        if (user != null)
            login(user, prefs().getString("password", ""), null);
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(() -> {
            try {
                request("login", true, "username", username, "password", password);
            } catch (EaseMobException e) {
                // Every failure reports code -1 here, where the EaseMob SDK passes a specific
                // EMError code.
                if (callback != null)
                    callback.onError(-1, e.getMessage());
                return;
            }
            prefs().edit().putString("user", username).putString("password", password).apply();
            synchronized (this) {
                if (!username.equals(currentUser)) {
                    conversations.clear();
                    currentUser = username;
                    startPolling(username);
                }
            }
            for (EMConnectionListener listener : connectionListeners)
                listener.onConnected();
            if (callback != null)
                callback.onSuccess();
        }).start();
    }

    public void loadAllConversations() {
        // The EaseMob SDK reads the saved conversations from its local database here; this stub
        // only resumes the login, so conversations from an earlier process are gone.
        autoLogin();
    }

    public boolean updateCurrentUserNick(String nick) {
        // The EaseMob SDK sends the nick to its server for push notifications; this stub sends
        // nothing and only answers whether a user is logged in.
        return currentUser != null;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    public String getAckMessageBroadcastAction() {
        return "com.easemob.chat.ACK_MESSAGE";
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMConversation getConversation(String username) {
        return conversations.computeIfAbsent(username, key -> new EMConversation());
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null)
                return message;
        }
        return null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values())
            count += conversation.getUnreadMsgCount();
        return count;
    }

    int getUnreadConversationCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values())
            if (conversation.getUnreadMsgCount() > 0)
                count++;
        return count;
    }

    /** Stores a local message in its conversation (a received one counts as unread). */
    public void saveMessage(final EMMessage message) {
        onMain(() -> getConversation(message.conversationKey()).addMessage(message, message.direct == EMMessage.Direct.RECEIVE));
    }

    /** Adds the message to the conversation with getTo() and sends it to the server on a background thread. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.from = user();
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        EMConversation conversation = getConversation(message.to);
        if (conversation.getMessage(message.msgId) == null)
            conversation.addMessage(message, false);
        new Thread(() -> {
            try {
                request("send", true, "from", message.from, "to", message.to, "chatType", message.chatType.name(),
                        "msgId", message.msgId, "time", String.valueOf(message.msgTime), "type", message.type.name(),
                        "body", message.body.json.toString());
            } catch (EaseMobException e) {
                message.status = EMMessage.Status.FAIL;
                if (callback != null)
                    callback.onError(-1, e.getMessage());
                return;
            }
            message.progress = 100;
            message.status = EMMessage.Status.SUCCESS;
            if (callback != null)
                callback.onSuccess();
        }).start();
    }

    /** Downloads the file of a media message again (on the calling thread); status becomes SUCCESS or FAIL. */
    public void asyncFetchMessage(final EMMessage message) {
        FileMessageBody body = (FileMessageBody) message.body;
        if (body.localUrl == null) {
            message.status = EMMessage.Status.FAIL;
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        HttpFileManager files = new HttpFileManager(EMChat.getInstance().getContext(), EMChatConfig.serverUrl);
        if (body instanceof VideoMessageBody && ((VideoMessageBody) body).localThumb != null)
            files.downloadFile(body.json.optString("thumbnailUrl"), ((VideoMessageBody) body).localThumb,
                    EMChatConfig.getInstance().APPKEY, null, null);
        files.downloadFile(body.getRemoteUrl(), body.localUrl, EMChatConfig.getInstance().APPKEY, null, new CloudOperationCallback() {
            @Override
            public void onSuccess(String result) {
                message.status = EMMessage.Status.SUCCESS;
            }

            @Override
            public void onError(String msg) {
                message.status = EMMessage.Status.FAIL;
            }

            @Override
            public void onProgress(int progress) {
                message.progress = progress;
            }
        });
    }

    /** Tells the sender `to` that the message was read (sent on a background thread). */
    public void ackMessageRead(final String to, final String msgId) {
        final String user = user();
        new Thread(() -> {
            try {
                request("ack", true, "user", user, "msgId", msgId, "to", to);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void startPolling(final String user) {
        Thread poller = new Thread(() -> {
            boolean connected = true;
            while (user.equals(currentUser)) {
                try {
                    deliver(request("poll", false, "user", user));
                    if (!connected) {
                        connected = true;
                        for (EMConnectionListener listener : connectionListeners)
                            listener.onConnected();
                    }
                } catch (EaseMobException | JSONException e) {
                    if (connected) {
                        connected = false;
                        for (EMConnectionListener listener : connectionListeners)
                            listener.onDisconnected(-1);
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(JSONObject poll) throws JSONException {
        JSONArray messages = poll.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            final EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.valueOf(m.getString("type")));
            message.msgId = m.getString("msgId");
            message.from = m.getString("from");
            message.to = m.getString("to");
            message.chatType = EMMessage.ChatType.valueOf(m.optString("chatType", "Chat"));
            message.msgTime = m.optLong("time", message.msgTime);
            message.body = MessageBody.of(message.type, m.optJSONObject("body"));
            if (message.body instanceof FileMessageBody && message.body.json.optString("remoteUrl").length() > 0)
                asyncFetchMessage(message);
            announce(() -> {
                getConversation(message.conversationKey()).addMessage(message, true);
                broadcast(new Intent(getNewMessageBroadcastAction()).putExtra("from", message.from)
                        .putExtra("msgid", message.msgId).putExtra("type", message.type.ordinal()));
                EMNotifier.getInstance(EMChat.getInstance().getContext()).notifyChatMsg(message);
            });
        }
        JSONArray acks = poll.optJSONArray("acks");
        for (int i = 0; acks != null && i < acks.length(); i++) {
            final JSONObject ack = acks.getJSONObject(i);
            announce(() -> broadcast(new Intent(getAckMessageBroadcastAction()).putExtra("from", ack.optString("from"))
                    .putExtra("msgid", ack.optString("msgId"))));
        }
        JSONArray events = poll.optJSONArray("events");
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (!EMGroupManager.getInstance().onEvent(event))
                EMContactManager.getInstance().onEvent(event);
        }
    }

    /** Sends the ordered broadcasts one at a time on the main thread, each posted after the receivers of the one before
     *  (Robolectric hands a receiver a second ordered broadcast while it still holds the first). A new Application, as
     *  each Robolectric test makes with an emptied main looper, starts afresh. */
    private void announce(Runnable announcement) {
        announcements.add(announcement);
        onMain(() -> {
            if (announcing != EMChat.getInstance().getContext())
                announceNext();
        });
    }

    private void announceNext() {
        Runnable next = announcements.poll();
        announcing = next != null ? EMChat.getInstance().getContext() : null;
        if (next != null) {
            next.run();
            new Handler(Looper.getMainLooper()).post(this::announceNext);
        }
    }

    private void broadcast(Intent intent) {
        Context context = EMChat.getInstance().getContext();
        context.sendOrderedBroadcast(intent.setPackage(context.getPackageName()), null);
    }

    static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            task.run();
        else
            new Handler(Looper.getMainLooper()).post(task);
    }

    /** One request to the IM server: a form POST or a GET with query parameters (name, value, ...); the JSON answer. */
    static JSONObject request(String path, boolean post, String... params) throws EaseMobException {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2)
                form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            URL url = new URL(EMChatConfig.serverUrl + path + (post ? "" : "?" + form));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; )
                    answer.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            if (!json.optBoolean("ok"))
                throw new EaseMobException(json.optString("error", "request failed: " + path));
            return json;
        } catch (IOException | JSONException e) {
            throw new EaseMobException(e.toString());
        }
    }
}
