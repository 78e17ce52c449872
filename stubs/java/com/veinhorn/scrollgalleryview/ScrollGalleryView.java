package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the ScrollGalleryView library, which no registry serves: fragment_photos declares it and its binding
 * holds it; nothing calls a member of it, so it is a plain horizontal scroller.
 */
public class ScrollGalleryView extends HorizontalScrollView {

    public ScrollGalleryView(Context context) {
        super(context);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
