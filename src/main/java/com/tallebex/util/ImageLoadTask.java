/*
 * Downloads an image from a URL in an AsyncTask, decoding it downsampled when it is larger than
 * the screen. It saves the image to the cache path and keeps it in ImageCache under the URL. When
 * the task is done, the saved path, or an empty string on failure, goes to the handler as
 * Message.obj.
 */
package com.tallebex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

/**
 * 图片下载线程
 *
 */
class ImageLoadTask extends AsyncTask<String, Integer, String> {

    private Handler handler;

    ImageLoadTask(Handler handler) {
        this.handler = handler;
    }


    /**
     * params[0] is the URL. The result is PictureUtil's cache path for it, or null when the URL is
     * malformed or decoding fails.
     */
    protected String loadPicture(String... params) {
        String urlStr = params[0];
        //获取图片存储路径
        String imgPath = PictureUtil.getCachePath(urlStr);
        java.net.URL url = null;

        try {
            url = new java.net.URL(urlStr);
            if (url == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        Bitmap pic = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            //图片尺寸缩放1将图片的大小缩小为1/1.
            opts.inSampleSize = 1;
            //对于图片的存储类型压缩传输
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            //先只读取图片尺寸
            opts.inJustDecodeBounds = true;
            try {
                // With inJustDecodeBounds set, this call only fills outWidth/outHeight and returns
                // no pixels. The URL is therefore opened twice: once here for the bounds and again
                // below for the image; each stream is closed after its decode.
                try (InputStream in = url.openStream()) {
                    pic = BitmapFactory.decodeStream(in, null, opts);
                }
                Logger.error("wid:" + opts.outWidth + "   hei:" + opts.outHeight);
                Logger.error("X:" + DisplayHelper.ScreenMetrics.x + "   Y:" + DisplayHelper.ScreenMetrics.y);
                int w = opts.outWidth;
                int h = opts.outHeight;
                int sw = DisplayHelper.ScreenMetrics.x;
                int sh = DisplayHelper.ScreenMetrics.y;
                // Only the longer side, when it exceeds the screen's matching side, sets the
                // sample size. Square images and images within the screen decode at full size.
                if (w > h && w > DisplayHelper.ScreenMetrics.x) {
                    // Integer quotient of image width and screen width: 3 and 4 become 4, and
                    // other quotients stay as they are. So 4000 over 1080 gives 3, then 4,
                    // decoding at a quarter of each side, while 1500 over 1080 gives 1.
                    int size = w / sw;
                    if (size <= 2 || size >= 3) {
                        if (size >= 3 && size <= 4) {
                            size = 4;
                        }
                    } else {
                        size = 2;
                    }
                    opts.inSampleSize = size;
                } else if (h > w && h > DisplayHelper.ScreenMetrics.y) {
                    // Same rule for portrait images, measured against the screen height.
                    int size = h / sh;
                    if (size <= 2 || size >= 3) {
                        if (size >= 3 && size <= 4) {
                            size = 4;
                        }
                    } else {
                        size = 2;
                    }
                    opts.inSampleSize = size;
                }
                Logger.error("size:" + opts.inSampleSize);
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPurgeable = true;
                try (InputStream in = url.openStream()) {
                    // pic is still null after the bounds pass, so if this decode fails or runs out
                    // of memory the method returns null.
                    pic = BitmapFactory.decodeStream(in, null, opts);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.logException(ex);
            } catch (OutOfMemoryError ex) {
                Logger.logException(ex);
            }
            if (pic != null) {
                PictureUtil.savePicture(pic, imgPath);
                //图片在内存缓存起来
                ImageCache.getInstance().cacheBitmap(urlStr, pic);
            } else {
                Logger.error("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
                return null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return imgPath;
    }

    protected void sendResult(String result) {
        super.onPostExecute(result);
        // Null and empty results both send "", so the handler receives a string either way.
        if (result == null || result.length() <= 0) {
            Message msg = new Message();
            msg.obj = "";
            handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadPicture(params);
    }

    @Override
    protected void onPostExecute(String result) {
        sendResult(result);
    }
}
