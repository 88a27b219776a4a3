package com.tallebex.view;

import android.widget.ImageView;

/**
 * Zooms toward targetScale one frame at a time. Each run multiplies by a fixed factor and reposts
 * itself until the target is reached or passed.
 */
class ZoomAnimator implements Runnable {

	final ImageViewAttacher attacher;

	private final float targetScale;
	private final float focalX, focalY;
	private final float scaleStep;

	public ZoomAnimator(ImageViewAttacher attacher, float currentScale, float targetScale, float focalX, float focalY) {
		this.attacher = attacher;
		this.targetScale = targetScale;
		this.focalX = focalX;
		this.focalY = focalY;

		// The step is 1.07 per run when zooming in and 0.93 when zooming out. Going from 1.0 to
		// 2.0 takes 11 runs and ends at about 2.10.
		if (currentScale < targetScale) {
			scaleStep = 1 + .07f;
		} else {
			scaleStep = 1 - .07f;
		}
	}

	@Override
	public void run() {
		ImageView imageView = attacher.getImageView();
		if (null == imageView) {
			return;
		}
		attacher.suppMatrix.postScale(scaleStep, scaleStep, focalX, focalY);
		attacher.updateMatrix();

		final float currentScale = attacher.getScale();

		if ((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && targetScale < currentScale)) {
			// We haven't hit our target scale yet, so post ourselves again
			ViewPostUtils.postCompat(imageView, this);
		} else {
			// We've scaled past our target zoom, so calculate the necessary scale so we're back at target zoom
			final float delta = targetScale / currentScale;
			// Dividing the target by the reached scale cancels the overshoot exactly. For example,
			// 2.0 / 2.10 ≈ 0.952.
			attacher.suppMatrix.postScale(delta, delta, focalX, focalY);
			attacher.updateMatrix();
		}
	}
}
