package com.evrirex.lib.imageprocessor.album.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 相册格子尺寸
 */
public class DistanceUtil {
    /** 相册每行的图片数 */
    private static final int ALBUM_COLUMNS = 4;
    /** 格子之间的间距（dp） */
    private static final int ALBUM_SPACING_DP = 2;

    /**
     * 相册中每张缩略图的边长（像素）：屏幕宽度减去间距后按列数平分
     */
    public static int getCameraAlbumWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int spacing = (int) (ALBUM_SPACING_DP * dm.density + 0.5f);
        return (dm.widthPixels - spacing * (ALBUM_COLUMNS + 1)) / ALBUM_COLUMNS;
    }
}
