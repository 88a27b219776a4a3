package stubserver;

import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the IM (chat) server that the EaseMob stand-in talks to, per /im/ protocol: accounts (the workers'
 * easemobUserName/Password and the seed people), project chat groups, per-user queues of messages, read acks and events.
 * Callers hold the Store lock.
 */
final class Im {
	private final Store st;
	/**
	 * Every queue lives only in memory, keyed by IM user name. A message, ack or event waits until
	 * that user's next poll removes it. Everything still queued is lost when the process ends.
	 */
	private final Map<String, List<JSONObject>> messages = new HashMap<>(), acks = new HashMap<>(), events = new HashMap<>();

	Im(Store st) { this.st = st; }

	/** path: the part after /im/ (app side) or after /admin/im/ (admin true). */
	JSONObject handle(String path, Map<String, String> p, boolean admin) throws Exception {
		String user = Store.orEmpty(p.get("user"));
		switch (admin ? "admin/" + path : path) {
			case "login": {
				String pw = st.imPassword(Store.orEmpty(p.get("username")));
				if (pw == null || !pw.equals(p.get("password"))) return fail("用户名或密码错误");
				st.imOnline.add(p.get("username"));
				return ok();
			}
			case "groups": {
				JSONArray a = new JSONArray();
				for (JSONObject g : st.groups()) if (has(g.getJSONArray("members"), user)) a.put(g);
				return ok().put("groups", a);
			}
			case "contacts": {
				Set<String> c = new TreeSet<>();
				for (JSONObject g : st.groups()) {
					JSONArray m = g.getJSONArray("members");
					if (has(m, user)) for (int i = 0; i < m.length(); i++) c.add(m.getString(i));
				}
				c.remove(user);
				return ok().put("contacts", new JSONArray(c));
			}
			case "send": case "admin/send": return send(p);
			case "poll":
				return ok().put("messages", drain(messages, user)).put("acks", drain(acks, user)).put("events", drain(events, user));
			case "ack":
				queue(acks, Store.orEmpty(p.get("to")), Store.json("msgId", Store.orEmpty(p.get("msgId")), "from", user));
				return ok();
			case "admin/event":
				queue(events, user, Store.json("event", Store.orEmpty(p.get("event")), "groupId", Store.orEmpty(p.get("groupId")),
						"groupName", Store.orEmpty(p.get("groupName")), "from", Store.orEmpty(p.get("from")), "reason", Store.orEmpty(p.get("reason"))));
				return ok();
			default: return fail("unknown call " + path);
		}
	}

	JSONObject send(Map<String, String> p) throws Exception {
		String from = Store.orEmpty(p.get("from")), to = Store.orEmpty(p.get("to")), chatType = p.getOrDefault("chatType", "Chat");
		if (st.imPassword(from) == null) return fail("unknown sender " + from);
		JSONObject body;
		try { body = new JSONObject(p.getOrDefault("body", "{}")); } catch (Exception e) { return fail("body is not JSON"); }
		JSONObject m = Store.json("msgId", p.containsKey("msgId") ? p.get("msgId") : UUID.randomUUID().toString(), "from", from, "to", to,
				"chatType", chatType, "type", p.getOrDefault("type", "TXT"), "body", body,
				"time", p.containsKey("time") ? Long.parseLong(p.get("time")) : System.currentTimeMillis());
		if (chatType.equals("GroupChat")) {
			JSONObject group = null;
			for (JSONObject g : st.groups()) if (g.getString("groupId").equals(to)) group = g;
			if (group == null) return fail("unknown group " + to);
			JSONArray mem = group.getJSONArray("members");
			for (int i = 0; i < mem.length(); i++) if (!mem.getString(i).equals(from)) queue(messages, mem.getString(i), m);
		} else {
			if (st.imPassword(to) == null) return fail("unknown user " + to);
			queue(messages, to, m);
		}
		return ok();
	}

	private static boolean has(JSONArray a, String s) {
		for (int i = 0; i < a.length(); i++) if (a.optString(i).equals(s)) return true;
		return false;
	}

	private static void queue(Map<String, List<JSONObject>> q, String user, JSONObject item) {
		q.computeIfAbsent(user, k -> new ArrayList<>()).add(item);
	}

	private static JSONArray drain(Map<String, List<JSONObject>> q, String user) {
		List<JSONObject> l = q.remove(user);
		return new JSONArray(l == null ? new ArrayList<JSONObject>() : l);
	}

	static JSONObject ok() throws Exception { return Store.json("ok", true); }
	static JSONObject fail(String error) throws Exception { return Store.json("ok", false, "error", error); }
}
