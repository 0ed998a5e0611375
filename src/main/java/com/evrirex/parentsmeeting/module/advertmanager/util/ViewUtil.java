/*
 * Computes a view's position relative to a given ancestor by summing layout offsets up the parent
 * chain.
 */
package com.evrirex.parentsmeeting.module.advertmanager.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtil {

    public static int[] getLoc(View view, ViewGroup rootView) {
        int[] ints = new int[2];
        int x = view.getLeft();
        int y = view.getTop();
        ViewParent parent = view.getParent();
        // Adds each ViewGroup ancestor's left and top until rootView (not included), a null parent
        // or a non-ViewGroup parent is reached; a view at left 10 inside a parent at left 20
        // directly under rootView gives x = 30. Scroll and translation are not applied.
        while (parent != null && parent != rootView) {
            if (parent instanceof ViewGroup) {
                x += ((ViewGroup) parent).getLeft();
                y += ((ViewGroup) parent).getTop();
                parent = parent.getParent();
            } else {
                break;
            }
        }
        ints[0] = x;
        ints[1] = y;
        return ints;
    }
}
