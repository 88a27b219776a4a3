package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's back office (the replacement backend's state and business logic): workers, sessions,
 * verification codes, houses, projects, bids, logs, messages, comments, funds, nonstandard requests and files.
 * Loaded from the seed file, changed by the worker API (api) and by the back-office calls (admin).
 * Callers hold the lock (synchronized on this Store).
 */
final class Store {
	static final class Fail extends Exception {
		final int code;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	static final String[] WORK = {"", "水电工", "木工", "泥工", "漆工", "打拆工"};
	static final String[] DETAIL_KEYS = {"nickname", "tel", "workType", "name", "sex", "birthday", "origin", "isinsurance",
			"banknumber", "bank", "headimg", "race"};

	JSONObject config = new JSONObject();
	/**
	 * All back-office state is held in these in-memory maps and lists, built from the seed file at
	 * start. Registrations, bids, profile changes and uploaded files last only as long as the
	 * process does.
	 */
	final Map<String, List<JSONObject>> lists = new HashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();      // token -> worker id
	final Map<String, String[]> vcodes = new HashMap<>();       // phone|msgType -> {code, expiry ms}
	final Map<String, String> lastCodes = new HashMap<>();      // phone -> last code issued
	final Map<String, byte[]> files = new HashMap<>();          // relative path -> bytes
	final Set<String> imOnline = new HashSet<>();
	private final Random random = new Random();
	private int seq = 1000;

	Store(String seedPath) throws Exception {
		for (String k : new String[]{"workers", "people", "houses", "projects", "messages", "comments", "funds",
				"nonstandard", "applications", "opinions"})
			lists.put(k, new ArrayList<>());
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
		for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
			String k = it.next();
			if (k.equals("config")) config = seed.getJSONObject(k);
			else if (lists.containsKey(k)) for (JSONObject o : objs(seed.getJSONArray(k))) add(k, o);
		}
	}

	List<JSONObject> records(String kind) { return lists.get(kind); }

	/** Adds a record in seed form (seed load and /admin/add/<kind>), filling ids and defaults. Returns its id. */
	String add(String kind, JSONObject o) throws Exception {
		if (!lists.containsKey(kind)) throw new Fail(10001, "unknown kind " + kind);
		String idKey = kind.equals("houses") ? "hourseId" : kind.equals("nonstandard") ? "projectId" : "id";
		if (kind.equals("workers")) {
			int id = o.optInt("id", 0);
			if (id == 0) { id = 1; for (JSONObject w : records("workers")) id = Math.max(id, w.getInt("id") + 1); }
			o.put("id", id);
			if (o.has("password")) o.put("pwd", md5(o.getString("password"))).remove("password");
			if (!o.has("im")) o.put("im", "w" + id);
			// A worker whose seed record has no imPwd gets a new random IM password at each start.
			// The password the app receives at login can therefore differ between runs.
			if (!o.has("imPwd")) o.put("imPwd", Integer.toHexString(0x10000000 + random.nextInt(0x70000000)));
			if (!o.has("pending")) o.put("pending", new JSONObject());
			if (!o.has("createtime")) o.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			for (String k : new String[]{"headimg", "name", "nickname", "birthday", "origin", "city", "district", "race",
					"workType", "banknumber", "bank", "area"}) if (!o.has(k)) o.put(k, "");
		} else if (!o.has(idKey)) o.put(idKey, String.valueOf(seq++));
		if (kind.equals("projects") && !o.has("logs")) o.put("logs", new JSONArray());
		if (kind.equals("nonstandard") && !o.has("replies")) o.put("replies", new JSONArray());
		if (kind.equals("messages") && !o.has("createtime")) o.put("createtime", System.currentTimeMillis());
		records(kind).add(o);
		return o.getString(idKey);
	}

	// ---------------------------------------------------------------- worker API

	/** One call of the worker API; name is the path after /linkage-worker/, e.g. "app/common/login". Returns data. */
	JSONObject api(String name, Map<String, String> p, String token, StringBuilder msg) throws Exception {
		JSONObject w = null;
		if (!name.matches("app/(common|worker|project)/[A-Za-z/]+")) throw new Fail(404, "no such call");
		if (!name.startsWith("app/common/")) {
			Integer id = token == null ? null : sessions.get(token);
			if (id == null) throw new Fail(10004, "登录信息已失效，请重新登录");
			w = worker(id);
		}
		msg.append("操作成功");
		switch (name) {
			case "app/common/login": return login(p);
			case "app/common/getVcode": return getVcode(p, msg);
			case "app/common/register": return register(p, msg);
			case "app/common/findPassword": return findPassword(p, msg);
			case "app/common/getServiceTel": return obj(config.optString("serviceTel"));
			case "app/common/getAreaList": return list(config.optJSONArray("areas"));
			case "app/common/version/android": return obj(config.getJSONObject("version"));
			case "app/project/getNewProjectList": return projectList(w, p, 0);
			case "app/project/getProcessProjectList": return projectList(w, p, 1);
			case "app/project/getCompletedProjectList": return projectList(w, p, 2);
			case "app/project/getNewProjectHousesList": return houseList(w, p);
			case "app/project/getHousesProjectList": return projectList(w, p, 0);
			case "app/project/getProjectDetail": return projectDetail(w, project(p.get("projectId")));
			case "app/project/getAllProjectLogList": return list(logs(project(p.get("projectId"))));
			case "app/worker/workerProjectConfirm": return confirm(w, project(p.get("projectID")), p.get("status"), msg);
			case "app/worker/workerBid": return bid(w, project(p.get("projectID")), p.get("bidPrice"), msg);
			case "app/worker/cancelBid": return cancelBid(w, project(p.get("projectID")), msg);
			case "app/worker/applyAcceptance": return applyAcceptance(w, project(p.get("projectID")), msg);
			case "app/worker/applyNewProject": return applyNewProject(w, p, msg);
			case "app/worker/getWorkerMessageList": return messageList(w);
			case "app/worker/readMessage": message(w, p.get("messageId")).put("status", 2); return new JSONObject();
			case "app/worker/delWorkerMessage": return deleteMessages(w, p.get("ids"), msg);
			case "app/worker/getNoReadMessageCount": return unreadCount(w);
			case "app/worker/getClientCommentList": return commentList(w);
			case "app/worker/getWorkerProjectFundsList": return fundsList(w);
			case "app/worker/getWorkerProjectFundsDetail": return fundsDetail(w, p.get("id"));
			case "app/project/getNonstandardProjectList": return nonstandList(w);
			case "app/project/getNonstandProInfo": return obj(nonstandDetail(nonstand(w, p.get("projectID"))));
			case "app/worker/nonstandardProjectConfirm": return nonstandConfirm(w, p.get("projectID"), p.get("status"), msg);
			case "app/worker/updateWorkerInfoApply": return updateInfo(w, p, msg);
			case "app/worker/getWorkerDetailInfo": return detailInfo(w);
			case "app/worker/opinion": return opinion(w, p, msg);
			case "app/worker/getEasemobAccountInfo": return groupMembers(p.get("easemobGroupId"));
			default: throw new Fail(404, "no such call");
		}
	}

	private JSONObject login(Map<String, String> p) throws Exception {
		JSONObject w = byPhone(p.get("userName"));
		if (w == null || !w.optString("pwd").equalsIgnoreCase(orEmpty(p.get("password")))) throw new Fail(10003, "用户名或密码错误");
		int wid = w.getInt("id");
		sessions.values().removeIf(id -> id == wid);   // one session per worker: an older token is kicked
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, wid);
		return json("token", token, "obj", userInfo(w, token));
	}

	private JSONObject userInfo(JSONObject w, String token) throws Exception {
		return json("token", token, "username", w.getString("phone"), "userpwd", "", "id", w.getInt("id"),
				"headimg", w.getString("headimg"), "nickname", w.getString("nickname"), "tel", w.getString("phone"),
				"name", w.getString("name"), "sex", w.optInt("sex", 1) == 2 ? 1 : 0, "birthday", w.getString("birthday"),
				"origin", w.getString("origin"), "isinsurance", w.optInt("isinsurance"), "race", w.getString("race"),
				"createtime", w.getString("createtime"), "status", w.optInt("status"), "deliveryid", "", "ipaddress", "127.0.0.1",
				"city", w.getString("city"), "district", w.getString("district"), "level", w.optInt("level", 1),
				"score", w.optInt("score", 0), "applystatus", w.optInt("applystatus"), "workType", w.getString("workType"),
				"banknumber", w.getString("banknumber"), "bank", w.getString("bank"), "easemobUserPassword", w.getString("imPwd"),
				"easemobUserName", w.getString("im"), "companyTel", config.optString("serviceTel"));
	}

	private JSONObject getVcode(Map<String, String> p, StringBuilder msg) throws Exception {
		String phone = orEmpty(p.get("phone")), type = orEmpty(p.get("msgType"));
		if (!phone.matches("1\\d{10}") || !(type.equals("1") || type.equals("2"))) throw new Fail(10001, "手机号码格式不正确");
		if (type.equals("1") && byPhone(phone) != null) throw new Fail(10007, "该手机号已注册");
		if (type.equals("2") && byPhone(phone) == null) throw new Fail(10005, "该手机号未注册");
		String code = String.format("%06d", random.nextInt(1000000));
		vcodes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000)});
		lastCodes.put(phone, code);
		// The code is printed to standard output and never reaches the phone, yet the reply still
		// reports the SMS as sent. A tester reads the code from the server console, or from
		// lastCodes.
		System.out.println("SMS code for " + phone + ": " + code);
		reset(msg, "短信发送成功");
		return new JSONObject();
	}

	private void useVcode(String phone, String type, String code) throws Fail {
		String[] v = vcodes.get(phone + "|" + type);
		if (v == null || !v[0].equals(code) || Long.parseLong(v[1]) < System.currentTimeMillis()) throw new Fail(10002, "验证码错误或已过期");
		vcodes.remove(phone + "|" + type);
	}

	private JSONObject register(Map<String, String> p, StringBuilder msg) throws Exception {
		String phone = orEmpty(p.get("phone"));
		if (orEmpty(p.get("password")).isEmpty() || orEmpty(p.get("type")).isEmpty()) throw new Fail(10001, "参数错误");
		if (byPhone(phone) != null) throw new Fail(10007, "该手机号已注册");
		useVcode(phone, "1", orEmpty(p.get("vcode")));
		add("workers", json("phone", phone, "pwd", p.get("password").toLowerCase(), "status", 0, "workType", p.get("type"),
				"name", orEmpty(p.get("name")), "area", orEmpty(p.get("area"))));
		reset(msg, "注册成功");
		return new JSONObject();
	}

	private JSONObject findPassword(Map<String, String> p, StringBuilder msg) throws Exception {
		JSONObject w = byPhone(p.get("phone"));
		if (w == null) throw new Fail(10005, "该手机号未注册");
		if (orEmpty(p.get("newPassword")).isEmpty()) throw new Fail(10001, "参数错误");
		useVcode(w.getString("phone"), "2", orEmpty(p.get("vcode")));
		w.put("pwd", p.get("newPassword").toLowerCase());
		reset(msg, "密码修改成功");
		return new JSONObject();
	}

	// ---------------------------------------------------------------- projects

	/** set: 0 new (also a house's projects when houseID is given), 1 in process, 2 completed. */
	private JSONObject projectList(JSONObject w, Map<String, String> p, int set) throws Exception {
		int wid = w.getInt("id");
		String key = orEmpty(p.get("searchKey")), house = p.get("houseID"), sort = orEmpty(p.get("sortType"));
		double[] at = null;
		if (!orEmpty(p.get("latitude")).isEmpty()) at = new double[]{Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude"))};
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject pr : records("projects")) {
			if (!inSet(pr, wid, set) || !matches(pr, wid, p)) continue;
			if (house != null && !house.equals(pr.optString("house"))) continue;
			if (!key.isEmpty() && !(title(pr).contains(key) || addr(pr).contains(key) || house(pr).optString("hourseName").contains(key))) continue;
			found.add(pr);
		}
		final double[] from = at;
		if (sort.equals("1")) found.sort(Comparator.comparingLong(pr -> time(pr, "planstostartdate")));
		if (sort.equals("2") && from != null) found.sort(Comparator.comparingDouble(pr -> distance(pr, from)));
		if (sort.equals("3")) found.sort(Comparator.comparingInt((JSONObject pr) -> pr.optInt("worknumber")).reversed());
		int page = Math.max(1, parseInt(p.get("pageNum"), 1)), size = Math.max(1, parseInt(p.get("pageSize"), 10));
		JSONArray a = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			JSONObject pr = found.get(i);
			a.put(json("bid", pr.optString("bid"), "clienthouresadd", title(pr), "clientdecordteplace", addr(pr),
					"worknumber", pr.optInt("worknumber"), "planconstructiondate", time(pr, "planconstructiondate"), "id", pr.getString("id"),
					"competitivetype", pr.optInt("competitivetype"), "worksize", pr.optInt("worksize", 1), "type", pr.optInt("type"),
					"price", pr.optString("price"), "clientcoveredplace", area(pr), "finishTime", time(pr, "substantialcompletiondate"),
					"score", avgScore(pr), "distance", from == null ? "" : String.format(Locale.ROOT, "%.1fkm", distance(pr, from)),
					"status", myBid(pr, wid), "hourseadd", addr(pr), "coveredplace", area(pr),
					"finishtime", time(pr, "substantialcompletiondate"), "projecttype", pr.optInt("type"),
					"worktype", pr.optInt("competitivetype") == 3 ? 0 : 1, "supervisorcheckstatus", pr.optInt("scs", -1)));
		}
		return list(a);
	}

	private boolean inSet(JSONObject pr, int wid, int set) {
		int ps = pr.optInt("projectstatus"), ct = pr.optInt("competitivetype");
		if (set != 0) return ps == set && pr.optInt("worker") == wid;
		return ps == 0 && (ct == 3 || pr.optInt("worker") == wid && !declined(pr, wid));
	}

	/** The projectType (0 all, 1 公司指派, 2 客户指派, 3 open bidding, 4 my active bid) and workType filters. */
	private boolean matches(JSONObject pr, int wid, Map<String, String> p) {
		int ct = pr.optInt("competitivetype"), wt = parseInt(p.get("workType"), 0);
		if (wt != 0 && pr.optInt("type") != wt) return false;
		switch (parseInt(p.get("projectType"), 0)) {
			case 1: return ct == 2;
			case 2: return ct == 1;
			case 3: return ct == 3 && myBid(pr, wid) != 0;
			case 4: return ct == 3 && myBid(pr, wid) == 0;
			default: return true;
		}
	}

	private JSONObject houseList(JSONObject w, Map<String, String> p) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject h : records("houses")) {
			int n = 0, type = 0;
			for (JSONObject pr : records("projects"))
				if (h.getString("hourseId").equals(pr.optString("house")) && inSet(pr, w.getInt("id"), 0) && matches(pr, w.getInt("id"), p)) {
					if (n++ == 0) type = pr.optInt("type");
				}
			if (n > 0) a.put(json("isAddMoney", h.optInt("isAddMoney"), "hourseId", h.getString("hourseId"), "hourseName", h.optString("hourseName"),
					"coordinates", h.optString("coordinates"), "projectNum", n, "projectType", type, "iconType", h.optInt("iconType"),
					"hourseAdd", h.optString("hourseAdd")));
		}
		return list(a);
	}

	private JSONObject projectDetail(JSONObject w, JSONObject pr) throws Exception {
		int wid = w.getInt("id");
		JSONObject base = json("id", pr.getString("id"), "bid", pr.optString("bid"), "type", String.valueOf(pr.optInt("type")),
				"worknumber", String.valueOf(pr.optInt("worknumber")), "worksize", String.valueOf(pr.optInt("worksize", 1)),
				"clienthouresadd", title(pr), "clientdecordtecount", area(pr), "clientdecordteplace", addr(pr),
				"competitivetype", String.valueOf(pr.optInt("competitivetype")), "price", pr.optString("price"),
				"planstostartdate", time(pr, "planstostartdate"), "commencementdate", time(pr, "commencementdate"),
				"intendedcompletiondate", time(pr, "intendedcompletiondate"), "substantialcompletiondate", time(pr, "substantialcompletiondate"),
				"status", myBid(pr, wid), "projectstatus", pr.optInt("projectstatus"), "coordinates", house(pr).optString("coordinates", "0,0"),
				"supervisorcheckstatus", pr.optInt("scs", -1));
		JSONArray work = new JSONArray(), eng = new JSONArray(), com = new JSONArray(), bidders = new JSONArray();
		List<JSONObject> procs = objs(pr.optJSONArray("procedures"));
		for (int i = 0; i < procs.size(); i++) {
			JSONObject o = procs.get(i);
			work.put(json("id", pr.getString("id") + "-" + (i + 1), "name", o.optString("name"), "content", o.optString("content"),
					"serialno", String.valueOf(i + 1), "cmaterid", o.optString("cmaterid")));
		}
		JSONObject c = role(pr, "client"), s = role(pr, "sjbcy"), v = role(pr, "supervision");
		for (JSONObject m : members(pr)) {
			boolean isW = m.has("pwd");
			eng.put(json("clientid", c.optString("id"), "clientphone", c.optString("phone"), "clientname", c.optString("name"),
					"shsid", s.optString("id"), "mobtel", s.optString("phone"), "sjbcy", s.optString("name"),
					"supervisionphone", v.optString("phone"), "supervisionid", v.optString("id"), "supervision", v.optString("name"),
					"operatorname", m.optString("name"), "phone", m.optString("phone"),
					"js", isW ? "worker" : m.optString("js"), "userid", m.optString("id")));
		}
		for (JSONObject o : records("comments"))
			if (pr.getString("id").equals(o.optString("projectid")))
				com.put(json("context", o.optString("context"), "createtime", time(o, "createtime"), "id", o.getString("id"),
						"name", o.optString("name"), "replycommenttext", o.optString("replycommenttext"),
						"replycreateuser", o.optString("replyname"), "replytime", time(o, "replytime"), "role", o.optString("role"),
						"score", o.optInt("score", 5)));
		for (JSONObject b : objs(pr.optJSONArray("bids"))) {
			JSONObject bw = worker(b.getInt("worker"));
			bidders.put(json("avgScore", bw.optInt("avgScore", bw.optInt("score")), "id", String.valueOf(bw.getInt("id")),
					"tel", bw.getString("phone"), "heading", bw.getString("headimg"), "workerType", bw.getString("workType"),
					"name", bw.getString("name")));
		}
		return json("projectBaseInfo", base, "workingProcedureMap", work, "engineerMap", eng, "clientCommentInfo", com,
				"projectLogList", logs(pr), "competitivePersonList", bidders);
	}

	private JSONArray logs(JSONObject pr) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject o : objs(pr.getJSONArray("logs")))
			a.put(json("createtime", time(o, "createtime"), "description", o.optString("description"), "node", o.optString("node"),
					"projectid", pr.getString("id"), "username", o.optString("username")));
		return a;
	}

	void log(JSONObject pr, String node, String description, String user) throws Exception {
		pr.getJSONArray("logs").put(json("createtime", System.currentTimeMillis(), "node", node, "description", description, "username", user));
	}

	private JSONObject confirm(JSONObject w, JSONObject pr, String status, StringBuilder msg) throws Exception {
		int wid = w.getInt("id");
		if (pr.optInt("competitivetype") == 3 || !inSet(pr, wid, 0)) throw new Fail(10006, "该项目不在待确认状态");
		if ("1".equals(status)) {
			pr.put("projectstatus", 1).put("commencementdate", System.currentTimeMillis()).put("scs", -1);
			log(pr, "开工", who(w) + "接受邀请，项目开工", who(w));
			reset(msg, "已接受邀请");
		} else if ("2".equals(status)) {
			if (!pr.has("declined")) pr.put("declined", new JSONArray());
			pr.getJSONArray("declined").put(wid);
			reset(msg, "已拒绝");
		} else throw new Fail(10001, "参数错误");
		return new JSONObject();
	}

	private JSONObject bid(JSONObject w, JSONObject pr, String price, StringBuilder msg) throws Exception {
		try { Double.parseDouble(orEmpty(price).trim()); } catch (NumberFormatException e) { throw new Fail(10001, "请输入正确的竞标价格"); }
		if (pr.optInt("competitivetype") != 3 || pr.optInt("projectstatus") != 0 || myBid(pr, w.getInt("id")) != -1)
			throw new Fail(10006, "该项目不能竞标");
		if (!pr.has("bids")) pr.put("bids", new JSONArray());
		pr.getJSONArray("bids").put(json("worker", w.getInt("id"), "price", price.trim(), "time", System.currentTimeMillis()));
		reset(msg, "竞标价格提交成功");
		return new JSONObject();
	}

	private JSONObject cancelBid(JSONObject w, JSONObject pr, StringBuilder msg) throws Exception {
		if (pr.optInt("projectstatus") != 0 || myBid(pr, w.getInt("id")) != 0) throw new Fail(10006, "没有可取消的竞标");
		JSONArray kept = new JSONArray();
		for (JSONObject b : objs(pr.getJSONArray("bids"))) if (b.getInt("worker") != w.getInt("id")) kept.put(b);
		pr.put("bids", kept);
		reset(msg, "取消成功");
		return new JSONObject();
	}

	private JSONObject applyAcceptance(JSONObject w, JSONObject pr, StringBuilder msg) throws Exception {
		int scs = pr.optInt("scs", -1);
		if (!inSet(pr, w.getInt("id"), 1) || !(scs == -1 || scs == 3)) throw new Fail(10006, "当前状态不能申请验收");
		pr.put("scs", 0);
		log(pr, "申请验收", who(w) + "申请验收", who(w));
		reset(msg, "申请成功");
		return new JSONObject();
	}

	private JSONObject applyNewProject(JSONObject w, Map<String, String> p, StringBuilder msg) throws Exception {
		int type = parseInt(p.get("applyTimeType"), 0);
		if (type < 1 || type > 4) throw new Fail(10001, "请选择到岗时间");
		records("applications").add(json("worker", w.getInt("id"), "applyTimeType", type, "position", orEmpty(p.get("position")),
				"remark", orEmpty(p.get("remark")), "time", System.currentTimeMillis()));
		reset(msg, "申请已提交");
		return new JSONObject();
	}

	// ---------------------------------------------------------------- messages, comments, funds, nonstandard

	private JSONObject messageList(JSONObject w) throws Exception {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject m : records("messages")) if (m.optInt("worker") == w.getInt("id") && !m.optBoolean("deleted")) mine.add(m);
		mine.sort(Comparator.comparingLong((JSONObject m) -> time(m, "createtime")).reversed());
		JSONArray a = new JSONArray();
		for (JSONObject m : mine)
			a.put(json("sendman", 0, "receiveman", w.getInt("id"), "isdelete", m.optInt("isdelete", 1), "id", m.getString("id"),
					"createtime", time(m, "createtime"), "status", m.optInt("status"), "context", m.optString("context"),
					"type", m.optInt("type"), "title", m.optString("title"), "projectid", m.optString("projectid")));
		return list(a);
	}

	private JSONObject message(JSONObject w, String id) throws Fail {
		for (JSONObject m : records("messages"))
			if (m.optString("id").equals(id) && m.optInt("worker") == w.optInt("id") && !m.optBoolean("deleted")) return m;
		throw new Fail(10005, "消息不存在");
	}

	private JSONObject deleteMessages(JSONObject w, String ids, StringBuilder msg) throws Exception {
		int n = 0;
		for (String id : orEmpty(ids).split(","))
			for (JSONObject m : records("messages"))
				if (m.optString("id").equals(id.trim()) && m.optInt("worker") == w.getInt("id") && m.optInt("isdelete", 1) == 1) {
					m.put("deleted", true);
					n++;
				}
		if (n == 0) throw new Fail(10005, "没有可删除的消息");
		reset(msg, "删除成功");
		return new JSONObject();
	}

	private JSONObject unreadCount(JSONObject w) throws Exception {
		int n = 0;
		for (JSONObject m : records("messages"))
			if (m.optInt("worker") == w.getInt("id") && !m.optBoolean("deleted") && m.optInt("status") == 0) n++;
		return obj(n);
	}

	private JSONObject commentList(JSONObject w) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject o : records("comments")) {
			if (o.optInt("worker") != w.getInt("id")) continue;
			JSONObject pr = find("projects", "id", o.optString("projectid"));
			a.put(json("createtime", time(o, "createtime"), "id", o.getString("id"), "replycommenttext", o.optString("replycommenttext"),
					"name", o.optString("name"), "replytime", time(o, "replytime"), "context", o.optString("context"),
					"score", o.optInt("score", 5), "role", o.optString("role"), "replycreateuser", 0,
					"projectid", o.optString("projectid"), "clienthouresadd", pr == null ? "" : title(pr), "type", o.optInt("type")));
		}
		return list(a);
	}

	private JSONObject fundsList(JSONObject w) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject f : records("funds"))
			if (f.optInt("worker") == w.getInt("id"))
				a.put(json("content", f.optString("content"), "amountreceivable", f.optString("amountreceivable"),
						"iddtl", f.getString("id"), "typeofworker", f.optInt("typeofworker")));
		return list(a);
	}

	private JSONObject fundsDetail(JSONObject w, String id) throws Exception {
		JSONObject f = find("funds", "id", id);
		if (f == null || f.optInt("worker") != w.getInt("id")) throw new Fail(10005, "记录不存在");
		JSONObject d = f.optJSONObject("detail") == null ? new JSONObject() : f.getJSONObject("detail");
		JSONObject pr = find("projects", "id", f.optString("projectid"));
		return obj(json("clienthouresadd", d.optString("clienthouresadd", pr == null ? "" : title(pr)),
				"typeofworker", WORK[Math.min(5, Math.max(0, f.optInt("typeofworker")))], "bookeddate", time(d, "bookeddate"),
				"takeclasses", d.optString("takeclasses"), "worker_accountpayment", d.optString("worker_accountpayment", w.getString("name")),
				"workerbankcardno", d.optString("workerbankcardno", w.getString("banknumber")),
				"bookkeepersignature", d.optString("bookkeepersignature"), "accountpayment", d.optString("accountpayment"),
				"tradeid", d.optString("tradeid"), "digest", d.optString("digest"), "money", d.optString("money", f.optString("amountreceivable"))));
	}

	private JSONObject nonstand(JSONObject w, String projectId) throws Fail {
		for (JSONObject n : records("nonstandard"))
			if (n.optString("projectId").equals(projectId) && n.optInt("worker") == w.optInt("id")) return n;
		throw new Fail(10005, "非标申请不存在");
	}

	private JSONObject nonstandList(JSONObject w) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject n : records("nonstandard")) {
			if (n.optInt("worker") != w.getInt("id")) continue;
			JSONArray r = n.getJSONArray("replies");
			long last = r.length() == 0 ? time(n, "createTime") : time(r.getJSONObject(r.length() - 1), "replyTime");
			a.put(json("projectId", n.getString("projectId"), "hourseAdd", houseAdd(n), "content", n.optString("reason"),
					"isAgree", n.optInt("isAgree"), "replyTime", last));
		}
		return list(a);
	}

	private JSONObject nonstandDetail(JSONObject n) throws Exception {
		JSONArray r = new JSONArray();
		List<JSONObject> replies = objs(n.getJSONArray("replies"));
		for (int i = 0; i < replies.size(); i++) {
			JSONObject o = replies.get(i);
			r.put(json("content", o.optString("content"), "ID", String.valueOf(i + 1), "projectId", n.getString("projectId"),
					"userName", o.optString("userName"), "replyTime", time(o, "replyTime"), "userId", o.optString("userId")));
		}
		return json("createUser", n.optString("createUser"), "reason", n.optString("reason"), "isAgree", n.optInt("isAgree"),
				"projectId", n.getString("projectId"), "hourseAdd", houseAdd(n), "userRole", n.optString("userRole"),
				"createTime", time(n, "createTime"), "replyList", r);
	}

	private JSONObject nonstandConfirm(JSONObject w, String projectId, String status, StringBuilder msg) throws Exception {
		JSONObject n = nonstand(w, projectId);
		if (n.optInt("isAgree") != 0) throw new Fail(10006, "该申请已处理");
		if (!"1".equals(status) && !"2".equals(status)) throw new Fail(10001, "参数错误");
		n.put("isAgree", Integer.parseInt(status));
		n.getJSONArray("replies").put(json("content", status.equals("1") ? "同意" : "拒绝", "userName", who(w),
				"replyTime", System.currentTimeMillis(), "userId", String.valueOf(w.getInt("id"))));
		reset(msg, "成功");
		return new JSONObject();
	}

	// ---------------------------------------------------------------- profile

	private JSONObject updateInfo(JSONObject w, Map<String, String> p, StringBuilder msg) throws Exception {
		if (p.size() != 1) throw new Fail(10001, "参数错误");
		String key = p.keySet().iterator().next(), value = p.get(key);
		if (key.equals("worktype")) key = "workType";
		if (!Arrays.asList(DETAIL_KEYS).contains(key)) throw new Fail(10001, "参数错误");
		w.getJSONObject("pending").put(key, value);
		reset(msg, "修改申请已提交，等待审核");
		return new JSONObject();
	}

	private JSONObject detailInfo(JSONObject w) throws Exception {
		JSONArray a = new JSONArray();
		JSONObject pend = w.getJSONObject("pending");
		for (String k : DETAIL_KEYS)
			a.put(json("key", k, "status", pend.has(k) ? 0 : 1, "value", pend.has(k) ? pend.getString(k) : w.optString(k.equals("tel") ? "phone" : k)));
		return list(a);
	}

	/** Back office: applies a worker's pending change (key) or all of them (key null). */
	void approve(JSONObject w, String key) throws Exception {
		JSONObject pend = w.getJSONObject("pending");
		for (String k : DETAIL_KEYS) {
			if (!pend.has(k) || key != null && !key.equals(k)) continue;
			String v = pend.getString(k);
			if (k.equals("sex") || k.equals("isinsurance")) w.put(k, parseInt(v, 0));
			else w.put(k.equals("tel") ? "phone" : k, v);
			pend.remove(k);
		}
	}

	String saveHeadImage(JSONObject w, byte[] data) throws Exception {
		String path = "upload/headimg/" + w.getInt("id") + "_" + System.currentTimeMillis() + ".jpg";
		files.put(path, data);
		w.getJSONObject("pending").put("headimg", path);
		return path;
	}

	private JSONObject opinion(JSONObject w, Map<String, String> p, StringBuilder msg) throws Exception {
		if (orEmpty(p.get("content")).trim().isEmpty()) throw new Fail(10001, "请输入意见内容");
		records("opinions").add(json("worker", w.getInt("id"), "mobile", orEmpty(p.get("mobile")), "content", p.get("content"), "time", System.currentTimeMillis()));
		reset(msg, "意见建议提交成功!");
		return new JSONObject();
	}

	// ---------------------------------------------------------------- chat groups (one per project)

	/** A project's chat group members: its people (client, supervision, ...) then its worker, if one is on it. */
	List<JSONObject> members(JSONObject pr) throws Fail {
		List<JSONObject> m = new ArrayList<>();
		JSONArray ids = pr.optJSONArray("members");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject o = find("people", "id", ids.optString(i));
			if (o != null) m.add(o);
		}
		int wid = pr.optInt("worker");
		if (wid != 0 && !declined(pr, wid)) m.add(worker(wid));
		return m;
	}

	static String groupId(JSONObject pr) { return "g" + pr.optString("id"); }

	List<JSONObject> groups() throws Exception {
		List<JSONObject> g = new ArrayList<>();
		for (JSONObject pr : records("projects")) {
			JSONArray names = new JSONArray();
			for (JSONObject m : members(pr)) names.put(m.getString("im"));
			g.add(json("groupId", groupId(pr), "groupName", title(pr) + " " + WORK[Math.min(5, pr.optInt("type"))],
					"owner", names.length() > 0 ? names.getString(0) : "", "members", names));
		}
		return g;
	}

	private JSONObject groupMembers(String groupId) throws Exception {
		for (JSONObject pr : records("projects")) {
			if (!groupId(pr).equals(groupId)) continue;
			JSONArray a = new JSONArray();
			for (JSONObject m : members(pr)) {
				boolean isW = m.has("pwd");
				a.put(json("js", isW ? "worker" : m.optString("js"), "userid", m.optString("id"), "operatorname", m.optString("name"),
						"easemobusername", m.getString("im"), "easemob_password", "", "headimg", m.optString("headimg"),
						"mobtel", m.optString("phone"), "online", imOnline.contains(m.getString("im")) ? 1 : 0));
			}
			return list(a);
		}
		throw new Fail(10005, "群组不存在");
	}

	/** IM password of an account (workers and people), or null. */
	String imPassword(String user) {
		for (String k : new String[]{"workers", "people"})
			for (JSONObject o : records(k)) if (o.optString("im").equals(user)) return o.optString("imPwd");
		return null;
	}

	// ---------------------------------------------------------------- helpers

	JSONObject worker(int id) throws Fail {
		for (JSONObject w : records("workers")) if (w.optInt("id") == id) return w;
		throw new Fail(10005, "工人不存在");
	}

	JSONObject byPhone(String phone) {
		for (JSONObject w : records("workers")) if (w.optString("phone").equals(phone)) return w;
		return null;
	}

	JSONObject find(String kind, String key, String value) {
		for (JSONObject o : records(kind)) if (o.optString(key).equals(value)) return o;
		return null;
	}

	JSONObject project(String id) throws Fail {
		JSONObject pr = find("projects", "id", orEmpty(id));
		if (pr == null) throw new Fail(10005, "项目不存在");
		return pr;
	}

	private JSONObject house(JSONObject pr) {
		JSONObject h = find("houses", "hourseId", pr.optString("house"));
		return h == null ? new JSONObject() : h;
	}

	private String title(JSONObject pr) { return pr.optString("clienthouresadd", house(pr).optString("hourseName")); }
	private String addr(JSONObject pr) { return pr.optString("clientdecordteplace", house(pr).optString("hourseAdd")); }
	private String area(JSONObject pr) { return pr.optString("clientcoveredplace", house(pr).optString("area")); }

	private String houseAdd(JSONObject n) {
		JSONObject pr = find("projects", "id", n.optString("projectId"));
		return n.optString("hourseAdd", pr == null ? "" : title(pr));
	}

	private static String who(JSONObject w) {
		return !w.optString("name").isEmpty() ? w.optString("name") : !w.optString("nickname").isEmpty() ? w.optString("nickname") : w.optString("phone");
	}

	private JSONObject role(JSONObject pr, String js) throws Fail {
		for (JSONObject m : members(pr)) if (js.equals(m.optString("js"))) return m;
		return new JSONObject();
	}

	/** My bid: -1 none, 0 active (still bidding), 1 closed (the project went on). */
	private int myBid(JSONObject pr, int wid) {
		for (JSONObject b : objs(pr.optJSONArray("bids")))
			if (b.optInt("worker") == wid) return pr.optInt("projectstatus") == 0 ? 0 : 1;
		return -1;
	}

	private static boolean declined(JSONObject pr, int wid) {
		JSONArray d = pr.optJSONArray("declined");
		for (int i = 0; d != null && i < d.length(); i++) if (d.optInt(i) == wid) return true;
		return false;
	}

	private int avgScore(JSONObject pr) {
		int sum = 0, n = 0;
		for (JSONObject o : records("comments")) if (pr.optString("id").equals(o.optString("projectid"))) { sum += o.optInt("score", 5); n++; }
		return n == 0 ? 0 : Math.round((float) sum / n);
	}

	private double distance(JSONObject pr, double[] from) {
		String[] c = house(pr).optString("coordinates", "0,0").split(",");
		double la1 = Math.toRadians(from[0]), la2 = Math.toRadians(Double.parseDouble(c[0].trim()));
		double dla = la2 - la1, dlo = Math.toRadians(Double.parseDouble(c[1].trim()) - from[1]);
		double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}

	/** A time field: epoch ms, or "yyyy-MM-dd[ HH:mm]" text in the seed; 0 when absent. */
	static long time(JSONObject o, String k) {
		Object v = o.opt(k);
		if (v instanceof Number) return ((Number) v).longValue();
		String s = v == null ? "" : v.toString();
		try {
			return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(s).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
		return l;
	}

	static JSONObject json(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject list(JSONArray a) throws Exception { return json("list", a == null ? new JSONArray() : a); }
	static JSONObject obj(Object o) throws Exception { return json("obj", o); }
	static String orEmpty(String s) { return s == null ? "" : s; }
	static void reset(StringBuilder sb, String s) { sb.setLength(0); sb.append(s); }

	static int parseInt(String s, int def) {
		try { return Integer.parseInt(orEmpty(s).trim()); } catch (NumberFormatException e) { return def; }
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
