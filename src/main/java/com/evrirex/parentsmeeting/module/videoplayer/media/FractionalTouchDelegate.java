package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 扩大小按钮的点击区域：在 root 上装一个 TouchDelegate，区域为 delegate 的边界向左、上、右、下
 * 各扩出其宽或高乘以 fractions 对应值的距离（如 1.0 表示再扩出一个自身的宽/高）。
 */
public class FractionalTouchDelegate {

    public static void setupDelegate(final View root, final View delegate, final RectF fractions) {
        if (root == null || delegate == null || fractions == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = delegate.getWidth();
                int height = delegate.getHeight();
                if (width == 0 || height == 0) {
                    return;
                }
                Rect bounds = new Rect();
                delegate.getHitRect(bounds);
                // getHitRect 是相对直接父布局的，逐级加上父布局的位置换成 root 里的坐标
                View parent = (View) delegate.getParent();
                while (parent != null && parent != root) {
                    bounds.offset(parent.getLeft(), parent.getTop());
                    parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
                }
                bounds.left -= (int) (width * fractions.left);
                bounds.top -= (int) (height * fractions.top);
                bounds.right += (int) (width * fractions.right);
                bounds.bottom += (int) (height * fractions.bottom);
                root.setTouchDelegate(new TouchDelegate(bounds, delegate));
            }
        });
    }
}
