package com.app.gtabusiness.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the gallery pages; ExtendedViewPager asks it whether a drag should
 * pan the image before the pager turns the page.
 */
public class TouchImageView2 extends TouchImageView {

    public TouchImageView2(Context context) {
        super(context);
    }

    public TouchImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
