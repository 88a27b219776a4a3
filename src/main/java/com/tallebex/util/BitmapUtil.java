/*
 * Bitmap helpers for reading EXIF orientation and rotating to match, bounded decoding from a file,
 * circular cropping, JPEG compression to a stream and sizing layout params against the screen
 * width. loadBitmap chains them: decodeSampled limits the image to roughly 480x800, then
 * rotateByExif turns it upright through rotateBitmap, which recycles its input whenever it returns
 * a different bitmap.
 */
package com.tallebex.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.ViewGroup.LayoutParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtil {
	
	
	public static int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as 1; flips, transposes and any other value fall through to 0,
            // as does a file ExifInterface cannot read.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }
	
	public static Bitmap toCircle(Bitmap bmp){
		int x = bmp.getWidth();
		int y=bmp.getHeight();
		int r = 0, dst_left = 0, dst_top = 0, dst_right = 0, dst_bottom = 0,src_left = 0, src_top = 0 , src_right = 0, src_bottom = 0;
		if (x<=y) {
			r=x/2;
			src_bottom = dst_bottom = src_right = dst_right = x;
		}else {
			r=y/2;
			// Landscape input uses its horizontally centred square, e.g. 300x200 gives src 50..250
			// and a 200x200 output; portrait input uses its top square because src_top stays 0.
			src_left = (x-y)/2;
			src_right = x-src_left;
			dst_right = y;
			src_bottom = dst_bottom =  y;
		} 
        Bitmap output = Bitmap.createBitmap(dst_right, dst_bottom,  
                Config.ARGB_8888);  
        
        final Canvas canvas = new Canvas(output);  
  
        final int color = 0xff424242;
        final Paint paint = new Paint();  
        final Rect src = new Rect(src_left, src_top, src_right, src_bottom);  
        final Rect dst = new Rect(dst_left, dst_top, dst_right, dst_bottom);  
        final RectF rectF = new RectF(dst);  
  
        paint.setAntiAlias(true);
  
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);  
  
        // A rounded rectangle whose corner radius is half its side is a full circle, and under
        // SRC_IN only its alpha matters, not its grey colour.
        canvas.drawRoundRect(rectF, r, r, paint);
  
        // SRC_IN keeps source pixels only where the circle is opaque, so the corners stay
        // transparent from drawARGB.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bmp, src, dst, paint);
        
        return output;
	}

	public static Bitmap decodeSampled(String pathName, float maxWidth, float maxHeight) {
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(pathName, opts);

		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		Logger.debug("w:" + w + "  h:" + h);

		int sampleSize = 0;

		// Only the longer side is tested, so a square image matches neither branch and decodes at
		// full size. E.g. 2400x1200 with maxWidth 480 gives 5, which the decoder rounds down to 4.
		if (h < w && w > maxWidth) {
			sampleSize = (int) (opts.outWidth / maxWidth);
		} else if (h > w && h > maxHeight) {
			sampleSize = (int) (opts.outHeight / maxHeight);
		}
		// Stays 0 when neither limit is exceeded; 1 means a full-size decode.
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		Logger.debug("psize:" + sampleSize);
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(pathName, opts);
	}
  
	public static Bitmap rotateByExif(String path, Bitmap b) {
		return rotateBitmap(b, readExifRotation(path));
	}
	
	 /**
	  * An image wider than the screen gets full screen width and height h*x/w, keeping its aspect
	  * ratio. With screen 1080, 2160x1000 becomes 1080x500. Images narrower than half the screen
	  * are doubled. The multiply comes before the divide so small heights do not truncate to 0.
	  */
	 public static LayoutParams fitLayoutParams(Bitmap bmp, LayoutParams params) {
		 try {
			 int h = bmp.getHeight();
			 int w = bmp.getWidth();
			 if (w > DisplayHelper.ScreenMetrics.x) {
					h = h * DisplayHelper.ScreenMetrics.x / w;
					w = DisplayHelper.ScreenMetrics.x;
				}
				// Doubling follows the width cap: on a 1080 screen 400x300 becomes 800x600.
				if (w < (DisplayHelper.ScreenMetrics.x/2)) {
					w = w * 2;
					h = h * 2;
				}
				params.height = h;
				params.width = w;
		} catch (Exception e) {
			e.printStackTrace();
		}
			return params;
		}
	 
	public static InputStream compressToStream(Bitmap bmp,int quality) {  
			  ByteArrayOutputStream baos = new ByteArrayOutputStream();
			  // quality is the JPEG 0 to 100 setting; the returned stream reads a finished
			  // in-memory byte array.
			  bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos );
			return new ByteArrayInputStream(baos.toByteArray());
	}

	public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
		// Angle 0 returns origin itself; otherwise origin is recycled once a new rotated bitmap
		// exists, so callers must use only the return value. On OutOfMemoryError origin comes back
		// unrotated and unrecycled.
		if (alpha == 0) {
			return origin;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(alpha);
		Bitmap newBM = null;
		try {
			newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (newBM == null) {
			newBM = origin;
		}
		if (newBM != origin) {
			origin.recycle();
		}
		return newBM;
	}
	
	public static Bitmap loadBitmap(String picPath) {
		Bitmap bitmap = decodeSampled(picPath, 480, 800);
		// A failed decode returns null without trying to rotate.
		if (bitmap != null) {
			bitmap = rotateByExif(picPath, bitmap);
		}
		return bitmap;
	}
}
