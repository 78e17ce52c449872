/*
 * Fits the image by scaling alone, with no translation, so it covers the whole view and any
 * overflow is cut from the right or bottom.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to fill the view like centerCrop, but cropped from the start: the top-left corner stays in sight.
 */
public class StartCropImageView extends AppCompatImageView {

    public StartCropImageView(Context context) {
        this(context, null);
    }

    public StartCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The larger ratio makes the image cover both sides. A 1080x600 frame and a 500x500
            // image give max(2.16, 1.2) = 2.16, so 480 px of height fall below the frame.
            float scale = Math.max((right - left) / (float) drawable.getIntrinsicWidth(),
                    (bottom - top) / (float) drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(left, top, right, bottom);
    }
}
