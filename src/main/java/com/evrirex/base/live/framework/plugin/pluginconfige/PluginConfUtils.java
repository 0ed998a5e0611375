/*
 * Reads a whole file from the app's assets and returns it as a UTF-8 string, or null when opening
 * or reading fails.
 */
package com.evrirex.base.live.framework.plugin.pluginconfige;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PluginConfUtils {

    public static String loadAssetsString(Context masterContext, String targetFileName) {
        String content = null;
        AssetManager asset = null;
        InputStream stream = null;
        asset = masterContext.getAssets();

        try {
            stream = asset.open(targetFileName);
            // The buffer is sized from available() and filled by one read call.
            int streamLen = stream.available();
            byte[] buf = new byte[streamLen];
            stream.read(buf);
            content = new String(buf, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
        } finally {
            // Closing in finally releases the stream on both the success and failure paths.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }
}
