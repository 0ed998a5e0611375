/*
 * Starts a VAP animation from the downloaded replacement file when DownloadFiler returns a
 * non-empty path for the asset, and otherwise from the packaged asset through the AssetManager.
 */
package com.evrirex.common.resources;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.qgame.animplayer.AnimView;
import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

public class VapCompat
{

    public VapCompat()
    {
    }

    public static void startAnim(AnimView animView, AssetManager am, String path)
    {
        String typePath = DownloadFiler.getTypePath(path, "assets");
        if (!TextUtils.isEmpty(typePath))
        {
            animView.startPlay(new File(typePath));
            return;
        } else
        {
            animView.startPlay(am, path);
            return;
        }
    }

}
