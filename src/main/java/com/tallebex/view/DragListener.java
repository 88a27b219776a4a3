package com.tallebex.view;

import android.view.View;

/**
 * Receives drag distances together with the view that was dragged.
 */
public interface DragListener {
	/**
	 * A drag has occurred.
	 *
	 * @param source
	 * the view which has been dragged.
	 * @param distanceX
	 * The distance on the x-axis.
	 * @param distanceY
	 * The distance on the y-axis.
	 */
	public void onDrag(View source, float distanceX, float distanceY);
}
