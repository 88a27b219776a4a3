/*
 * Forwards a detected long press to the host's long-click listener with the host's view; nothing
 * happens when no listener is set.
 */
package com.tallebex.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LongPressListener extends GestureDetector.SimpleOnGestureListener{
	 final ImageViewAttacher host;
	 
	LongPressListener(ImageViewAttacher host) {
			this.host = host;
		}

	@Override
	public void onLongPress(MotionEvent e) {
					 if(host.longClickListener!=null){
				    	 host.longClickListener.onLongClick(host.view);
				     }
		}
}
