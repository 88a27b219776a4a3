/*
 * Checks that PictureUtil.loadPicture delivers a picture only to a view whose tag still matches
 * the tag it had when the load began, as when a list row is reused while its download runs.
 */
package com.tallebex.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.ImageView;

import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureUtilTest {

	@Test
	public void aViewTaggedForAnotherPictureMeanwhileDoesNotGetTheOldOne() throws Exception {
		AppHost.startServer();
		Context context = RuntimeEnvironment.getApplication();
		// The nanoTime query makes a URL that no earlier test loaded, so the picture has to be
		// downloaded.
		String url = MyApplication.fileServerUrl + "upload/headimg/c1.png?v=" + System.nanoTime();
		ImageView recycled = new ImageView(context), kept = new ImageView(context);
		recycled.setTag("row1");
		kept.setTag("row1");
		PictureUtil.loadPicture(context, recycled, url, 257);
		PictureUtil.loadPicture(context, kept, url, 257);
		recycled.setTag("row2"); // the row now shows another person while the download runs
		AppHost.await(() -> kept.getDrawable() != null);
		assertNotNull(kept.getDrawable());
		// Only the view whose tag stayed row1 gets the drawable.
		assertNull(recycled.getDrawable());
	}
}
