/*
 * Loads pictures into ImageViews from a local path or an http URL. For a URL, loadPicture tries
 * the memory ImageCache, then a disk copy named by getCachePath, and only then starts an
 * ImageLoadTask whose PictureHandler shows the result later; a local path goes straight through
 * decodeScaled. Display goes through setBitmapToView, which compares the view's current tag with
 * the one captured at the start. savePicture writes a PNG only when no file is at the path yet.
 */
package com.tallebex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class PictureUtil {

	public static Bitmap decodeByType(int type, String path) {
		Bitmap bitmap = null;
		try {
			Logger.info("type:"+type);
			Options options = new Options();
			// RGB_565 stores 2 bytes per pixel and no alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true; 
			options.inInputShareable = true;
			options.inJustDecodeBounds=true;
			BitmapFactory.decodeFile(path, options);
			float widthSize = options.outWidth;
			float heightSize = options.outHeight;

			switch (type) {
			case 0x101: {
				if (options.outWidth > options.outHeight) {
					options.outWidth = DisplayHelper.ScreenMetrics.x / 4;
					options.inSampleSize = (int) (widthSize / options.outWidth);
				} else {
					options.outHeight = DisplayHelper.ScreenMetrics.y / 4;
					options.inSampleSize = (int) (heightSize / options.outHeight);
				}
				options.outHeight = (int) ((options.outWidth / widthSize) * heightSize);
			}
				break;
			case 0x102: {
				if (options.outWidth > options.outHeight) {
					options.outWidth = DisplayHelper.ScreenMetrics.x / 2;
					options.inSampleSize = (int) (widthSize / options.outWidth);
				} else {
					options.outHeight = DisplayHelper.ScreenMetrics.y / 2;
					options.inSampleSize = (int) (heightSize / options.outHeight);
				}
			}
				break;
			case 0x103: {
				if (options.outWidth > options.outHeight) {
					options.outWidth = DisplayHelper.ScreenMetrics.x;
					options.inSampleSize = (int) (widthSize / options.outWidth);
				} else {
					options.outHeight = DisplayHelper.ScreenMetrics.y;
					options.inSampleSize = (int) (heightSize / options.outHeight);
				}
			}
				break;
			default:
				break;
			}
			options.inSampleSize = 1;

			// This reads outWidth and outHeight as the switch left them, which for types 0x101 to
			// 0x103 may be screen-derived sizes; for other types they are the real size, so
			// 4000x3000 decodes with sample 2 at 2000x1500.
			if (options.inSampleSize <= 1
					&& (options.outWidth >= 3000 || options.outHeight >= 3000)) {
				options.inSampleSize = 2;
			}
			
			options.inJustDecodeBounds=false;
			options.inInputShareable = true;
			options.inPurgeable = true;

			try {
				bitmap = BitmapFactory.decodeFile(path, options);
				// Cached under the file path. A null result from a failed decode also reaches
				// cacheBitmap, where LruCache.put rejects null and the error is swallowed.
				ImageCache.getInstance().cacheBitmap(path, bitmap);
			} catch (OutOfMemoryError e1) {
				Logger.logException(e1);
			}
		} catch (Exception e) {
			Logger.logException(e);
			bitmap = null;
		}
		return bitmap;
	}

	public static Bitmap decodeScaled(String path, int type) {
		Bitmap bitmap = null;
		File file = new File(path);
		// A missing file returns null, which setBitmapToView then ignores.
		if (!file.exists()) 
			return null;

		Options bitmapOption = new Options();
		bitmapOption.inJustDecodeBounds = true;
		// Bounds-only pass; the returned bitmap is null.
		bitmap = BitmapFactory.decodeFile(path, bitmapOption);

		float widthSize = bitmapOption.outWidth;
		float heightSize = bitmapOption.outHeight;
		bitmapOption.inJustDecodeBounds = false;
		bitmapOption.inSampleSize = 1;

		switch (type) {
		case 0x101: {
			if (bitmapOption.outWidth > bitmapOption.outHeight) {
				bitmapOption.outWidth = DisplayHelper.ScreenMetrics.x / 4;
				bitmapOption.inSampleSize = (int) (widthSize / bitmapOption.outWidth);
			} else {
				bitmapOption.outHeight = DisplayHelper.ScreenMetrics.y / 4;
				bitmapOption.inSampleSize = (int) (heightSize / bitmapOption.outHeight);
			}
			bitmapOption.outHeight = (int) ((bitmapOption.outWidth / widthSize) * heightSize);
		}
			break;
		case 0x102: {
			if (bitmapOption.outWidth > bitmapOption.outHeight) {
				bitmapOption.outWidth = DisplayHelper.ScreenMetrics.x / 2;
				bitmapOption.inSampleSize = (int) (widthSize / bitmapOption.outWidth);
			} else {
				bitmapOption.outHeight = DisplayHelper.ScreenMetrics.y / 2;
				bitmapOption.inSampleSize = (int) (heightSize / bitmapOption.outHeight);
			}
		}
			break;
		case 0x103: {
			if (bitmapOption.outWidth > bitmapOption.outHeight) {
				bitmapOption.outWidth = DisplayHelper.ScreenMetrics.x;
				bitmapOption.inSampleSize = (int) (widthSize / bitmapOption.outWidth);
			} else {
				bitmapOption.outHeight = DisplayHelper.ScreenMetrics.y;
				bitmapOption.inSampleSize = (int) (heightSize / bitmapOption.outHeight);
			}
		}
			break;
		default:
			break;
		}
		Logger.debug("width:" + bitmapOption.outWidth + "  height:" + bitmapOption.outHeight);
		// The sample is the real width over outWidth as the switch left it: a landscape 4000-wide
		// image of type 0x102 on a 1080 screen gives 4000/540 = 7, rounded down to 4 by the
		// decoder; portrait images and other types keep outWidth and get 1.
		bitmapOption.inSampleSize = (int) (widthSize / bitmapOption.outWidth);

		try {
			bitmap = BitmapFactory.decodeFile(path, bitmapOption);
			ImageCache.getInstance().cacheBitmap(path, bitmap);
		}  catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static File touchFile(String path) {
		File cacheFile = new File(path);
		// An existing file gets its modified time set to now; a null return means no file, which
		// callers use as an existence test.
		if (cacheFile.exists()) {
			cacheFile.setLastModified((new Date()).getTime());
		} else {
			cacheFile = null;
		}
		return cacheFile;
	}

	public static void loadPicture(Context context, ImageView view, String spath, int type) {
		String strTag = "";
		// The tag is captured now so setBitmapToView can later skip a view that was re-tagged for
		// another picture before the load finished.
		if (view.getTag() == null) {
			strTag = "";
		} else {
			strTag = (String) view.getTag();
		}

		// The literal text "null" is treated like a missing path.
		if (spath == null || spath.equals("null") || spath.equals("")) 
			return;

		// Any path beginning with http, https included, is checked in memory, then on disk under
		// its cache name, and only then downloaded.
		if (spath.startsWith("http")) {
			String newPath = getCachePath(spath);
			if (ImageCache.getInstance().getBitmap(newPath) != null) {
				setBitmapToView(ImageCache.getInstance().getBitmap(newPath), view, strTag);
			} else if (touchFile(newPath) != null) {
				Bitmap bitmap = decodeByType(type, newPath);
				if (bitmap == null) {
					Logger.info("PictureUtil.loadPicture-->加载本地图片失败");
				}else {
					setBitmapToView(bitmap, view, strTag);
					ImageCache.getInstance().cacheBitmap(newPath, bitmap);
				}
			} else {
				// The handler keeps the view, the captured tag and the URL until the download
				// reports back.
				PictureHandler handler = new PictureHandler(type, view, strTag, spath);
				try {
					ImageLoadTask task = new ImageLoadTask(handler);
					task.execute(spath);
				} catch (Exception e) {
					Logger.error(""+e);
				} catch (OutOfMemoryError e) {
					Logger.logException(e);
				}
			}
		} else {
			// Local paths decode on the calling thread and are passed on even when null, which
			// setBitmapToView drops.
			Bitmap bitmap = decodeScaled(spath, type);
			setBitmapToView(bitmap, view, strTag);
		}
	}

	public static void savePicture(Bitmap bitmap, String path) {
		if(bitmap == null){
			Logger.info("PictureUtil.putPic-->图片内容为空");
			return;
		}
		OutputStream os = null;
		try {
			// Writes only when no file exists yet; an existing file just has its modified time
			// refreshed and keeps its contents. PNG is lossless, so quality 100 has no effect.
			if (touchFile(path) == null) {
				File file = new File(path);
				file.createNewFile();
				os = new FileOutputStream(file);
				bitmap.compress(CompressFormat.PNG, 100, os);
				os.flush();
			}
		} catch (Exception e) {
			Logger.error("缓存路径：" + path + "\n" + e);
		} finally {
			if(os != null){
				try {
					os.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
	}
	
	 public static String getCachePath(String spath) {
		 StringBuffer pathSb = new StringBuffer();
			try {
				pathSb.append(FileUtil.getPictureDir());
				// The name is HashUtil.hash of the URL plus ".j" under getPictureDir; any
				// exception yields an empty string.
				pathSb.append(HashUtil.hash(spath)).append(".j");
			} catch (Exception e) {
				Logger.error(""+ e);
				return "";
			}
			return pathSb.toString();
	 }

	/**
	 * When the tag still equals strTag, "fav" tags get a circular crop and "map" tags resize the
	 * view first. An untagged view gets the bitmap as is; a view tagged for another picture since
	 * the load began gets nothing. A null bitmap is never set.
	 */
	static void setBitmapToView(Bitmap bitmap, ImageView view, String strTag) {
		if ((String) view.getTag() != null && view.getTag().equals(strTag)) {
			if (bitmap != null) {
				if (((String) view.getTag()).startsWith("fav")) {
					try {
						// toCircle makes a new bitmap; the uncropped original is what callers put
						// in the cache.
						bitmap = BitmapUtil.toCircle(bitmap);
						if (bitmap == null) 
							return;
						view.setImageBitmap(bitmap);
					} catch (Exception e) {
					}catch (OutOfMemoryError e) {
					}
				} else{
					try {
						if (((String) view.getTag()).startsWith("map")) {
							LayoutParams params = view.getLayoutParams();
							// fitLayoutParams edits the view's own params and returns them;
							// setLayoutParams applies the new size.
							params = BitmapUtil.fitLayoutParams(bitmap, params);
							view.setLayoutParams(params);
						}  
						view.setImageBitmap(bitmap);
					} catch (OutOfMemoryError e) {
					} catch (Exception e) {
					}
				}
			}
		} else if (view.getTag() == null && strTag.equals("")) {
			if (bitmap != null) {
				try {
					view.setImageBitmap(bitmap);
				} catch (OutOfMemoryError e) {
				} catch (Exception e) {
				}
			}
		}
	}

}
