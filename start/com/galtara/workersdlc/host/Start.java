/*
 * Runs the app's launch as one JUnit test from a plain main method. main runs the nested Launch
 * test through JUnitCore, prints each failure's trace and exits with 0 or 1. Launch starts the
 * server through AppHost, passes the set-up SplashActivity with 8000 to AppHost.follow, then
 * reports the activity returned and stops the server.
 */
package com.galtara.workersdlc.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtara.workersdlc.SplashActivity;

import java.io.FileOutputStream;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: MyApplication and the launcher SplashActivity on Robolectric, against the replacement server.
 * Prints the screen the app lands on (its class and visible text) and saves it as a PNG (first argument).
 */
public class Start {
	static String png = "target/start-screen.png";

	public static void main(String[] args) {
		if (args.length > 0) {
			png = args[0];
		}
		// Set before runClasses, since Robolectric reads it when it builds its sandbox.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Launch.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics makes root.draw produce real pixels in the PNG.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch {
		@org.junit.Test
		public void launch() throws Exception {
			AppHost.startServer();
			Activity screen = AppHost.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), 8000);
			View root = screen.getWindow().getDecorView();
			System.out.println("Screen: " + screen.getClass().getName());
			printText(root);
			// Uses the decor view's laid-out size; a zero width or height makes createBitmap
			// throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png);
			AppHost.server.stop();
		}

		/**
		 * Walks the tree depth first; isShown also needs every ancestor visible, so text on hidden
		 * views is skipped.
		 */
		static void printText(View view) {
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printText(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
