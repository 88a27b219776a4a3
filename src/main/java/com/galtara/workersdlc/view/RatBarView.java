/*
 * Five star TextViews in a row whose colour shows a rating: orange when lit, grey when not. Each
 * star's tag is its 0-based position, which onClick turns into a count. The bar starts clickable
 * with no star lit.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分条: setSelectIndex(n) lights the first n stars; when clickable, tapping a star lights
 * it and those before it.
 */
public class RatBarView extends LinearLayout implements View.OnClickListener {
    private static final int LIT = 0xffffa800;
    private static final int UNLIT = 0xffd8d8d8;
    private final TextView[] stars = new TextView[5];

    public RatBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new TextView(context);
            stars[i].setText("★");
            stars[i].setTextSize(16);
            stars[i].setTag(i);
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setIsClick(true);
        setSelectIndex(0);
    }

    /** Lights the first count stars (0-5). */
    public void setSelectIndex(int count) {
        for (int i = 0; i < stars.length; i++) {
            // Counts above 5 light every star; 0 or less lights none.
            stars[i].setTextColor(i < count ? LIT : UNLIT);
        }
    }

    public void setIsClick(boolean isClick) {
        for (TextView star : stars) {
            star.setOnClickListener(isClick ? this : null);
            star.setClickable(isClick);
        }
    }

    /** Spacing between stars, in dp. */
    public void setMargin(int margin) {
        int px = (int) (margin * getResources().getDisplayMetrics().density);
        // Starts at 1 so only the gaps between stars get the margin. For example, 4 dp at density
        // 2 gives 8 px.
        for (int i = 1; i < stars.length; i++) {
            ((LayoutParams) stars[i].getLayoutParams()).leftMargin = px;
        }
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Tag 2, the third star, gives a count of 3. The count is only shown; it is neither stored
        // nor passed to anyone.
        setSelectIndex((Integer) v.getTag() + 1);
    }
}
