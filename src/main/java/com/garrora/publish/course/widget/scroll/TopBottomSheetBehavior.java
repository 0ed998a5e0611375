/*
 * Positions a photo view above a three-level bottom sheet inside a CoordinatorLayout. The child
 * depends only on a NestedScrollView that carries a ThreeLevelBottomSheetBehavior. Each time that
 * sheet moves, the sheet behavior's peek height and anchor point are read. At or below the anchor,
 * the back overlay is hidden and the photo's bottom margin is set to clear the sheet. Above the
 * anchor, the overlay is shown with an alpha that fades as the sheet moves down.
 */
package com.garrora.publish.course.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.publish.common.views.ThreeLevelBottomSheetBehavior;
import com.garrora.publish.course.R;

import java.lang.ref.WeakReference;

public class TopBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Held weakly so this behavior does not keep the sheet behavior alive; it is filled on the
     * first dependent change.
     */
    private WeakReference<ThreeLevelBottomSheetBehavior> mBottomSheetBehaviorRef;
    private int mCurrentChildY;

    public TopBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 返回true意味着这里关注下面的view.（ onDependentViewChanged 一直等待 nestScroll view 移动）
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {//  和nestScroll view 建立起联系，layoutDependsOn这个方法自带回调
        if (dependency instanceof NestedScrollView) {// nestedScrollView滑动
            try {// dependency，的top会不停变化
                ThreeLevelBottomSheetBehavior.from(dependency);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Looks the behavior up again if it was never cached or the weak reference was cleared.
        if (mBottomSheetBehaviorRef == null || mBottomSheetBehaviorRef.get() == null) {
            getBottomSheetBehavior(parent);
        }
        // Example: sheet height 2000 and peek 200 give maxTop 1800.
        int maxTop = dependency.getHeight() - mBottomSheetBehaviorRef.get().getPeekHeight();
        int anchorPoint = mBottomSheetBehaviorRef.get().getAnchorPoint();

        ImageView imageView = parent.findViewById(R.id.iv_back_layout);
        boolean changeBottom = false;
        SubsamplingScaleImageView photoView = child.findViewById(R.id.photo_view);
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) photoView.getLayoutParams ());
        layoutParams.bottomMargin = 0;
        // Source image height, which is 0 before the image is ready and then leads to the else
        // branch.
        int sheight = photoView.getSHeight ();

        if (dependency.getY() >= anchorPoint) {
            changeBottom = true;
            imageView.setVisibility(View.GONE);
            if (sheight>=maxTop){
                // Example: y 1500, maxTop 1800 and peek 200 give a margin of 500.
                layoutParams.bottomMargin = (int) (maxTop - dependency.getY ())+ mBottomSheetBehaviorRef.get().getPeekHeight ();
            }else {
                layoutParams.bottomMargin = (int) (dependency.getHeight() - dependency.getY ());
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Example: with maxTop 1800, y 0 gives 51 and y 900 gives 25, so the overlay stays at
            // or below about 20 percent opacity.
            int percent = (int) (255 * (1 - dependency.getY() / (float) maxTop) * 0.2);
            imageView.getBackground().setAlpha(percent);
        }

        if (changeBottom) {
            photoView.setLayoutParams (layoutParams);
        }
        // True only when new layout params were applied, telling CoordinatorLayout that the child
        // changed.
        return changeBottom;
    }


    /**
     * Caches the first NestedScrollView child that has a ThreeLevelBottomSheetBehavior; children
     * without one are skipped.
     */
    private void getBottomSheetBehavior(CoordinatorLayout coordinatorLayout) {
        for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
            final View childView = coordinatorLayout.getChildAt(i);
            if (childView instanceof NestedScrollView) {
                try {
                    mBottomSheetBehaviorRef = new WeakReference<>(ThreeLevelBottomSheetBehavior.from(childView));
                    return;
                } catch (IllegalArgumentException e) {
                    // No bottom sheet behavior at this index
                }
            }
        }
    }

}
