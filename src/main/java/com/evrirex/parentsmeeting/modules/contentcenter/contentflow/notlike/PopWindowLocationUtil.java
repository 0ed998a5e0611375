/*
 * Works out where a popup should appear relative to an anchor view, returning screen coordinates
 * for NotLikePopWindow. It measures the content view at its natural size, then places the popup
 * just below the anchor with the right edges of the two lined up. The result also carries a side
 * flag, which is always -1 (below).
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike;

import android.graphics.Rect;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

/**
 * 根据点击按钮坐标和显示区域  计算显示坐标
 */
public class PopWindowLocationUtil {

    /**
     * Returns {x, y, side}. The x and y values are the screen position of the popup's top-left
     * corner, and side is fixed at -1.
     */
    public static int[] showAtLocation(final View anchorView, final View contentView, final View areaView) {
        int[] supportLocation = new int[3]; // x y s, s = -1 下 ，1 上
        int[] locationXY = new int[2];
        Rect areaViewvisibleRect = new Rect();
        areaView.getGlobalVisibleRect(areaViewvisibleRect);
        int areaTop = areaViewvisibleRect.top;
        int areaBottom = areaViewvisibleRect.bottom;
        if (areaBottom <= 0){
            areaBottom = XesScreenUtils.getScreenHeight();
        }
        anchorView.getLocationOnScreen(locationXY);
        int achorWidth = anchorView.getWidth();
        int achorHeight = anchorView.getHeight();
        int dx = 0;
        int dy = achorHeight;
        int s = -1; // -1 下 ，1 上
        // 需要计算 popHeight
        int width; // 内容区域的 尺寸
        int height;
        // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the content's wrap size
        // before it is attached to any window.
        contentView.measure(0, 0);
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();
        // Right-edge alignment example: an anchor at x=900 with width 60 and a popup 300 wide
        // gives dx=-240, so x=660 and both right edges sit at 960.
        dx = achorWidth - width;
        supportLocation[0] = locationXY[0] + dx;
        // dy is the anchor height, so y is the anchor's bottom edge on screen.
        supportLocation[1] = locationXY[1] + dy;
        supportLocation[2] = s;
        // 仅支持 anchorView 下方展示，右边缘与 anchorView 对齐
        return supportLocation;
    }
}
