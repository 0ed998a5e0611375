/*
 * Decides whether a named page is currently in front of the user. The constructor resolves the
 * context to a FragmentActivity and keeps it only if its simple class name equals activityName. It
 * then picks the first fragment in that activity whose simple class name equals fragmentName.
 * isCurrentPageVisible combines the activity's resumed state, the screen's interactive state and,
 * when a fragment was found, that fragment's visibility. Lookups happen only at construction, so
 * fragments added later are not seen.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.List;
import java.util.Objects;

public class CheckPageUtil {
    PowerManager powerManager;
    private FragmentActivity targetActivity;
    private Fragment targetFragment;

    /**
     * Names are compared by simple class name, so classes with the same simple name in different
     * packages all match.
     */
    public CheckPageUtil(Context context, String activityName, String fragmentName) {
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else if (context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null && Objects.equals(activity.getClass().getSimpleName(), activityName)) {
            targetActivity = activity;
        }
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // With no matching activity or an empty fragmentName the lookup is skipped, targetFragment
        // stays null, and page visibility depends only on the activity and the screen.
        if (targetActivity == null || TextUtils.isEmpty(fragmentName)
                || targetActivity.getSupportFragmentManager() ==  null) {
            return ;
        }
        // Only fragments in the activity's own manager are searched, not child fragments nested
        // inside them.
        List<Fragment> list = targetActivity.getSupportFragmentManager().getFragments();
        if (XesEmptyUtils.isNotEmpty(list)) {
            for (Fragment fragment : list) {
                if (fragment != null && Objects.equals(fragment.getClass().getSimpleName(), fragmentName)) {
                    targetFragment = fragment;
                    break;
                }
            }
        }
    }

    /**
     * activity 是否可见
     */
    public boolean isActivityVisible() {
        if (targetActivity != null) {
            // The activity counts as visible only in the RESUMED state; started or paused gives
            // false.
            return targetActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return false;
    }


    /**
     * fragment 是否可见
     */
    public boolean isFragmentVisible() {
        return targetFragment != null
                && targetFragment.getUserVisibleHint()
                && targetFragment.isResumed();
    }

    /**
     * 屏幕是否解锁
     */
    public boolean isScreenUnlocked() {
        try {
            // This checks whether the device is interactive, that is, whether the screen is awake;
            // it does not look at the keyguard. Any exception is reported and counts as not
            // visible.
            return  powerManager != null && powerManager.isInteractive();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            return false;
        }
    }

    /**
     * 当前页面是否可见
     */
    public boolean isCurrentPageVisible() {
        // For example, with the activity resumed and the screen awake, a matched but hidden
        // fragment gives false, and no matched fragment gives true.
        boolean isCurrentVisible = isActivityVisible() && isScreenUnlocked();
        if (targetFragment != null) {
            return (isCurrentVisible && isFragmentVisible());
        }
        return isCurrentVisible;
    }

}
