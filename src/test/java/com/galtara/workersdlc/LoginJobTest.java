/*
 * Drives the worker app's account flows under Robolectric against a locally started test server:
 * splash routing and its update prompt, login, registration, password recovery and reset, logout,
 * and recovery after another login takes over the session. Every test starts from setUp, so none
 * relies on a token left by an earlier one. Screens are built with Robolectric and filled through
 * the helpers at the bottom. AppHost then follows each screen to the activity it opens, while
 * post, lastCode and imOnline seed or inspect the server. The click helpers idle the main looper,
 * so work a click posts has run before the next assertion.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.post;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galtara.workersdlc.host.AppHost;
import com.galtara.workersdlc.utils.CommonUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J5, logout and session upkeep: start, log in, register, find and reset password, log out, kicked. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	/**
	 * Runs before each test; clearing the token gives the token comparisons below a known starting
	 * point.
	 */
	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
		MyApplication.setToken(null);
	}

	// ---------------------------------------------------------------- J1 splash

	@Test
	public void splashGoesToLoginThenAutoLogsInOnNextStart() throws Exception {
		// The first splash is abandoned: finishing and destroying it during its wait checks that
		// its delayed hand-off is dropped, so follow must hand back the same activity because
		// nothing was started.
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		AppHost.run(500);
		left.get().finish(); // the user leaves the splash during its 3 s
		left.pause().stop().destroy();
		assertSame(left.get(), AppHost.follow(left.get(), 4000)); // it opens nothing after it

		// No version is posted in this test, so the second start shows no dialog and, with no
		// saved credentials, lands on login.
		Activity screen = fromSplash();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(LoginActivity.class, screen.getClass());
		type(screen, R.id.at_login_username_edt, "13800000001");
		type(screen, R.id.at_login_pwd_edt, "123456");
		assertEquals(MainActivity.class, AppHost.follow(click(screen, R.id.at_login_commit_txt), 3000).getClass());

		// The token from the manual login is kept so the next splash can be shown to really log in
		// again: it must reach main with a different token.
		String token = MyApplication.getToken();
		screen = fromSplash();
		assertEquals(MainActivity.class, screen.getClass());
		assertNotEquals(token, MyApplication.getToken());
	}

	@Test
	public void splashUpdateDialogUpdatesOrCancelsForcedOrNot() throws Exception {
		// A version with isforced 0 makes the splash show the update dialog with the note as its
		// text; cancelling lets the splash carry on to login.
		post("admin/version", "id", "2", "isforced", "0", "note", "fix");
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更新", text(dialog, R.id.at_dialog_ok_txt));
		assertEquals("取消", text(dialog, R.id.at_dialog_cancle_txt));
		assertEquals("fix", text(dialog, R.id.at_dialog_context_txt));
		dialog.findViewById(R.id.at_dialog_cancle_txt).performClick();
		assertEquals(LoginActivity.class, AppHost.follow(splash, 5000).getClass());

		// With isforced set, back is ignored and the dialog stays up, and cancel finishes the
		// splash without opening any screen.
		post("admin/version", "isforced", "1");
		// Clearing the shadow's latest dialog makes the await wait for this splash's own dialog
		// instead of passing at once on the old one.
		ShadowDialog.reset();
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		AppHost.back(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		tapDialog(R.id.at_dialog_cancle_txt);
		assertTrue(splash.isFinishing());
		assertSame(splash, AppHost.follow(splash, 5000));

		ShadowDialog.reset();
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		await(() -> ShadowDialog.getLatestDialog() != null);
		// The update button, with the forced version still in place, must start a VIEW intent for
		// the apk under workerServerUrl and finish the splash.
		tapDialog(R.id.at_dialog_ok_txt);
		Intent view = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(MyApplication.workerServerUrl + "app/download/worker.apk", view.getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashAutoLoginLogsIntoImOrFallsBackToLogin() throws Exception {
		// Credentials are cached the way auto-login reads them, the password as its md5; a good
		// pair reaches main with a token and brings w1 online, a bad hash falls back to login with
		// the server's error toast.
		MyApplication.putCache("worker_username", "13800000001");
		MyApplication.putCache("worker_userpwd", CommonUtils.md5("123456"));
		assertEquals(MainActivity.class, fromSplash().getClass());
		assertTrue(MyApplication.getToken().length() > 0);
		assertTrue(AppHost.server.imOnline("w1"));

		MyApplication.putCache("worker_userpwd", CommonUtils.md5("bad"));
		assertEquals(LoginActivity.class, fromSplash().getClass());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- J2 login

	@Test
	public void rightPasswordOpensMainWithTokenAndIm() throws Exception {
		Activity screen = AppHost.login("13800000001", "123456");
		assertEquals(MainActivity.class, screen.getClass());
		assertTrue(MyApplication.getToken().length() > 0);
		// IM presence is awaited separately because it can arrive after main is already showing.
		await(() -> AppHost.server.imOnline("w1"));
		assertTrue(AppHost.server.imOnline("w1"));
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
		// An empty field in either box is refused with the same toast before any request; only the
		// wrong password reaches the server, and no token is set by any of the three.
		assertEquals(LoginActivity.class, AppHost.login("13800000001", "").getClass());
		assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, AppHost.login("", "123456").getClass());
		assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, AppHost.login("13800000001", "654321").getClass());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", MyApplication.getToken());
	}

	// ---------------------------------------------------------------- J3 register

	@Test
	public void registerNewWorkerThenLogIn() throws Exception {
		// login() builds a fresh LoginActivity and click returns it, so follow can pick up the
		// register screen it starts.
		Activity reg = AppHost.follow(click(login(), R.id.at_login_req_txt), 300);
		assertEquals(ReqisterActivity.class, reg.getClass());
		// The register screen opens with a dialog; cancel hides the company section, making this a
		// plain worker registration, unlike the ok branch in the next test.
		tapDialog(R.id.at_dialog_cancle_txt);
		assertEquals(View.GONE, reg.findViewById(R.id.at_req_iswork_linear).getVisibility());
		type(reg, R.id.at_reg_phone_edt, "13900000009");
		click(reg, R.id.at_reg_get_code_txt);
		toast("短信发送成功");
		// The SMS code is read back from the server only after the send toast, since the code
		// exists only once the send has been handled.
		type(reg, R.id.at_reg_code_edt, AppHost.server.lastCode("13900000009"));
		type(reg, R.id.at_reg_pwd_edt, "abc123");
		type(reg, R.id.at_reg_pwd_two_edt, "abc123");
		pickWorkType(reg, R.id.ad_worker_dialog_boom_check);
		assertEquals("木工", text(reg, R.id.at_req_worker_txt));
		click(reg, R.id.at_req_greement_img);
		// Submitting shows a WebActivity titled as the success page, and the new account must then
		// log in with its password.
		Activity done = AppHost.follow(click(reg, R.id.at_req_commit_txt), 2000);
		assertEquals(WebActivity.class, done.getClass());
		assertEquals("注册成功", text(done, R.id.az_title_include_txt));

		assertEquals(MainActivity.class, AppHost.login("13900000009", "abc123").getClass());
	}

	@Test
	public void registerChecksInOrderAndCompanyBranch() throws Exception {
		// Submits after adding one field at a time, so each toast names the next failing check;
		// the order asserted here is the order the screen validates in.
		ReqisterActivity reg = Robolectric.buildActivity(ReqisterActivity.class).setup().get();
		tapDialog(R.id.at_dialog_ok_txt);
		assertEquals(View.VISIBLE, reg.findViewById(R.id.at_req_iswork_linear).getVisibility());
		// areaDialog must be loaded before the branch picker is used near the end.
		await(() -> reg.areaDialog != null);

		type(reg, R.id.at_reg_phone_edt, "1234");
		click(reg, R.id.at_reg_get_code_txt);
		assertEquals("请先输入正确手机号", ShadowToast.getTextOfLatestToast());
		submitExpect(reg, "请先输入正确手机号");
		type(reg, R.id.at_reg_phone_edt, "13800000001");
		// Even for a phone the server refuses, the code button starts its countdown and is
		// disabled.
		click(reg, R.id.at_reg_get_code_txt);
		toast("该手机号已注册");
		assertTrue(text(reg, R.id.at_reg_get_code_txt).endsWith("秒后重新发送"));
		assertFalse(reg.findViewById(R.id.at_reg_get_code_txt).isEnabled());
		submitExpect(reg, "请输入手机收到的验证码");
		type(reg, R.id.at_reg_code_edt, "111111");
		submitExpect(reg, "请输入密码");
		type(reg, R.id.at_reg_pwd_edt, "abc");
		type(reg, R.id.at_reg_pwd_two_edt, "abd");
		submitExpect(reg, "两次密码输入不一致");
		type(reg, R.id.at_reg_pwd_two_edt, "abc");
		submitExpect(reg, "请阅选取工种");
		pickWorkType(reg, R.id.ad_worker_dialog_qi_check);
		submitExpect(reg, "请阅读并同意用户协议");
		click(reg, R.id.at_req_greement_img);
		submitExpect(reg, "请输入姓名");
		type(reg, R.id.at_req_name_edt, "王五");
		submitExpect(reg, "请选择分公司");
		// Committing the wheel without scrolling takes whatever entry it shows first; the field
		// only has to be non-empty.
		click(reg, R.id.at_req_gs_txt);
		tapDialog(R.id.ad_wheelview_commit_txt);
		assertTrue(text(reg, R.id.at_req_gs_txt).length() > 0);
		// All local checks now pass, so the request reaches the server, which refuses the already
		// registered phone.
		click(reg, R.id.at_req_commit_txt);
		toast("该手机号已注册");

		// Advancing the main looper by 60 s lets the countdown run out, which restores the
		// button's original label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", text(reg, R.id.at_reg_get_code_txt));
		click(reg, R.id.at_req_greement_txt);
		assertEquals("用户协议", text(AppHost.next(), R.id.az_title_include_txt));
	}

	// ---------------------------------------------------------------- J4, J5 find and set password

	@Test
	public void findPasswordSetNewOneThenLogIn() throws Exception {
		// The find screen is waited on long enough for the service phone to load from the server.
		Activity find = AppHost.follow(click(login(), R.id.at_login_miss_pwd_txt), 1500);
		assertEquals(FindPwdActivity.class, find.getClass());
		assertEquals("400-800-1234", text(find, R.id.at_findpwd_service_phone_txt));
		type(find, R.id.at_find_phone_edt, "13800000002");
		click(find, R.id.at_find_get_code_txt);
		toast("短信发送成功");
		type(find, R.id.at_find_code_edt, AppHost.server.lastCode("13800000002"));
		// The code check moves on to SetPwdActivity; after saving, the old password must fail and
		// the new one succeed.
		Activity set = AppHost.follow(click(find, R.id.at_find_commit_txt), 300);
		assertEquals(SetPwdActivity.class, set.getClass());
		type(set, R.id.at_setpwd_pwd_edt, "newpass");
		type(set, R.id.at_setpwd_pwdtwo_edt, "newpass");
		click(set, R.id.at_setpwd_commit_txt);
		toast("修改成功");
		assertTrue(set.isFinishing());

		assertEquals(LoginActivity.class, AppHost.login("13800000002", "123456").getClass());
		assertEquals(MainActivity.class, AppHost.login("13800000002", "newpass").getClass());
	}

	@Test
	public void findPasswordChecksAndDialsService() throws Exception {
		Activity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		await(() -> text(find, R.id.at_findpwd_service_phone_txt).length() > 0);
		// The service row dials the shown number through ACTION_DIAL with a tel: scheme.
		click(find, R.id.at_findpwd_service_phone_linear);
		Intent dial = shadowOf(find).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());
		// With no phone both buttons refuse; with a phone but no code the commit asks for the
		// code; only the code request reaches the server, which reports the phone unregistered.
		click(find, R.id.at_find_get_code_txt);
		assertEquals("请先输入正确手机号", ShadowToast.getTextOfLatestToast());
		click(find, R.id.at_find_commit_txt);
		assertEquals("请先输入正确手机号", ShadowToast.getTextOfLatestToast());
		type(find, R.id.at_find_phone_edt, "13800000009");
		click(find, R.id.at_find_commit_txt);
		assertEquals("请输入手机收到的验证码", ShadowToast.getTextOfLatestToast());
		click(find, R.id.at_find_get_code_txt);
		toast("该手机号未注册");

		// Built directly with phone and code extras; the code was never issued by the server, so
		// once the local checks pass the server refuses it and the screen stays open.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class).putExtra("phone", "13800000002").putExtra("code", "000000");
		Activity set = Robolectric.buildActivity(SetPwdActivity.class, in).setup().get();
		assertEquals("13800000002", text(set, R.id.at_setpwd_phone_txt));
		click(set, R.id.at_setpwd_commit_txt);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(set, R.id.at_setpwd_pwd_edt, "a1");
		type(set, R.id.at_setpwd_pwdtwo_edt, "a2");
		click(set, R.id.at_setpwd_commit_txt);
		assertEquals("两次密码不一致，请确认", ShadowToast.getTextOfLatestToast());
		type(set, R.id.at_setpwd_pwdtwo_edt, "a1");
		click(set, R.id.at_setpwd_commit_txt);
		toast("验证码错误或已过期");
		assertFalse(set.isFinishing());
	}

	// ---------------------------------------------------------------- logout, kicked

	@Test
	public void logoutFromSettingsClearsCredentials() throws Exception {
		AppHost.login("13800000001", "123456");
		Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Logout asks for confirmation; afterwards both cached credentials read as empty rather
		// than the default x, and a new splash therefore stops at login.
		click(set, R.id.at_set_exit_logtin_txt);
		tapDialog(R.id.at_dialog_ok_txt);
		assertEquals(LoginActivity.class, AppHost.next().getClass());
		assertEquals("", MyApplication.getCache("worker_username", "x"));
		assertEquals("", MyApplication.getCache("worker_userpwd", "x"));
		assertEquals(LoginActivity.class, fromSplash().getClass());
	}

	@Test
	public void kickedCallLogsInAgainByItself() throws Exception {
		AppHost.login("13800000001", "123456");
		String old = MyApplication.getToken();
		// Logging in from outside the app gives the same user a new session, after which the old
		// token's detail reply carries 10004.
		post("linkage-worker/app/common/login", "userName", "13800000001", "password", CommonUtils.md5("123456")); // another device
		assertTrue(detail(old).contains("10004"));
		// Opening UserInfoActivity makes a call with the old token; the app must log in again on
		// its own, and the new token must get code 200.
		Robolectric.buildActivity(UserInfoActivity.class).setup();
		await(() -> !old.equals(MyApplication.getToken()));
		assertNotEquals(old, MyApplication.getToken());
		assertTrue(detail(MyApplication.getToken()).contains("\"code\":200"));
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the app at its splash; the screen it goes on to. */
	private static Activity fromSplash() throws Exception {
		// Polls in 100 ms steps for up to 20 s of run time and returns the first screen started;
		// if none comes, the splash itself is returned, which callers read as staying put.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int t = 0; t < 20000; t += 100) {
			AppHost.run(100);
			Activity next = AppHost.next();
			if (next != null) {
				return next;
			}
		}
		return splash;
	}

	private static Activity login() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Idling the main looper runs what the click posted; returning the activity lets callers chain
	 * it into follow.
	 */
	private static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * Waits until the latest toast equals the expected text, for toasts that come after a server
	 * reply.
	 */
	private static void toast(String expected) {
		await(expected, ShadowToast::getTextOfLatestToast);
	}

	/**
	 * Acts only on the latest dialog, so tests reset ShadowDialog when an older one could still be
	 * the latest.
	 */
	private static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void submitExpect(Activity reg, String toast) {
		click(reg, R.id.at_req_commit_txt);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static void pickWorkType(Activity reg, int box) {
		click(reg, R.id.at_req_worker_txt);
		Dialog d = ShadowDialog.getLatestDialog();
		((CheckBox) d.findViewById(box)).setChecked(true);
		// The confirm click is not followed by an idle; callers read the label straight after.
		d.findViewById(R.id.ad_worker_dialog_txt).performClick();
	}

	/** The worker's details asked for with this token, as another device would. */
	private static String detail(String token) throws Exception {
		// A bare POST carrying only the token header; getInputStream throws on an HTTP error
		// status, so the server's verdict is read from the JSON body.
		HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.workerServerUrl + "app/worker/getWorkerDetailInfo").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("token", token);
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
