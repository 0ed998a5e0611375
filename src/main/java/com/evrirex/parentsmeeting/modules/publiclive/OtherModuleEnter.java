/*
 * Static routes into other modules. One route pulls a numeric lecture id out of a lecture-live URL
 * and opens PublicLiveDetailActivity. The others pass their arguments through ReflexCenter to
 * LiveVideoEnter methods in the livevideo and livepublic packages, naming the class and method as
 * strings and listing the parameter types. The compiler does not check these targets, so renaming
 * a target or changing its signature breaks the call only at run time.
 */
package com.evrirex.parentsmeeting.modules.publiclive;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;

public class OtherModuleEnter {

    /**
     * Returns false for URLs matching neither pattern, and also when parsing throws. That covers a
     * null url, an empty id and an id too large for an int, and in those cases the exception is
     * reported with the URL as its message.
     */
    public static boolean intentToPublicLiveDetailActivity(Activity mContext, String url) {
        try {
            int ids;
            if (url.contains("/Lecturelives/detailH5/")) {
                // The id starts after the first "detailH5/", which is 9 characters long. For
                // ".../Lecturelives/detailH5/12345?from=x" the id is 12345.
                int idIndex = url.indexOf("detailH5/");
                String id = url.substring(9 + idIndex);
                int index = id.indexOf("?");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                // Cutting at the first "?" and then at the first "/" drops both a query and any
                // trailing path.
                index = id.indexOf("/");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                int length = id.length();
                // Only the leading run of digits is kept, so "12ab" becomes "12" and "ab" becomes
                // "", which parseInt rejects.
                for (int i = 0; i < length; i++) {
                    char val = id.charAt(i);
                    if (val >= '0' && val <= '9') {
                    } else {
                        id = id.substring(0, i);
                        break;
                    }
                }
                ids = Integer.parseInt(id);
            } else if (url.contains("/Lecturelives/app/")) {
                // idIndex lands on "app/" (the 14 characters of "/Lecturelives/" past the match),
                // and the added 4 skips "app/". For ".../Lecturelives/app/678/x" the id is 678.
                int idIndex = url.indexOf("/Lecturelives/app/") + "/Lecturelives/".length();
                String id = url.substring(4 + idIndex);
                int index = id.indexOf("?");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                index = id.indexOf("/");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                int length = id.length();
                for (int i = 0; i < length; i++) {
                    char val = id.charAt(i);
                    if (val >= '0' && val <= '9') {
                    } else {
                        id = id.substring(0, i);
                        break;
                    }
                }
                ids = Integer.parseInt(id);
            } else {
                return false;
            }
            // The parsed id goes back out as a decimal string, so leading zeros are dropped.
            PublicLiveDetailActivity.intentTo(mContext, 3, "" + ids);
            return true;
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Exception(url, e));
            return false;
        }
    }

    public static void intentToLiveVideoActivity(Activity activity, String videoId, String courseId, int roomType) {

        // The Class array must match the target's parameter order exactly, including primitive
        // int.class. The int argument is autoboxed into the Object array.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter",
                "intentToLiveVideoActivity", new Class[]{Activity.class, String.class, String.class, int.class}, new Object[]{activity, videoId, courseId, roomType});
    }

    public static void intentToLiveVideoActivityLecture(Activity activity, String videoId, int roomType) {

        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter",
                "intentToLiveVideoActivityLecture", new Class[]{Activity.class, String.class, int.class}, new Object[]{activity, videoId, roomType});
    }

    /**
     * An overload with the same target method name but a four-parameter signature, which chooses a
     * different target overload.
     */
    public static void intentToLiveVideoActivityLecture(Activity activity, String channelId, int source, boolean isBigLive) {

        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter",
                "intentToLiveVideoActivityLecture", new Class[]{Activity.class, String.class, int.class, boolean.class}, new Object[]{activity, channelId, source, isBigLive});
    }

    public static void intentToLectureLivePlayBackVideo(Activity context, Bundle bundle, String playbackIds) {

        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter",
                "intentToLectureLivePlayBackVideo", new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{context, bundle, playbackIds});
    }

    public static void intentTo(Activity activity, Bundle bundle, String url) {

        // Unlike the other routes, this targets LiveVideoEnter in the livepublic package.
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livepublic.LiveVideoEnter",
                "intentTo", new Class[]{Activity.class, Bundle.class, String.class}, new Object[]{activity, bundle, url});
    }

}
