/*
 * Loads an image from the intent Uri or the "path" extra, scales it, and shows it in a
 * ClipImageLayout. If neither source gives a bitmap, a toast is shown and the activity finishes
 * before any layout is set. Tapping the finish label in the title bar hands the clipped bitmap to
 * an ImageSaveTask that is given this activity. saveBitmap writes a bitmap as a JPEG under the
 * picture directory's local folder, caches it in ImageCache under its path, and returns that path,
 * or "" on failure.
 */
package com.galtara.workersdlc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tallebex.util.FileUtil;
import com.tallebex.util.ImageCache;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.utils.ImageHelper;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.galtara.workersdlc.utils.UriHelper;
import com.galtara.workersdlc.view.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 此类用于实现图片剪切
 * 
 */
public class ImageClipActivity extends Activity implements View.OnClickListener {
	/**
	 * Assigned only in onCreate after a bitmap has loaded; onClick depends on it.
	 */
	private ClipImageLayout clipLayout;

    /**
     * 保存Bitmap至文件，失败时返回空字符串
     */
    @SuppressLint("SdCardPath")
    public String saveBitmap(Bitmap bmp) {
        // path ends with a slash and filename starts with one, so the result has the form
        // <dir>/local//_photo_<millis>.jpg.
        String path = FileUtil.getPictureDir() + "/local/", fullPath;
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last directory level, and its result is not checked. A
            // failure surfaces as an exception when the stream opens, and that case returns "".
            file.mkdir();
        }
        //图片名称
        String filename = "/_photo_" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        fullPath = path + filename;

        try {
            fos = new FileOutputStream(fullPath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // The bitmap is cached only after the write and flush succeed. Its key is the same
            // fullPath that is returned.
            ImageCache.getInstance().cacheBitmap(fullPath, bmp);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        System.gc();

        return fullPath;
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.az_title_include_finish_txt:
			Bitmap bitmap = clipLayout.getClippedBitmap();
			
			// The save is handed to ImageSaveTask instead of running inside the click handler.
			new ImageSaveTask(this).execute(bitmap);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Uri uri = getIntent().getData();
		String filePath = getIntent().getStringExtra("path");
		
		if (null == uri && null == filePath) {
			ToastUtil.show(this, "图片不存在");
			finish();
			return;
		}
		
		// The Uri wins: when both are present, the extra is overwritten by the path resolved from
		// the Uri.
		if (null != uri) {
			filePath = UriHelper.getRealPath(this, uri);
		}

		Bitmap bitmap = null;
		// filePath can still be null here. Loading is then skipped, and the null-bitmap check
		// below ends the activity.
		if (null != filePath) {
			bitmap = ImageHelper.loadScaled(filePath);
		}
		
		if (null == bitmap) {
			ToastUtil.show(this, "图片不存在");
			finish();
			return;
		}

		setContentView(R.layout.aa_activity_image_clip);
		
		clipLayout = findViewById(R.id.id_clipImageLayout);
		clipLayout.setup(100, bitmap);
		
		findViewById(R.id.az_title_include_finish_txt).setOnClickListener(this);
		
		TitleBarUtils.setTitle(this, "图片剪裁");
	}
}
