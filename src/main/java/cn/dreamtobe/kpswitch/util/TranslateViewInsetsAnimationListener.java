/*
 * Reacts to window-insets animations whose type mask exactly equals the one given at construction.
 * On start it stores the clip settings of every ancestor through Utils and turns clipping off. It
 * then sets the view's height to the upper bound's bottom and keeps that value in height. During
 * progress it computes a ratio for the hidden view, which is only logged. On end it restores the
 * ancestors' clip settings and resets the view's translation.
 */
package cn.dreamtobe.kpswitch.util;

import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.function.Predicate;

public class TranslateViewInsetsAnimationListener extends WindowInsetsAnimation.Callback {

    private View view;
    /**
     * Zero until the first matching onStart, and it keeps that value afterwards.
     */
    int height;
    private int typeMask;
    String TAG = "TranslateViewInsets";

    public TranslateViewInsetsAnimationListener(View view, int typeMask) {
        super(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP);
        this.view = view;
        this.typeMask = typeMask;
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimation animation) {
        Log.d(TAG, "onPrepare:dur=" + animation.getDurationMillis());
        super.onPrepare(animation);
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(@NonNull WindowInsetsAnimation animation,
                                                @NonNull WindowInsetsAnimation.Bounds bounds) {
        Log.d(TAG, "start_lowerBound:t=" + bounds.getLowerBound().top + ",b=" + bounds.getLowerBound().bottom);
        Log.d(TAG, "start_upperBound:t=" + bounds.getUpperBound().top + ",b=" + bounds.getUpperBound().bottom);
        // Only an animation of exactly typeMask is handled, the same match as onEnd, which restores.
        if (animation.getTypeMask() != typeMask) {
            return bounds;
        }
        // Walks up to the root, so every ancestor and not only the direct parent can draw the view
        // outside its bounds.
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                Utils.storeClipChildren(viewGroup);
                viewGroup.setClipChildren(false);
                Utils.storeClipToPadding(viewGroup);
                viewGroup.setClipToPadding(false);
            }
            parent = parent.getParent();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets both the layout height and the stored field in one chained assignment. For example,
        // an upper bound bottom of 800 gives a height of 800.
        layoutParams.height = this.height = bounds.getUpperBound().bottom;

        Log.d(TAG, "onProgress:height=" + layoutParams.height);
        view.setLayoutParams(layoutParams);
        return bounds;
    }

    @NonNull
    @Override
    public WindowInsets onProgress(@NonNull WindowInsets insets, @NonNull List<WindowInsetsAnimation> runningAnimations) {
        Log.d(TAG, "onProgress:size=" + runningAnimations.size());
        // findAny takes one match if several running animations share the mask, and null if none
        // does.
        WindowInsetsAnimation windowInsetsAnimation = runningAnimations.stream().filter(
                new Predicate<WindowInsetsAnimation>() {
                    @Override
                    public boolean test(WindowInsetsAnimation o) {
                        return o.getTypeMask() == typeMask;
                    }
                }).findAny()
                .orElse(null);
        if (windowInsetsAnimation != null) {
            if (view.getVisibility() != View.VISIBLE) {
                Insets navInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
                // For example, an IME bottom of 900 and a navigation bar bottom of 100 give 800,
                // and with a height of 800 the scale is 1.0. If height is still 0, the float
                // division gives infinity or NaN instead of throwing.
                int i = imeInsets.bottom - navInsets.bottom;
                float scale=(float) i / height;
                Log.d(TAG, "onProgress:height=" + i+",scale="+scale);
            }
        }
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimation animation) {
        Log.d(TAG, "onEnd");
        // Only the clip settings and the translation are reset here. The layout height set in
        // onStart stays as it is.
        if (animation.getTypeMask() == typeMask) {
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    Utils.restoreClipChildren(viewGroup);
                    Utils.restoreClipToPadding(viewGroup);
                }
                parent = parent.getParent();
            }
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }
}
