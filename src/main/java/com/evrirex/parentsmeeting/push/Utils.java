package com.evrirex.parentsmeeting.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Push settings read from the manifest.
 */
public class Utils {

    /**
     * The application's meta-data value of the given name (the push api key), null when it has none.
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            return metaData == null ? null : metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
