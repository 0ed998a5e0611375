package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;

/**
 * The live plugins' form of livevideo's GlideDrawableUtil: the same conversion, logged through the
 * plugin's DLLoggerToDebug.
 */
public class GlideDrawableUtil extends com.evrirex.parentsmeeting.modules.livevideo.util.GlideDrawableUtil {

    public static Bitmap getBitmap(Drawable drawable, final DLLoggerToDebug logger, String method, String url) {
        return getBitmap(drawable, new LogToFile("GlideDrawableUtil") {
            @Override
            public void d(String message) {
                if (logger != null) {
                    logger.d(message);
                }
            }

            @Override
            public void e(String message, Throwable e) {
                if (logger != null) {
                    logger.e(message, e);
                }
            }
        }, method, url);
    }
}
