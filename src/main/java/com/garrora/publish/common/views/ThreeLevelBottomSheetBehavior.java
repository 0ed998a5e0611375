package com.garrora.publish.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 三档的底部面板：收起（只露 peekHeight）、停在锚点（半展开）、全展开。锚点是半展开时面板顶边在父布局里的
 * y 坐标，由父布局高度和 halfExpandedRatio 算出。
 */
public class ThreeLevelBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private int mParentHeight;

    public ThreeLevelBottomSheetBehavior() {
        super();
        // 半展开的一档只在不按内容高度展开时存在
        setFitToContents(false);
    }

    public ThreeLevelBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitToContents(false);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        mParentHeight = parent.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** 半展开时面板顶边的 y 坐标，父布局还没布局时为 0 */
    public int getAnchorPoint() {
        return (int) (mParentHeight * (1 - getHalfExpandedRatio()));
    }

    /**
     * @throws IllegalArgumentException view 不在 CoordinatorLayout 里，或它的 behavior 不是三档面板
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ThreeLevelBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ThreeLevelBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ThreeLevelBottomSheetBehavior");
        }
        return (ThreeLevelBottomSheetBehavior<V>) behavior;
    }
}
