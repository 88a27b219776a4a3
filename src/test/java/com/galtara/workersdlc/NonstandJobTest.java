/*
 * Exercises the nonstandard requests: the list tab in MainActivity, and NostandDetailActivity
 * opened either from a row or built with a projectId. A request is agreed or refused through the
 * confirm dialog, then reopened to see the replies grow and the action bar disappear. The second
 * test stops the server before building a last detail, so that screen can show only what an
 * earlier load cached. tap and open give the app 300 ms after each click.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.confirm;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtara.workersdlc.host.AppHost;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nonstandard tab: the list, a request's detail, agree or refuse. */
@RunWith(RobolectricTestRunner.class)
public class NonstandJobTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	@Test
	public void agreeToANonstandardRequest() throws Exception {
		Activity main = AppHost.login("13800000001", "123456");
		tap(main.findViewById(R.id.af_left_nonstandard_frame));
		ListView list = (ListView) main.findViewById(R.id.at_nostand_list);
		// await polls until the list holds two requests. The first still needs confirmation and
		// the second is under review.
		await(2, list::getCount);
		assertEquals("和平里7号楼1103", text(list.getChildAt(0), R.id.ai_nostand_name_txt));
		assertEquals("请确认", text(list.getChildAt(0), R.id.ai_nostand_state_txt));
		assertEquals("审核中", text(list.getChildAt(1), R.id.ai_nostand_state_txt));

		Activity detail = open(list.getChildAt(0));
		await(1, () -> replies(detail));
		assertEquals("流程详情", text(detail.getWindow().getDecorView(), R.id.az_title_include_txt));
		assertEquals("王女士", text(detail.getWindow().getDecorView(), R.id.at_nostand_user_name_txt));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.at_nostand_bottom_linear).getVisibility());
		// confirm taps the right-hand action and accepts the dialog with this question. After the
		// success toast, the bottom bar must be hidden.
		confirm(detail, R.id.at_nostand_bottom_right_txt, "是否同意非标流程？");
		await("成功", ShadowToast::getTextOfLatestToast);
		assertEquals(View.GONE, detail.findViewById(R.id.at_nostand_bottom_linear).getVisibility());

		// Reopening the same row shows two replies, because the agreement added one, and the
		// action bar stays hidden.
		Activity again = open(list.getChildAt(0));
		await(2, () -> replies(again));
		assertEquals(View.GONE, again.findViewById(R.id.at_nostand_bottom_linear).getVisibility());
	}

	@Test
	public void refuseAndTheCachedDetail() throws Exception {
		AppHost.login("13800000001", "123456");
		// The same projectId intent is used for every build, so all three screens show one
		// request.
		Intent intent = new Intent().putExtra("projectId", "201");
		Activity detail = Robolectric.buildActivity(NostandDetailActivity.class, intent).setup().get();
		await(1, () -> replies(detail));
		confirm(detail, R.id.at_nostand_bottom_left_txt, "是否拒绝非标流程？");
		await("成功", ShadowToast::getTextOfLatestToast);

		Activity again = Robolectric.buildActivity(NostandDetailActivity.class, intent).setup().get();
		await(2, () -> replies(again));
		// With the server stopped, the next detail can rely only on cached data: the same content,
		// both replies and no action bar.
		AppHost.server.stop();
		Activity cached = Robolectric.buildActivity(NostandDetailActivity.class, intent).setup().get();
		assertEquals("卫生间增加一处淋浴隔断的防水处理，工期增加1天。", text(cached.getWindow().getDecorView(), R.id.at_nostand_content_txt));
		assertEquals(2, replies(cached));
		assertEquals(View.GONE, cached.findViewById(R.id.at_nostand_bottom_linear).getVisibility());
	}

	/**
	 * Replies are counted as the child views added to this container.
	 */
	private static int replies(Activity detail) {
		return ((LinearLayout) detail.findViewById(R.id.at_nostand_add_linear)).getChildCount();
	}

	private static Activity open(View row) throws Exception {
		tap(row);
		return AppHost.next();
	}

	private static void tap(View v) {
		v.performClick();
		AppHost.run(300);
	}
}
