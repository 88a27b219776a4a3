/*
 * Checks UserInfoActivity against the host server. Each row opens a text, list, check or wheel
 * dialog, and the confirmed value is sent to the server, shown on the row, and the row marked
 * selected as pending. worker() reads the server's record so that its pending object can be
 * compared with the screen. The dialog helpers always act on the latest dialog, so each click must
 * follow the tap that opened it. The avatar test passes the pick and clip results by hand through
 * activity shadows, then fetches the stored file over HTTP.
 */
package com.galtara.workersdlc;

import static com.galtara.workersdlc.host.AppHost.await;
import static com.galtara.workersdlc.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtara.workersdlc.host.AppHost;
import com.galtara.workersdlc.view.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the profile screen (UserInfoActivity): its fields, editing each one, and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	@Test
	public void eachFieldIsEditedAndShownPending() throws Exception {
		// These first assertions show the stored values before any edit.
		Activity ui = AppHost.openProfile();
		assertEquals("老张", text(ui, R.id.at_userinfo_nikename_txt));
		assertEquals("水电工,泥工", text(ui, R.id.at_userinfo_work_txt));
		assertEquals("1980-5-12", text(ui, R.id.at_userinfo_birthday_txt));
		assertEquals("河北省 保定市 涞水县", text(ui, R.id.at_userinfo_jg_txt));
		assertEquals("中国工商银行", text(ui, R.id.at_userinfo_bank_name_txt));

		type(ui, R.id.at_userinfo_nikename_linear, "小张");
		type(ui, R.id.at_userinfo_phone_linear, "13900001111");
		ui.findViewById(R.id.at_userinfo_work_linear).performClick();
		// Two work-type checks are toggled and the dialog's text confirms them. Pending workType
		// is asserted below as 2,5, and the row lists both names.
		dialog().findViewById(R.id.ad_worker_dialog_boom_check).performClick();
		dialog().findViewById(R.id.ad_worker_dialog_cai_check).performClick();
		dialog().findViewById(R.id.ad_worker_dialog_txt).performClick();
		type(ui, R.id.at_userinfo_name_linear, "张大力");
		ui.findViewById(R.id.at_userinfo_sex_linear).performClick();
		// The second list row picks the other sex. Pending sex is asserted below as 2.
		dialog().findViewById(R.id.ad_list_dialog_two_txt).performClick();
		ui.findViewById(R.id.at_userinfo_birthday_linear).performClick();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The year wheel holds 71 years ending with the current one, so index i is year - 70 + i.
		// Year 1985 is therefore index 1985 - year + 70, month index 1 is February, and day index
		// 27 is the 28th, giving 1985-2-28.
		assertEquals(70, wheel(R.id.ad_wheel_date_year).getCurrentItem()); // it opens on this year, the last of 71
		wheel(R.id.ad_wheel_date_year).setCurrentItem(1985 - (year - 70));
		wheel(R.id.ad_wheel_date_month).setCurrentItem(1);
		wheel(R.id.ad_wheel_date_day).setCurrentItem(27);
		dialog().findViewById(R.id.ad_wheelview_commit_txt).performClick();
		ui.findViewById(R.id.at_userinfo_jg_linear).performClick();
		// The origin dialog reuses the year wheel's id for its first column. Only the three
		// space-separated parts and their match with pending are checked, not which place index 2
		// is.
		wheel(R.id.ad_wheel_date_year).setCurrentItem(2);
		dialog().findViewById(R.id.ad_wheelview_commit_txt).performClick();
		ui.findViewById(R.id.at_userinfo_safe_linear).performClick();
		dialog().findViewById(R.id.ad_list_dialog_two_txt).performClick();
		type(ui, R.id.at_userinfo_bank_linear, "6222020200112233446");
		ui.findViewById(R.id.at_userinfo_mz_linear).performClick();
		// Index 2 of the ethnicity wheel is asserted below as 满族.
		wheel(R.id.ad_wheelview).setCurrentItem(2);
		dialog().findViewById(R.id.ad_wheelview_commit_txt).performClick();
		int[] rows = {R.id.at_userinfo_nikename_linear, R.id.at_userinfo_phone_linear, R.id.at_userinfo_work_linear,
				R.id.at_userinfo_name_linear, R.id.at_userinfo_sex_linear, R.id.at_userinfo_birthday_linear,
				R.id.at_userinfo_jg_linear, R.id.at_userinfo_safe_linear, R.id.at_userinfo_bank_linear, R.id.at_userinfo_mz_linear};
		// Edits are saved asynchronously, so the test waits until all ten edited rows are selected
		// before reading the server record.
		await(() -> java.util.Arrays.stream(rows).allMatch(row -> ui.findViewById(row).isSelected()));

		JSONObject pending = worker().getJSONObject("pending");
		assertEquals("小张", pending.getString("nickname"));
		assertEquals("13900001111", pending.getString("tel"));
		assertEquals("2,5", pending.getString("workType"));
		assertEquals("木工、打拆工", text(ui, R.id.at_userinfo_work_txt));
		assertEquals("张大力", pending.getString("name"));
		assertEquals("2", pending.getString("sex"));
		assertEquals("女", text(ui, R.id.at_userinfo_sex_txt));
		assertEquals("1985-2-28", pending.getString("birthday"));
		assertEquals("1985-2-28", text(ui, R.id.at_userinfo_birthday_txt));
		String origin = text(ui, R.id.at_userinfo_jg_txt);
		assertEquals(origin, pending.getString("origin"));
		assertEquals(3, origin.split(" ").length);
		assertEquals("1", pending.getString("isinsurance"));
		assertEquals("否", text(ui, R.id.at_userinfo_safe_txt));
		assertEquals("6222020200112233446", pending.getString("banknumber"));
		assertEquals("满族", pending.getString("race"));
		assertEquals("满族", text(ui, R.id.at_userinfo_mz_txt));
		for (int row : rows)
			assertTrue(ui.findViewById(row).isSelected());
		// The bank-name row was never edited, so it must stay unmarked.
		assertFalse(ui.findViewById(R.id.at_userinfo_bank_name_linear).isSelected());
	}

	@Test
	public void wrongEntriesAreRefusedAndPendingValuesComeBack() throws Exception {
		Activity ui = AppHost.openProfile();
		// This number differs from the accepted one only in its last digit. It is refused with a
		// toast, yet the row still shows it.
		type(ui, R.id.at_userinfo_bank_linear, "6222020200112233445");
		AppHost.run(700);
		assertEquals("请输入正确银行卡号!", ShadowToast.getTextOfLatestToast());
		assertEquals("6222020200112233445", text(ui, R.id.at_userinfo_bank_txt));
		// Toasts are reset so that the empty number must raise its own toast.
		ShadowToast.reset();
		type(ui, R.id.at_userinfo_bank_linear, "");
		AppHost.run(700);
		assertEquals("请输入正确银行卡号!", ShadowToast.getTextOfLatestToast());
		// An empty nickname leaves the shown name as it was. With every entry so far refused, the
		// pending object stays empty.
		type(ui, R.id.at_userinfo_nikename_linear, "");
		AppHost.run(700);
		assertEquals("老张", text(ui, R.id.at_userinfo_nikename_txt));
		assertEquals(0, worker().getJSONObject("pending").length());

		// Each list dialog shows an image beside the current choice. After picking the second row,
		// reopening the dialog marks that row instead.
		ui.findViewById(R.id.at_userinfo_safe_linear).performClick();
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.ad_list_dialog_one_img).getVisibility());
		assertEquals(View.INVISIBLE, dialog().findViewById(R.id.ad_list_dialog_two_img).getVisibility());
		dialog().findViewById(R.id.ad_list_dialog_two_txt).performClick();
		ui.findViewById(R.id.at_userinfo_safe_linear).performClick();
		assertEquals(View.INVISIBLE, dialog().findViewById(R.id.ad_list_dialog_one_img).getVisibility());
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.ad_list_dialog_two_img).getVisibility());
		// Dismissed without a choice, so the insurance value stays as picked.
		dialog().dismiss();
		ui.findViewById(R.id.at_userinfo_sex_linear).performClick();
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.ad_list_dialog_one_img).getVisibility());
		dialog().findViewById(R.id.ad_list_dialog_one_txt).performClick();
		await(() -> ui.findViewById(R.id.at_userinfo_safe_linear).isSelected() && ui.findViewById(R.id.at_userinfo_sex_linear).isSelected());

		// A new screen first shows the stored sex. The pending values then arrive and mark their
		// rows, while the nickname, never accepted, stays unmarked.
		Activity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("男", text(again, R.id.at_userinfo_sex_txt)); // before the pending values come back
		await(() -> again.findViewById(R.id.at_userinfo_safe_linear).isSelected());
		assertEquals("否", text(again, R.id.at_userinfo_safe_txt));
		assertTrue(again.findViewById(R.id.at_userinfo_safe_linear).isSelected());
		assertFalse(again.findViewById(R.id.at_userinfo_nikename_linear).isSelected());
	}

	@Test
	public void avatarIsPickedClippedAndUploaded() throws Exception {
		Activity ui = AppHost.openProfile();
		ui.findViewById(R.id.at_userinfo_head_frame).performClick();
		// The second row of the avatar dialog starts an ACTION_PICK for a result.
		dialog().findViewById(R.id.ad_list_dialog_two_txt).performClick();
		IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picture = new File(Environment.getExternalStorageDirectory(), "avatar.png");
		// A real 300 by 200 PNG is written so that the clip screen has a picture it can decode.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
		shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		IntentForResult clip = shadowOf(ui).getNextStartedActivityForResult();
		// The clip screen is built from the intent the profile started, then finished through its
		// title button.
		Activity clipper = Robolectric.buildActivity(ImageClipActivity.class, clip.intent).setup().get();
		clipper.findViewById(R.id.az_title_include_finish_txt).performClick();
		await(clipper::isFinishing);
		// The clip returns code 2000, and the path of the clipped file comes back under
		// imageclip_key.
		assertEquals(2000, shadowOf(clipper).getResultCode());
		String clipped = shadowOf(clipper).getResultIntent().getStringExtra("imageclip_key");
		assertTrue(new File(clipped).length() > 0);
		shadowOf(ui).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
		ImageView head = ui.findViewById(R.id.at_userinfo_head_img);
		// The head image's tag is fav plus the local clipped path until a reopened screen loads it
		// from the server.
		assertEquals("fav" + clipped, head.getTag());
		await(() -> ui.findViewById(R.id.at_userinfo_head_frame).isSelected());

		String kept = worker().getJSONObject("pending").getString("headimg");
		assertEquals(kept, MyApplication.userInfo.headimg);
		// The path kept in pending and in MyApplication.userInfo must be served by the file server
		// with a non-empty body.
		HttpURLConnection file = (HttpURLConnection) new URL(MyApplication.fileServerUrl + kept).openConnection();
		assertEquals(200, file.getResponseCode());
		assertTrue(file.getInputStream().readAllBytes().length > 0);
		Activity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		await(() -> again.findViewById(R.id.at_userinfo_head_frame).isSelected());
		assertTrue(again.findViewById(R.id.at_userinfo_head_frame).isSelected());
		// A reopened screen tags the avatar with fav, the worker server URL and the kept path.
		assertEquals("fav" + MyApplication.workerServerUrl + kept, again.findViewById(R.id.at_userinfo_head_img).getTag());
	}

	@Test
	public void clipWithoutAPictureIsRefused() throws Exception {
		// Built with no intent, the clip screen toasts that the picture is missing and finishes.
		Activity none = Robolectric.buildActivity(ImageClipActivity.class).setup().get();
		AppHost.run(100);
		assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	/** Taps a row with a text dialog, types the text and confirms. */
	private static void type(Activity ui, int row, String value) {
		// Taps the row, which must open a dialog holding at_dialog_context_txt. The value is typed
		// there, then confirmed with the OK text.
		ui.findViewById(row).performClick();
		((EditText) dialog().findViewById(R.id.at_dialog_context_txt)).setText(value);
		dialog().findViewById(R.id.at_dialog_ok_txt).performClick();
	}

	private static Dialog dialog() {
		// Always the most recently shown dialog, even one already dismissed.
		return ShadowDialog.getLatestDialog();
	}

	private static WheelView wheel(int id) {
		return dialog().findViewById(id);
	}

	/** Worker 13800000001 as the replacement server holds it. */
	private static JSONObject worker() throws Exception {
		// Throws rather than returning null, so a missing record fails the test at once.
		for (JSONObject w : AppHost.server.records("workers")) if (w.getString("phone").equals("13800000001")) return w;
		throw new AssertionError("no worker");
	}
}
