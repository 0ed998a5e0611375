/*
 * Sets a window's navigation bar color and, for fragments, puts the earlier color back on detach.
 * attach stores the activity, decides once whether colors may be changed, and records the current
 * color. setNavigationBarColor and the restore in detach act only while an activity is held and
 * the check allowed updates. detach restores only after a fragment attach, so an activity attach
 * keeps the new color. Window errors are logged, not thrown.
 */
package com.evrirex.lib.share;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * Description: 导航栏颜色帮助类
 * <p/>
 * 一般处理方式如下:
 * ================
 * onCreateView()
 * navigationBarHelper.attachAndChangeColor(this, newColor);
 * <p/>
 * onDestroyView()
 * navigationBarHelper.detach();
 * ================
 * <p/>
 */
public class NavigationBarHelper {
    private final Logger logger = LoggerFactory.getLogger("NavigationBarHelper");
    private Activity activity;
    /**
     * Captured at attach time and written back by restoreNavigationBarColor.
     */
    private int lastNavigationBarColor;
    /**
     * Recomputed on every attach from the system navigation bar height.
     */
    private boolean shouldUpdateColor;

    private boolean isInFragment;

    public void attach(Activity activity) {
        this.activity = activity;
        // The activity has to be stored first, because both this check and the color read below go
        // through it.
        shouldUpdateColor = shouldUpdateNavigationBarColor();
        getLastNavigationBarColor();
    }

    public void attachFragment(Fragment fragment) {
        attach(fragment.getActivity());
        // Set after attach, so detach knows to restore the recorded color.
        isInFragment = true;
    }

    public void attachAndChangeColor(Activity activity, int newColor) {
        attach(activity);
        setNavigationBarColor(newColor);
    }

    public void attachAndChangeColor(Fragment fragment, int newColor) {
        attachFragment(fragment);
        setNavigationBarColor(newColor);
    }

    public void detach() {
        if (isInFragment) {
            restoreNavigationBarColor();
        }
        // Dropping the activity makes any later set or restore call do nothing.
        activity = null;
    }

    public void setNavigationBarColor(int color) {
        if (activity != null && shouldUpdateColor) {
            try {
                activity.getWindow().setNavigationBarColor(color);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    private void getLastNavigationBarColor() {
        if (activity != null) {
            try {
                lastNavigationBarColor = activity.getWindow().getNavigationBarColor();
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    private void restoreNavigationBarColor() {
        if (activity != null && shouldUpdateColor) {
            try {
                activity.getWindow().setNavigationBarColor(lastNavigationBarColor);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    private boolean shouldUpdateNavigationBarColor() {
        int navigationBarHeight = getNavigationBarHeight();
        // The dimension is in pixels, so a 126 px bar gives false and blocks color changes, while
        // a missing resource gives 0 and allows them.
        return navigationBarHeight < 48;
    }

    private int getNavigationBarHeight() {
        int height = 0;
        try {
            // A null activity throws here, is caught, and leaves the height at 0.
            Resources resources = activity.getResources();
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                height = resources.getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            logger.e(e);
        }
        return height;
    }
}
