package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, on 127.0.0.1 only: the worker API under /linkage-worker/ (form values URL-encoded
 * twice, answers {"code","msg","data","hash"} with % and + escaped for the app's whole-body URL-decode), its four web
 * pages, the IM server under /im/, back-office calls under /admin/ and the file server at the root of the same port.
 * State comes from the seed file stubs/server/seed.json.
 * Run: java stubserver.StubServer [port]   (default 8090)
 */
public final class StubServer {
	private final HttpServer http;
	private final ExecutorService pool;
	private final Store st;
	private final Im im;

	private StubServer(int port, String seed) throws Exception {
		st = new Store(seed);
		im = new Im(st);
		for (String k : new String[]{"workers", "people"}) for (JSONObject o : st.records(k)) avatar(o.optString("headimg"));
		for (JSONObject c : Store.objs(st.config.optJSONArray("chat"))) {
			Map<String, String> m = new HashMap<>();
			for (Iterator<String> it = c.keys(); it.hasNext(); ) { String k = it.next(); m.put(k, k.equals("time") ? String.valueOf(Store.time(c, k)) : c.get(k).toString()); }
			im.send(m);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	public static StubServer start(int port) throws Exception {
		return new StubServer(port, "stubs/server/seed.json");
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS verification code issued for phone (null if none). */
	public String lastCode(String phone) {
		synchronized (st) { return st.lastCodes.get(phone); }
	}

	/** The records of a kind ("workers", "messages", "opinions"...) as the server holds them now. */
	public List<JSONObject> records(String kind) {
		synchronized (st) { return new ArrayList<>(st.records(kind)); }
	}

	/** Whether the IM user is logged in to the IM server. */
	public boolean imOnline(String user) {
		synchronized (st) { return st.imOnline.contains(user); }
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("stub server on http://127.0.0.1:" + s.port() + "/linkage-worker/");
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			String text = new String(body, StandardCharsets.UTF_8), q = ex.getRequestURI().getRawQuery();
			if (path.startsWith("/linkage-worker/")) {
				String name = path.substring("/linkage-worker/".length());
				if (name.endsWith(".jsp")) { page(ex, name); return; }
				boolean upload = name.equals("app/worker/updateHeaderImg");
				Map<String, String> p = upload ? new HashMap<>() : form((q == null ? "" : q + "&") + text, true);
				String token = ex.getRequestHeaders().getFirst("token");
				int code = 200;
				StringBuilder msg = new StringBuilder();
				JSONObject data;
				synchronized (st) {
					try {
						data = upload ? upload(token, ex.getRequestHeaders().getFirst("Content-Type"), body, msg) : st.api(name, p, token, msg);
					} catch (Store.Fail f) {
						if (f.code == 404) { send(ex, 404, "text/plain", new byte[]{'?'}); return; }
						code = f.code;
						Store.reset(msg, f.getMessage());
						data = new JSONObject();
					}
				}
				String out = Store.json("code", code, "msg", msg.toString(), "data", data, "hash", "0").toString();
				System.out.println("[stubserver] " + name + " " + p + " -> " + code + " " + msg);
				send(ex, 200, "application/json;charset=UTF-8", out.replace("%", "%25").replace("+", "%2B").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/im/") || path.startsWith("/admin/")) {
				Map<String, String> p = form((q == null ? "" : q + "&") + (text.startsWith("{") ? "" : text), false);
				JSONObject out;
				synchronized (st) {
					try {
						out = path.startsWith("/im/") ? im.handle(path.substring(4), p, false) : admin(path.substring(7), p, text);
					} catch (Store.Fail f) {
						out = Im.fail(f.getMessage());
					}
				}
				send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
			} else {
				byte[] f;
				synchronized (st) { f = st.files.get(path.substring(1)); }
				if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject admin(String path, Map<String, String> p, String body) throws Exception {
		if (path.startsWith("im/")) return im.handle(path.substring(3), p, true);
		if (path.startsWith("add/")) return Im.ok().put("id", st.add(path.substring(4), new JSONObject(p.getOrDefault("json", body))));
		if (path.equals("code")) return Im.ok().put("code", Store.orEmpty(st.lastCodes.get(p.get("phone"))));
		if (path.equals("version")) {
			JSONObject v = st.config.getJSONObject("version");
			for (String k : new String[]{"id", "isforced"}) if (p.containsKey(k)) v.put(k, Integer.parseInt(p.get(k)));
			for (String k : new String[]{"code", "note", "path", "createdate"}) if (p.containsKey(k)) v.put(k, p.get(k));
			return Im.ok().put("version", v);
		}
		JSONObject w = p.containsKey("phone") ? st.byPhone(p.get("phone")) : null;
		JSONObject pr = p.containsKey("projectId") ? st.project(p.get("projectId")) : null;
		if (p.containsKey("phone") && w == null) throw new Store.Fail(10005, "unknown worker " + p.get("phone"));
		long now = System.currentTimeMillis();
		switch (path) {
			case "verify": w.put("status", Store.parseInt(p.get("status"), 1)); break;
			case "approve": st.approve(w, p.get("key")); break;
			case "award":      // give a project (a bid's, or any open one) to a worker: construction starts
				if (pr.optInt("projectstatus") != 0) throw new Store.Fail(10006, "project is not open");
				pr.put("worker", w.getInt("id")).put("projectstatus", 1).put("commencementdate", now).put("scs", -1);
				st.log(pr, "开工", "项目已分配给" + w.optString("name"), "系统");
				break;
			case "acceptance": // result 1 passed, 3 failed
				if (pr.optInt("projectstatus") != 1) throw new Store.Fail(10006, "project is not in construction");
				pr.put("scs", Store.parseInt(p.get("result"), 1));
				st.log(pr, "验收", pr.getInt("scs") == 1 ? "验收通过" : "验收不通过", "监理");
				break;
			case "complete":
				if (pr.optInt("projectstatus") != 1) throw new Store.Fail(10006, "project is not in construction");
				pr.put("projectstatus", 2).put("substantialcompletiondate", now).put("scs", 1);
				st.log(pr, "竣工", "项目竣工", "系统");
				st.add("messages", Store.json("worker", pr.getInt("worker"), "title", "项目竣工", "context", "您的项目已竣工，请查看。",
						"type", 1, "projectid", pr.getString("id"), "status", 0, "isdelete", 1));
				break;
			case "log": st.log(pr, Store.orEmpty(p.get("node")), Store.orEmpty(p.get("description")), p.getOrDefault("username", "系统")); break;
			default: throw new Store.Fail(10001, "unknown admin call " + path);
		}
		return Im.ok();
	}

	/** The avatar upload: multipart, boundary from Content-Type, the part named "file". */
	private JSONObject upload(String token, String type, byte[] body, StringBuilder msg) throws Exception {
		Integer id = token == null ? null : st.sessions.get(token);
		if (id == null) throw new Store.Fail(10004, "登录信息已失效，请重新登录");
		String boundary = type == null || !type.contains("boundary=") ? "*****" : type.substring(type.indexOf("boundary=") + 9).trim();
		int part = indexOf(body, "name=\"file\"".getBytes(StandardCharsets.UTF_8), 0);
		int start = part < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), part);
		int end = start < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8), start + 4);
		if (end < 0 || end == start + 4) throw new Store.Fail(10001, "没有上传文件");
		Store.reset(msg, "上传成功");
		return Store.obj(st.saveHeadImage(st.worker(id), Arrays.copyOfRange(body, start + 4, end)));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	private void page(HttpExchange ex, String name) throws IOException {
		String tel;
		synchronized (st) { tel = st.config.optString("serviceTel"); }
		String title, text;
		switch (name) {
			case "app/androidLoginSuccess.jsp":
				title = "注册成功";
				text = "<p>您已注册成功！</p><p>我们的工作人员将尽快审核您的资料，审核通过后即可接单。</p><p>客服电话：" + tel + "</p>";
				break;
			case "app/userAgreement.jsp":
				title = "用户协议";
				text = "<p>一、用户应提供真实、准确的个人资料，并及时更新。</p><p>二、用户应按约定的工艺标准施工，接受监理验收。</p>"
						+ "<p>三、用户不得私下与客户交易。</p><p>四、平台有权对违反本协议的账号进行处理。</p>";
				break;
			case "app/wageAgreement.jsp":
				title = "工资协议";
				text = "<p>一、工资按项目结算，验收通过后入账。</p><p>二、入账后将转入您登记的银行卡。</p><p>如有疑问请致电：" + tel + "</p>";
				break;
			case "app/commonProblem.jsp":
				title = "常见问题";
				text = "<p><b>如何接单？</b><br>认证通过后，在“新项目”中接受指派或参与竞标。</p>"
						+ "<p><b>如何申请验收？</b><br>施工完成后在项目详情中点击“申请验收”。</p>"
						+ "<p><b>资料修改多久生效？</b><br>提交后由后台审核，审核通过即生效。</p><p>客服电话：" + tel + "</p>";
				break;
			default:
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + text + "</body></html>";
		send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** Draws a plain avatar picture for a seed image path, so the file server has it. */
	private void avatar(String path) throws IOException {
		if (path.isEmpty() || st.files.containsKey(path)) return;
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, (x - 48) * (x - 48) + (y - 36) * (y - 36) < 400 || y > 64 && Math.abs(x - 48) < y - 40 ? 0xffffff : rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
		st.files.put(path, out.toByteArray());
	}

	private static Map<String, String> form(String s, boolean twice) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String v = i < 0 ? "" : dec(kv.substring(i + 1));
			m.put(dec(i < 0 ? kv : kv.substring(0, i)), twice ? dec(v) : v);
		}
		return m;
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
