/*
 * Static image utilities: sampled decoding, EXIF rotation fixes, square and circle cropping, and a
 * file-cached loader for remote images. displayImage maps a remote URL to a file under external
 * storage and starts ImageLoadRunnable on a new thread. That runnable calls loadOrDownload, which
 * decodes the cached file if it is present; otherwise HttpHelper downloads the image, FileHelper
 * writes it and the file is then decoded. The result goes to ImageHandler, which may round it and
 * sets it on the view.
 */
package com.galtara.workersdlc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.galtara.workersdlc.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

	private static String imageDir = "/image/";
	/**
	 * Read once when the class initialises, so a later change to the user phone field does not
	 * reach toCachePath.
	 */
	private static String baseDir = MyApplication.userPhone;
	private static String appDir = "/.shj_manage/";

	public static Bitmap toCircle(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		// The radius is half the shorter side, e.g. 75 for a 150 by 300 bitmap, which turns the
		// square crop into a circle.
		int radius = width <= height ? width / 2 : height / 2;
		return roundCorners(source, radius);
	}

	public static Bitmap roundCorners(Bitmap source, float radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		RectF rectF = null;
		Rect src = null;
		Rect des = null;
		// The output is always a square of the shorter side. A tall bitmap keeps its top square
		// and a wide one keeps the centred square; e.g. 300 by 200 gives sub 50, a source rect
		// from 50 to 250, and a 200 by 200 output.
		if (width <= height) {
			rectF = new RectF(0, 0, width, width);
			src = new Rect(0, 0, width, width);
			des = new Rect(0, 0, width, width);
			width = height = width;
		} else {
			// 宽度大于高度
			int sub = (width - height) / 2;
			src = new Rect(sub, 0, width - sub, height);
			rectF = new RectF(0, 0, height, height);
			des = new Rect(0, 0, height, height);
			width = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps source pixels only where the rounded rect was drawn, so the corners outside
		// it stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, src, des, paint);
		return output;
	}

	/**
	 * Returns source unchanged for angle 0 or when the rotated copy runs out of memory. When a new
	 * bitmap is made, source is recycled, so callers must not use source afterwards.
	 */
	public static Bitmap rotate(Bitmap source, int angle) {
		if (angle != 0) {
			Matrix m = new Matrix();
			m.postRotate(angle);
			Bitmap temp = null;
			try {
				temp = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
						source.getHeight(), m, true);
			} catch (OutOfMemoryError e) {
			}
			if (temp == null) {
				temp = source;
			}
			if (source != temp) {
				source.recycle();
			}
			source = temp;
		}
		return source;
	}

	public static Bitmap decodeSampledFile(File file, int sqrSize) {
		Bitmap result = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			InputStream stream = new FileInputStream(file);
			BitmapFactory.decodeStream(stream, null, opt);
			stream.close();
			// The first pass reads only the bounds. The sample size is the longer side divided by
			// sqrSize and truncated, e.g. 1200 by 800 at 160 gives 7; values below 1 act as 1, and
			// the decoder may round down to a power of two.
			int sampleSize = (opt.outWidth > opt.outHeight) ? (int) (opt.outWidth / (float) sqrSize)
					: (int) (opt.outHeight / (float) sqrSize);
			opt.inJustDecodeBounds = false;
			opt.inSampleSize = sampleSize;
			stream = new FileInputStream(file);
			result = BitmapFactory.decodeStream(stream, null, opt);
			stream.close();
		} catch (Exception e) {
			Log.e("ImageHelper.decodeFile", e.toString());
		}
		return result;
	}

	public static Bitmap decodeScaledFile(String filePath, float maxWidth,
			float maxHeight) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;
		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;
		int sampleSize = 1;
		// Only the longer side is checked, e.g. 1000 by 2000 against 480 by 800 gives 2000 / 800 =
		// 2.5, truncated to 2; a square image keeps a sample size of 1.
		if (actualWidth > actualHeight && actualWidth > maxWidth) {// 宽度大于高度
			sampleSize = (int) (options.outWidth / maxWidth);
		} else if (actualWidth < actualHeight && actualHeight > maxHeight) {
			sampleSize = (int) (options.outHeight / maxHeight);
		}
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		options.inSampleSize = sampleSize;
		bitmap = BitmapFactory.decodeFile(filePath, options);
		return bitmap;
	}

	public static Bitmap loadCachedBitmap(String filePath, int sqrSize) {
		Bitmap bitmap = null;
		if (filePath != null && filePath.length() >= 1) {
			File file = new File(filePath);
			if (file.exists()) {
				bitmap = decodeSampledFile(file, sqrSize);
				if (bitmap != null) {
					bitmap = fixRotation(filePath, bitmap);
				}
			}
		}
		return bitmap;
	}

	public static Bitmap fixRotation(String path, Bitmap bitmap) {
		int degree = readExifRotation(path);
		return rotate(bitmap, degree);
	}

	public static Bitmap downloadAndDecode(String remotePath,
			String localCachePath, int cacheSize) {
		HttpHelper helper = new HttpHelper();
		helper.download(remotePath);
		InputStream downloadStream = helper.getStream();
		if (downloadStream == null) {
			return null;
		} else {
			FileHelper fileHelper = new FileHelper();
			fileHelper.writeStream(localCachePath, downloadStream);
			return loadCachedBitmap(localCachePath, cacheSize);
		}
	}

	/**
	 * With no base dir the whole URL is appended to "/.shj_manage//image/". Otherwise the base dir
	 * text inside the URL is replaced by that prefix, and "?" and "=" become "_" so that query
	 * strings form a file name.
	 */
	public static String toCachePath(String uriPath) {
		if (baseDir == null) {
			return appDir.concat(imageDir).concat(uriPath);
		} else {
			String uri = uriPath.replace(baseDir, appDir.concat(imageDir));
			return uri.replace("?", "_").replace("=", "_");
		}
	}

	public static void displayImage(ImageView imageView, String path,
			int cacheSize, int radius, View loadingView, boolean isBackground) {
		String localPath = path;
		// Only http or https paths are mapped to a cache file under external storage; any other
		// path serves as both source and cache path.
		if (path.indexOf("http://") >= 0 || path.indexOf("https://") >= 0) {
			localPath = Environment.getExternalStorageDirectory() + "/"
					+ toCachePath(path);
		}
		// The Handler is built on the calling thread and binds to its Looper, so displayImage must
		// run on a thread that has one, such as the main thread.
		Handler handler = new ImageHandler(radius, isBackground, imageView,
				loadingView);
		Runnable task = new ImageLoadRunnable(path, localPath, cacheSize,
				handler);
		new Thread(task).start();
	}

	/**
	 * 读取图片的缩放版本
	 */
	public static Bitmap loadScaled(String path) {
		Bitmap result = null;
		// These bounds only pick the sample size, so the result can exceed them; 1000 by 2000
		// samples by 2 to 500 by 1000.
		float maxWidth = 480;
		float maxHeight = 800;
		result = decodeScaledFile(path, maxWidth, maxHeight);
		if (result != null) {
			result = fixRotation(path, result);
		}
		return result;
	}

	public static Bitmap loadOrDownload(String remotePath,
			String localCachePath, int cacheSize) {
		Bitmap bitmap = loadCachedBitmap(localCachePath, cacheSize);
		if (bitmap == null) {
			bitmap = downloadAndDecode(remotePath, localCachePath, cacheSize);
		}
		return bitmap;
	}

	public static int readExifRotation(String path) {
		int orientation;
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to degrees; flipped orientations, missing tags
			// and read errors all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
