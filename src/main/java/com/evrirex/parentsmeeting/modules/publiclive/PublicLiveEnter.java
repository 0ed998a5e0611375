/*
 * Turns a lecture-live URL into a numeric id and opens PublicLiveDetailActivity with it.
 */
package com.evrirex.parentsmeeting.modules.publiclive;

import android.app.Activity;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;

public class PublicLiveEnter {

    /**
     * Returns true only after launching. It returns false for an unrecognized URL or when any step
     * throws, such as a null url, no leading digits or int overflow, and it reports that exception
     * with the URL attached.
     */
    public static boolean intentToPublicLiveDetailActivity(Activity mContext, String url) {
        try {
            int ids;
            if (url.contains("/Lecturelives/detailH5/")) {
                // "detailH5/" is 9 characters, so the id begins right after it. The cut at "?" and
                // then at "/" removes a query or any further path.
                int idIndex = url.indexOf("detailH5/");
                String id = url.substring(9 + idIndex);
                int index = id.indexOf("?");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                index = id.indexOf("/");
                if (index != -1) {
                    id = id.substring(0, index);
                }
                int length = id.length();
                // The digit scan stops at the first non-digit, so "123abc" parses as 123.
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
                // The match index plus the length of "/Lecturelives/" points at "app/", and adding
                // 4 skips past it to the id.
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
            PublicLiveDetailActivity.intentTo(mContext, 3, "" + ids);
            return true;
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Exception(url, e));
            return false;
        }
    }
}
