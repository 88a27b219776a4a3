package com.galtara.workersdlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtara.workersdlc.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@Before
	public void setUp() throws Exception {
		AppHost.startServer();
	}

	@Test
	public void rightPasswordOpensMainWithToken() throws Exception {
		Activity screen = AppHost.login("13800000001", "123456");
		assertEquals(MainActivity.class, screen.getClass());
		assertTrue(MyApplication.getToken().length() > 0);
	}
}
