/*
 * AsyncTask that decodes one image file to a given size and shows it in a PhotoView, with a
 * ProgressBar during the wait. onPreExecute picks which view is visible before decoding and
 * doInBackground decodes. onPostExecute swaps the bar for the photo and falls back to a bundled
 * drawable when decoding returns null.
 */
package com.galtara.workersdlc.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.tallebex.view.PhotoView;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.utils.ImageCache;

public class PhotoLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private String imagePath;
	private PhotoView photoView;
	private ProgressBar progressBar;
	private Context context;
	private int width;
	private int height;

	public PhotoLoadTask(Context context, String imagePath,
			PhotoView photoView, ProgressBar progressBar, int imageWidth,
			int imageHeight) {
		this.context = context;
		this.imagePath = imagePath;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width = imageWidth;
		this.height = imageHeight;
	}

	protected Bitmap decodeInBackground(Void... params) {
		return ImageUtils.decodeScaleImage(this.imagePath, this.width,
				this.height);
	}

	protected void showDecodedImage(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (bitmap != null) {
			// Only real decodes are cached, keyed by the file path; the placeholder drawable is
			// never stored.
			ImageCache.getInstance().put(imagePath, bitmap);
		} else {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.signin_local_gallry);
		}
		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return this.decodeInBackground(params);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		this.showDecodedImage(bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The bar shows only when the file carries a nonzero rotation degree; other images show
		// the photo view at once, with no bar.
		if (ImageUtils.readPictureDegree(imagePath) != 0) {
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}

}
