package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * The crop frame of the homework capture screen: the browser's crop frame (module/browser/crop),
 * whose corners can also be set from the page detection (setDragPoints) or put back on the image
 * edges (setDefDragPoints), and which tells whether the user has moved a corner (isDrag).
 * The browser class keeps its corners, image box and size private, so they are reached by name.
 */
public class CropOverlayView extends com.evrirex.parentsmeeting.module.browser.crop.CropOverlayView {
    private static final String[] CORNERS = {"topLeft", "topRight", "bottomRight", "bottomLeft"};

    /** A corner has been moved by the user. */
    private boolean isDrag;
    private Bitmap bitmap;

    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setBitmap(bitmap);
    }

    /**
     * Puts the corners on the page found in the bitmap (bitmap coordinates, clockwise from the top
     * left), mapped into the fit-center box of the view.
     */
    public void setDragPoints(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The browser frame puts its corners back on the image box whenever the size differs
        // from the one it last drew at, so the current size is recorded before the corners move.
        set("currentWidth", getWidth());
        set("currentHeight", getHeight());
        super.setBitmap(bitmap);
        float maxScale = Math.max(bitmap.getWidth() * 1.0f / getWidth(), bitmap.getHeight() * 1.0f / getHeight());
        Point[] pagePoints = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < CORNERS.length; i++) {
            int x = (int) get("minX") + (int) (pagePoints[i].x / maxScale);
            int y = (int) get("minY") + (int) (pagePoints[i].y / maxScale);
            // Bitmap to view coordinates (the reverse of crop), kept inside the image box.
            x = Math.max((int) get("minX"), Math.min((int) get("maxX"), x));
            y = Math.max((int) get("minY"), Math.min((int) get("maxY"), y));
            ((Point) get(CORNERS[i])).set(x, y);
        }
        isDrag = false;
        invalidate();
    }

    /**
     * Puts the corners back on the edges of the image (no page found).
     */
    public void setDefDragPoints() {
        if (bitmap == null) {
            return;
        }
        if (getWidth() != 0 && getHeight() != 0) {
            set("currentWidth", getWidth());
            set("currentHeight", getHeight());
            super.setBitmap(bitmap);
        }
        isDrag = false;
        invalidate();
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE || get(CORNERS[0]) == null) {
            return super.onTouchEvent(event);
        }
        int[] before = corners();
        boolean handled = super.onTouchEvent(event);
        if (!java.util.Arrays.equals(before, corners())) {
            isDrag = true;
        }
        return handled;
    }

    private int[] corners() {
        int[] xy = new int[CORNERS.length * 2];
        for (int i = 0; i < CORNERS.length; i++) {
            Point p = (Point) get(CORNERS[i]);
            xy[i * 2] = p.x;
            xy[i * 2 + 1] = p.y;
        }
        return xy;
    }

    private Object get(String name) {
        try {
            return field(name).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(String name, int value) {
        try {
            field(name).setInt(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) {
        try {
            Field f = com.evrirex.parentsmeeting.module.browser.crop.CropOverlayView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
