/*
 * Defines the module's storage paths under external storage and small helpers around them. A root
 * directory holds temporary and generated files. A video directory holds the first, end and
 * transcoded clips. initVideoFile only builds a timestamped path in the root directory and creates
 * neither the file nor the directory.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import android.os.Environment;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ChineseFileUtils {
    public final static String CHINESE_GUIDE_FIRST_VIDEO_NAME="first.mp4";
    public final static String CHINESE_GUIDE_END_VIDEO_NAME="end.mp4";

    /**
     * These paths are evaluated once, when the class loads, and reflect external storage at that
     * moment.
     */
    public final  static String CHINESE_GUIDE_ROOT_DIR=Environment.getExternalStorageDirectory()+File.separator+"parentsmeeting"+ File.separator+"chinese_guide";
    public final static String CHINESE_GUIDE_VIDEO_DIR=Environment.getExternalStorageDirectory()+File.separator+"parentsmeeting"+ File.separator+"chinese_video";

    public final static String CHINESE_GUIDE_FIRST_VIDEO_PATH=CHINESE_GUIDE_VIDEO_DIR+File.separator+CHINESE_GUIDE_FIRST_VIDEO_NAME;
    public final static String CHINESE_GUIDE_END_VIDEO_PATH=CHINESE_GUIDE_VIDEO_DIR+File.separator+CHINESE_GUIDE_END_VIDEO_NAME;

    public final static  String CHINESE_GUIDE_FIRST_VIDEO_TRANSCODER_PATH=CHINESE_GUIDE_VIDEO_DIR+File.separator+"first_transcoder.mp4";
    public final static String CHINESE_GUIDE_END_VIDEO_TRANSCODER_PATH=CHINESE_GUIDE_VIDEO_DIR+File.separator+"end_transcoder.mp4";

    /**
     * A mutable static shared by every caller in the process; nothing in this class reads it.
     */
    public static boolean shouldTrancode=false;


    public final  static String CHINESE_GUIDE_FIRST_VIDEO_TEMP_NAME="first.temp";
    public final static String CHINESE_GUIDE_END_VIDEO_TEMP_NAME="end.temp";
    public static File initVideoFile(){
        final File dir = new File(CHINESE_GUIDE_ROOT_DIR);
        return new File(dir, getVideoName());
    }



    private static String getVideoName(){
        // The pattern has one-second resolution, so two calls within the same second return the
        // same photo_movie_<yyyy_MM_dd_HH_mm_ss>.mp4 name. The default time zone applies.
        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        return String.format("photo_movie_%s.mp4", time);
    }

    /**
     * This only checks existence, so it also returns true for a directory at that path.
     */
    public static boolean checkFileExists(String path) {
        return (new File(path)).exists();
    }



}
