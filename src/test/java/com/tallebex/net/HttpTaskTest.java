/*
 * Tests HttpTask against a local com.sun.net.httpserver server on a free port. The handler records
 * the last request's body, raw query and token header, then answers with the status and body the
 * test set beforehand. call() starts a task, sets its header and listener, then alternates
 * sleeping with idling the main looper until the callback has delivered an HttpRsq. Tests check
 * the HttpRsq fields and the recorded request.
 */
package com.tallebex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tallebex.app.AppBootstrap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpTaskTest {
	private HttpServer server;
	/**
	 * Written by the server thread on each request and read by the test after the callback has
	 * run.
	 */
	private String body, token, query;
	/**
	 * Set by a test before call(); status keeps its value for any later calls in the same test.
	 */
	private int status = 200;
	private String answer;

	@Before
	public void setUp() throws Exception {
		// HttpTask reaches its context through AppBootstrap.app, so it must be set before any task
		// runs.
		AppBootstrap.app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which call() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			body = bytes.toString("UTF-8");
			query = ex.getRequestURI().getRawQuery();
			token = ex.getRequestHeaders().getFirst("token");
			// answer must be set before each call, since the handler reads it for every request.
			byte[] out = answer.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(status, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private HttpRsq call(HashMap<String, Object> form) throws Exception {
		return call(form, 1);
	}

	/**
	 * getOrPost is passed straight to HttpTask; in these tests 1 sends a POST form and 2 a GET
	 * query.
	 */
	private HttpRsq call(HashMap<String, Object> form, int getOrPost) throws Exception {
		final HttpRsq[] result = new HttpRsq[1];
		HttpTask task = new HttpTask("http://127.0.0.1:" + server.getAddress().getPort() + "/app/common/login", form, getOrPost);
		HashMap<String, String> head = new HashMap<String, String>();
		head.put("token", "t-1");
		task.setHeadData(head);
		task.setOnHttpBackLinstener(rsq -> result[0] = rsq);
		task.start();
		// Up to 200 passes of 25 ms, about 5 s; idling the main looper runs the callback that
		// HttpTask posts there.
		for (int i = 0; i < 200 && result[0] == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("no callback", result[0]);
		return result[0];
	}

	@Test
	public void postsFormAndHeaderAndReadsEnvelope() throws Exception {
		answer = "{\"code\":200,\"msg\":\"ok\",\"hash\":\"7\",\"data\":{\"obj\":\"100%25 a%2Bb\"}}";
		HashMap<String, Object> form = new HashMap<String, Object>();
		form.put("name", "张 三");
		HttpRsq rsq = call(form);
		// Code 200 maps to error 1 and hash is copied from the envelope. data is the whole answer
		// with %25 and %2B percent-decoded once.
		assertEquals(1, rsq.error);
		assertEquals("7", rsq.hash);
		assertEquals("{\"code\":200,\"msg\":\"ok\",\"hash\":\"7\",\"data\":{\"obj\":\"100% a+b\"}}", rsq.data);
		assertEquals("t-1", token);
		// values go out URL-encoded twice
		assertEquals("name=张 三", URLDecoder.decode(URLDecoder.decode(body, "UTF-8"), "UTF-8"));
	}

	@Test
	public void getSendsEachValueWholeInTheQuery() throws Exception {
		answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}";
		HashMap<String, Object> form = new HashMap<String, Object>();
		form.put("q", "a&b=c 张");
		assertEquals(1, call(form, 2).error);
		// The value is encoded whole, so its & and = stay inside the first q= pair and decode back
		// intact.
		assertEquals("a&b=c 张", URLDecoder.decode(query.split("&")[0].substring("q=".length()), "UTF-8"));
	}

	@Test
	public void errorPaths() throws Exception {
		answer = "{\"code\":10004,\"msg\":\"请重新登录\",\"data\":{}}";
		HttpRsq kicked = call(new HashMap<String, Object>());
		assertEquals(10004, kicked.error);
		assertEquals("请重新登录", kicked.errmsg);

		answer = "{\"code\":500,\"msg\":\"\",\"data\":{}}";
		HttpRsq low = call(new HashMap<String, Object>());
		// A code of 500 with an empty msg gives error 0 and the task's own failure message.
		assertEquals(0, low.error);
		assertEquals("请求操作失败", low.errmsg);

		status = 404;
		answer = "missing";
		HttpRsq notFound = call(new HashMap<String, Object>());
		// A 404 with a body that is not JSON gives error 0 and the server-error message.
		assertEquals(0, notFound.error);
		assertEquals("服务器异常", notFound.errmsg);

		ConnectivityManager cm = (ConnectivityManager) AppBootstrap.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the task answers error 0 with the network message.
		shadowOf(cm).setActiveNetworkInfo(null);
		HttpRsq offline = call(new HashMap<String, Object>());
		assertEquals(0, offline.error);
		assertEquals("请检查网络", offline.errmsg);
	}
}
