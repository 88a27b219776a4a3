package com.tallebex.view;

import android.os.Build;
import android.view.View;

public class ViewPostUtils {
    /**
     * On Jelly Bean and later posts the Runnable for the next animation frame;
     * on earlier versions posts it with {@link View#postDelayed(Runnable, long)}.
     *
     * @param v  Any old view to kick things off
     * @param r  The Runnable to dispatch
     */
    public static void postCompat(View v, Runnable r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AnimationCompat.postOnAnimation(v, r);
        } else {
            // 16 ms is about one frame at 60 fps, close to the timing of the animation-frame path.
            v.postDelayed(r, 16);
        }
    }
}
