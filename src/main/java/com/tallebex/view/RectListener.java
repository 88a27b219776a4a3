package com.tallebex.view;

import android.graphics.RectF;

/**
 * Callback receiving an updated rectangle.
 */
public interface RectListener {

	/**
	 * @param rect the updated rectangle
	 */
	public void onRectChanged(RectF rect);
}
