/*
 * Keeps one shared insets-animation callback per Context and fans its events out to a list of
 * registered callbacks. The static map is keyed by context.hashCode() rather than by the Context
 * itself, so two contexts with equal hash codes share one entry. getAllWindowInsetsAnimation
 * creates an entry lazily. addCallback and remove both go through it, so remove on an unknown
 * context creates an empty entry. destory drops the entry and empties its list, and a later call
 * for that context starts a fresh one.
 */
package cn.dreamtobe.kpswitch.util;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KPSwitchConflictUtilR {
    /**
     * Static, so entries stay until destory is called for the same hash code.
     */
    private static HashMap<Integer, AllWindowInsetsAnimation> allWindowInsetsAnimationHashMap = new HashMap<>();

    public static AllWindowInsetsAnimation getAllWindowInsetsAnimation(Context context) {
        AllWindowInsetsAnimation windowInsetsAnimation = allWindowInsetsAnimationHashMap.get(context.hashCode());
        if (windowInsetsAnimation == null) {
            windowInsetsAnimation = new AllWindowInsetsAnimation();
            allWindowInsetsAnimationHashMap.put(context.hashCode(), windowInsetsAnimation);
        }
        return windowInsetsAnimation;
    }

    /**
     * With no entry for the context this does nothing. Otherwise the entry leaves the map before
     * its list is cleared.
     */
    public static void destory(Context context) {
        AllWindowInsetsAnimation windowInsetsAnimation = allWindowInsetsAnimationHashMap.get(context.hashCode());
        if (windowInsetsAnimation != null) {
            allWindowInsetsAnimationHashMap.remove(context.hashCode());
            windowInsetsAnimation.clear();
        }
    }

    public static void addCallback(Context context, WindowInsetsAnimation.Callback callback) {
        AllWindowInsetsAnimation allWindowInsetsAnimation = getAllWindowInsetsAnimation(context);
        allWindowInsetsAnimation.addCallback(callback);
    }

    public static void remove(Context context, WindowInsetsAnimation.Callback callback) {
        AllWindowInsetsAnimation allWindowInsetsAnimation = getAllWindowInsetsAnimation(context);
        allWindowInsetsAnimation.removeCallback(callback);
    }

    // Forwards every insets animation event to all registered callbacks.
    public static class AllWindowInsetsAnimation extends WindowInsetsAnimation.Callback {
        /**
         * Duplicates are allowed, and removeCallback takes out only the first match.
         */
        ArrayList<WindowInsetsAnimation.Callback> callbacks = new ArrayList<>();

        public AllWindowInsetsAnimation() {
            // DISPATCH_MODE_STOP keeps the event from being passed on to child views once this
            // callback handles it.
            super(DISPATCH_MODE_STOP);
        }

        public void addCallback(WindowInsetsAnimation.Callback callback) {
            callbacks.add(callback);
        }

        public void removeCallback(WindowInsetsAnimation.Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void onPrepare(@NonNull WindowInsetsAnimation animation) {
            super.onPrepare(animation);
            // The size is re-read on each pass, so a callback added during dispatch also runs in
            // that pass.
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onPrepare(animation);
            }
        }

        @NonNull
        @Override
        public WindowInsetsAnimation.Bounds onStart(@NonNull WindowInsetsAnimation animation,
                                                    @NonNull WindowInsetsAnimation.Bounds bounds) {
            // Each child's returned Bounds is discarded. The caller gets the base class result for
            // the original bounds.
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onStart(animation, bounds);
            }
            return super.onStart(animation, bounds);
        }

        @NonNull
        @Override
        public WindowInsets onProgress(@NonNull WindowInsets insets, @NonNull List<WindowInsetsAnimation> runningAnimations) {
            // Child return values are ignored, and the insets passed in are returned unchanged.
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onProgress(insets, runningAnimations);
            }
            return insets;
        }

        @Override
        public void onEnd(@NonNull WindowInsetsAnimation animation) {
            // The base class runs first here, as in onPrepare, while onStart and onProgress call
            // it after the children or not at all.
            super.onEnd(animation);
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onEnd(animation);
            }
        }

        public void clear() {
            callbacks.clear();
        }
    }
}
