/*
 * Tracks soft keyboard visibility by watching global layout passes of a root view and comparing
 * the window's visible display height with the last stored height. A drop of more than 200 pixels
 * is reported as the keyboard showing, and a rise of more than 200 as it hiding, each with the
 * pixel difference. Helpers are made only through setListener, which looks up the helper already
 * made for that view so that a later call swaps the listener instead of adding another layout
 * listener.
 */
package com.evrirex.lib.frameutils.os.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches the visible window height of a root view and reports soft keyboard show/hide changes.
 */
public class SoftKeyBoardStateHelper {


    /**
     * Keys are held weakly and values are WeakReferences, so the map itself keeps neither the view
     * nor the helper alive.
     */
    private static final Map<View, WeakReference<SoftKeyBoardStateHelper>> HELPERS = new WeakHashMap<>();

    /**
     * Last accepted visible height in pixels; 0 means no baseline has been taken yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardStateListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardStateHelper(final View rootView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1800, visible 1000 gives keyBoardShow(800) and a new baseline
                // of 1000. Changes of 200 or less leave the baseline alone, so later passes still
                // compare against the old value.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }


    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardStateListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }


    /**
     * Repeated calls for the same view reuse the helper already attached to it and replace its
     * listener.
     */
    public static void setListener(View rootView, OnSoftKeyBoardStateListener onSoftKeyBoardChangeListener){
        // The reference may exist but be cleared, so both null cases lead to a new helper.
        WeakReference<SoftKeyBoardStateHelper> ref = HELPERS.get(rootView);
        SoftKeyBoardStateHelper helper = ref != null ? ref.get() : null;
        if (helper == null) {
            helper = new SoftKeyBoardStateHelper(rootView);
            HELPERS.put(rootView, new WeakReference<>(helper));
        }
        helper.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardStateListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

}
