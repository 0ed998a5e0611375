/*
 * Helpers for the photo-taking screen. They open the app's system settings page, check whether an
 * activity can still take fragment transactions, and map an orientation change to rotation angles.
 * They also read picked-result strings from an Intent, append a type parameter to a URL, choose
 * tip text and compare result counts.
 */
package com.garrora.ssw.lib.search.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class TakeUtils {

    public static void openSettingActivity(FragmentActivity activity) {
        try {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean checkIsIllegal(FragmentActivity activity) {
        // True when the activity is finishing, destroyed, or has saved its state. After state is
        // saved, committing a fragment transaction throws IllegalStateException.
        return activity.isFinishing() ||
                activity.isDestroyed() ||
                activity.getSupportFragmentManager().isStateSaved();
    }


    public static Pair<Integer, Integer> getAngel(int oldOrientation, int newOrientation) {

        // Each pair is a start and end rotation angle for the change from oldOrientation to
        // newOrientation.
        if (oldOrientation == 0 && newOrientation == 90) {
            return Pair.create(0, -90);
        }

        if (oldOrientation == 90 && newOrientation == 0) {
            return Pair.create(-90, 0);
        }

        if (oldOrientation == 0 && newOrientation == 270) {
            return Pair.create(0, 90);
        }

        if (oldOrientation == 270 && newOrientation == 0) {
            return Pair.create(90, 0);
        }
        if (oldOrientation == 90 && newOrientation == 270) {
            return Pair.create(270, 90);
        }

        // Every pair not matched above falls through to this result, including 270 to 90 and
        // unchanged orientations.
        return Pair.create(90, 270);
    }


    public static ArrayList<String> getUriList(Intent data) {
        ArrayList<String> uriList = new ArrayList<>();

        if (data == null) {
            return uriList;
        } else {
            // getStringArrayListExtra returns null when the extra is absent, so callers can
            // receive null here even for a non-null Intent.
            return data.getStringArrayListExtra("extra_multi_result");
        }
    }

    public static String getAppendUrl(String url, String params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(url);
        // Adds "?" or "&" depending on whether a query already exists. For example, "a?b=1" with
        // "x" becomes "a?b=1&type=x". params is appended without URL encoding.
        if (!url.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }

        builder.append("type").append("=").append(params);

        return builder.toString();
    }

    public static String getCenterTips(boolean isManxCut) {
        if (isManxCut) {
            return "支持横竖屏拍摄\n请尽量包含题号信息";
        } else {
            return "支持横竖屏拍摄\n内容与手机平行";
        }
    }

    public static boolean isOverCount(int resultSize, int permissionCount) {
        // True only when there is more than one result and the counts match. For example, 3 and 3
        // gives true, but 1 and 1 gives false.
        return resultSize > 1 && permissionCount == resultSize;
    }
}
