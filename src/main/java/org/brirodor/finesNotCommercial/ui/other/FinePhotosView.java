package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.brirodor.finesNotCommercial.R;

/**
 * The photos block of a fine's details: holds the view_fine_photos layout (title, text and the photo grid).
 */
public class FinePhotosView extends LinearLayout {

    public FinePhotosView(Context context) {
        this(context, null);
    }

    public FinePhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_fine_photos, this);
    }
}
