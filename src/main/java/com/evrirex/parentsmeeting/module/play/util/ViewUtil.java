/*
 * Hit-tests a point against a view's laid-out bounds.
 */
package com.evrirex.parentsmeeting.module.play.util;

import android.view.View;

public class ViewUtil {

    public static boolean isTouchPointInView(View v, float x, float y) {
//        判断该落点在不在该view上 在返回true 不在返回false
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        // getLeft and getTop are relative to the parent, so x and y must be in the parent's
        // coordinates; edges count as inside, e.g. left 10 and measured width 50 give right 60,
        // and x = 60 returns true.
        location[0] = v.getLeft();
        location[1] = v.getTop();
        int left = location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;

    }
}
