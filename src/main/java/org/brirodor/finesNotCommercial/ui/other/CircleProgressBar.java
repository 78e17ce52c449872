/*
 * Draws a stroked arc from min, max and progress, which the constructor reads from attributes with
 * defaults 0, 100 and 0. setProgress keeps progress within min and max and invalidates the view,
 * so the next onDraw shows the new arc.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.brirodor.finesNotCommercial.R;

/**
 * A ring that fills clockwise from the top as progress goes from min to max.
 * Attributes: min, max, setProgress, progressBarThickness, progressbarColor (styleable CircleProgressBar).
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int min;
    private int max;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        try {
            min = array.getInt(R.styleable.CircleProgressBar_min, 0);
            max = array.getInt(R.styleable.CircleProgressBar_max, 100);
            progress = array.getInt(R.styleable.CircleProgressBar_setProgress, 0);
            paint.setStrokeWidth(array.getDimension(R.styleable.CircleProgressBar_progressBarThickness,
                    4 * getResources().getDisplayMetrics().density));
            paint.setColor(array.getColor(R.styleable.CircleProgressBar_progressbarColor, Color.DKGRAY));
        } finally {
            array.recycle();
        }
        // STROKE makes drawArc paint only the ring, not a filled wedge.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamps to the range: with min 0 and max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width. The stroke is centred on the oval's edge, so
        // this keeps it inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Gives the share of 360 degrees. With min 0, max 100 and progress 25 the sweep is 90
        // degrees, a quarter ring. When max is not above min, nothing is drawn and no division by
        // zero happens.
        float sweep = max > min ? 360f * (progress - min) / (max - min) : 0;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
