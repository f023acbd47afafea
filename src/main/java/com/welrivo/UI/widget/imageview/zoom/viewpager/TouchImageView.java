/*
 * Pinch and drag change two kinds of state, zoom and the offsets, and every change funnels into
 * updateMatrix, which rebuilds the image matrix from scratch. The matrix is also rebuilt when the
 * view's size or drawable changes, since the fit scale depends on both. ScaleType.MATRIX is set in
 * the constructor so that ImageView draws with that matrix.
 */
package com.welrivo.UI.widget.imageview.zoom.viewpager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image and lets the user pinch it between a minimum and a maximum
 * zoom and drag it while zoomed.
 */
public class TouchImageView extends ImageView {
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private float offsetX, offsetY;
    private PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Each scale step multiplies the current zoom and setZoom clamps the product: zoom 2.8
        // times 1.2 gives 3.36, which is held at 3.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
        setZoom(zoom);
    }

    public void setMinZoom(float min) {
        minZoom = min;
        setZoom(zoom);
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Sets the zoom, kept between the minimum and maximum zoom.
     */
    public void setZoom(float value) {
        zoom = Math.max(minZoom, Math.min(maxZoom, value));
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch, finger movement is not turned into a drag, but last still
                // updates below so the next drag doesn't jump by the pinch's travel.
                if (!scaleDetector.isInProgress()) {
                    offsetX += event.getX() - last.x;
                    offsetY += event.getY() - last.y;
                    updateMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    // fits the image in the view, scales it by zoom about the centre and keeps it on screen
    private void updateMatrix() {
        Drawable d = getDrawable();
        // Before layout, or with no usable image size, there is nothing to fit, and the matrix is
        // left alone.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        // For a 1000x500 view and a 2000x500 image the fit is min(0.5, 1) = 0.5; zoom 2 then makes
        // scale 1, and the image is 2000x500.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        float scale = fit * zoom;
        float w = d.getIntrinsicWidth() * scale, h = d.getIntrinsicHeight() * scale;
        // In the same example maxX = 500 and maxY = 0, so the image can slide 500 px either way
        // horizontally but not at all vertically; offsetX -500 shows the right edge and +500 the
        // left.
        float maxX = Math.max(0, (w - getWidth()) / 2), maxY = Math.max(0, (h - getHeight()) / 2);
        // Clamping writes back into the offsets, so any drag past an edge is discarded rather than
        // stored.
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((getWidth() - w) / 2 + offsetX, (getHeight() - h) / 2 + offsetY);
        setImageMatrix(m);
    }
}
