package com.tallebex.view;

import android.view.View;

/**
 * Callback invoked when a view has been flung.
 */
public interface FlingListener {

	/**
	 * A fling has occurred.
	 *
	 * @param source The view which has been flung.
	 * @param velocityX - The velocity along the x-axis.
	 * @param velocityY - The velocity along the y-axis.
	 */
	public void onFling(View source, float velocityX, float velocityY);
}
