/*
 * ViewPager that lets a TouchImageView child take horizontal drags first, so the pager turns the
 * page only when that child cannot scroll any further in the drag direction.
 */
package com.app.gtabusiness.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        // Passes -dx because a drag delta and a scroll direction have opposite signs; any other
        // child falls back to ViewPager's own check.
        if (view instanceof TouchImageView) {
            // Delegate current horizontal scroll event to inner image view
            return ((TouchImageView) view).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(view, checkV, dx, x, y);
        }
    }
}
