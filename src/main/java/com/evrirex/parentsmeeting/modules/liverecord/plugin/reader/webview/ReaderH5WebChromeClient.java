/*
 * Supplies a blank 10×10 bitmap as the default video poster, falling back to the superclass poster
 * if creating it throws.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.reader.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebChromeClient;

public class ReaderH5WebChromeClient extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
        try {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return super.getDefaultVideoPoster();
        }
    }
}
