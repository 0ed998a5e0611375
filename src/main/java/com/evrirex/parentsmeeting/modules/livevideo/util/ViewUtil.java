package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.widget.TextView;

/**
 * View helpers of the live room: locating a view within a root (the advert module's getLoc) and
 * setting a text.
 */
public class ViewUtil extends com.evrirex.parentsmeeting.module.advertmanager.util.ViewUtil {

    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }
}
