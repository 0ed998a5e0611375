/*
 * Keeps app launch state in the MMKV store with id "launch": launch and restart timestamps,
 * whether the protocol was agreed to, whether tips were shown, and the photo tab flag and button
 * texts. Each getter falls back to a default when its key was never written. The class also
 * decides whether the privacy prompt shows by combining a cloud-control flag with the stored
 * agreement. Its other static helpers log the music-stream volume, end the process and detect x86
 * ABIs.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

public class CommonAppUtils {

    /**
     * Holder idiom: the instance is created on the first getCommonInstance call. Every other
     * member is static, so the instance carries no state.
     */
    private static class LazyHolder {
        private static CommonAppUtils INSTANCE = new CommonAppUtils();
    }

    public static CommonAppUtils getCommonInstance() {
        return LazyHolder.INSTANCE;
    }

    private static final String LAUNCH_MMKV_ID = "launch";

    public static final String APP_LAUNCH_TIMESTAMP = "app_launch_timestamp";

    public static final String APP_RESTART_TIMESTAMP = "app_restart_timestamp";

    /**
     * Key under which saveAgreeProtocol stores whether the user agreed; isHasAgreeProtocol reads
     * it.
     */
    public static final String IS_ALSO_SHOW_PRIVACY_AGREEMENT = "is_also_show_book_privacy_agreement";

    public static final String IS_HAVE_SHOWN_TOURIST_PRIVACY = "is_have_shown_tourist_privacy";

    public static final String IS_PHOTO_TIPS = "is_have_show_photo_tips";

    public static final String IS_SHOW_PHOTO = "is_show_photo";
    public static final String SHOW_PHOTO_TEXT = "show_photo_text";
    public static final String SHOW_SCAN_TEXT = "show_scan_text";

    /**
     * 用户更新手机电信
     */
    public static final String IS_NOTICE_TIPS = "is_have_show_notice_tips";


    public static void setAppLaunchTimestamp(long timestamp) {
        MMKVUtil.putLong(LAUNCH_MMKV_ID, APP_LAUNCH_TIMESTAMP, timestamp);
    }

    public static long getAppLaunchTimestamp() {
        // Returns 0 when no launch timestamp has been saved.
        return MMKVUtil.getLong(LAUNCH_MMKV_ID, APP_LAUNCH_TIMESTAMP, 0);
    }

    public static void setAppRestartTimestamp(long timestamp) {
        MMKVUtil.putLong(LAUNCH_MMKV_ID, APP_RESTART_TIMESTAMP, timestamp);
    }

    public static long getAppRestartTimestamp() {
        return MMKVUtil.getLong(LAUNCH_MMKV_ID, APP_RESTART_TIMESTAMP, 0);
    }

    /**
     * 是否需要显示相关协议及隐私
     */
    public static boolean isShowPrivacy() {
        //开关是版本变了后是否再次显示
        boolean privateVersionShow = BookCloudControlManager.getInstance.isPrivacyDataVersionShow();
        // The cloud-control flag forces the prompt even after agreement. Otherwise the prompt
        // shows until saveAgreeProtocol(true) has been called.
        if (privateVersionShow) {  //更新隐私的内容了要重新显示
            return true;
        }
        return !isHasAgreeProtocol();
    }

    /**
     * 是否已经同意相关协议及隐私
     */
    public static boolean isHasAgreeProtocol() {
        return MMKVUtil.getBoolean(LAUNCH_MMKV_ID, IS_ALSO_SHOW_PRIVACY_AGREEMENT, false);
    }

    /**
     * 设置已经弹出过拍照提示
     */
    public static void setHaveShowPhotoTips() {
        MMKVUtil.putBoolean(LAUNCH_MMKV_ID, IS_PHOTO_TIPS, true);
    }

    /**
     * 是否已经弹出过拍照提示
     */
    public static boolean isHaveShowPhotoTips() {
        return MMKVUtil.getBoolean(LAUNCH_MMKV_ID, IS_PHOTO_TIPS, false);
    }


    /**
     * 首页，搜索页面 设置已经弹出过进行手机电信更新的提示
     */
    public static void setHaveShowNoticeTips() {
        MMKVUtil.putBoolean(LAUNCH_MMKV_ID, IS_NOTICE_TIPS, true);
    }

    /**
     * 首页，搜索页面 是否已经弹出过进行手机电信更新的提示
     */
    public static boolean isHaveShowNoticeTips() {
        return MMKVUtil.getBoolean(LAUNCH_MMKV_ID, IS_NOTICE_TIPS, false);
    }

    /**
     * 设置协议及隐私
     */
    public static void saveAgreeProtocol(boolean isHas) {
        // Passing false makes isShowPrivacy return true again.
        MMKVUtil.putBoolean(LAUNCH_MMKV_ID, IS_ALSO_SHOW_PRIVACY_AGREEMENT, isHas);
    }


    /**
     * 获取当前音量
     */
    public static void getAudioVolume(String tag) {
        // Only logs the maximum and current music-stream volume; the method returns nothing.
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }
        BookLogger.e("系统音量", tag + ":开始获取系统");
        AudioManager mAudioManager = (AudioManager) ContextManager.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // getSystemService may return null, and in that case nothing is logged.
        if (mAudioManager != null) {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            BookLogger.e("系统音量", tag + "最大音量为：" + maxVolume + ",当前音量为：" + curVolume);
        }
    }

    /**
     * 设置是否展示拍照tab
     */
    public static void setIsShowPhoto(Boolean isShow) {
        // getIsShowPhoto returns false until this method stores true.
        MMKVUtil.putBoolean(LAUNCH_MMKV_ID, IS_SHOW_PHOTO, isShow);
    }

    /**
     * 是否展示拍照tab
     */
    public static boolean getIsShowPhoto() {
        return MMKVUtil.getBoolean(LAUNCH_MMKV_ID, IS_SHOW_PHOTO, false);
    }

    /**
     * 设置拍照按钮文案
     */
    public static void setShowPhotoText(String photoText) {
        MMKVUtil.putString(LAUNCH_MMKV_ID, SHOW_PHOTO_TEXT, photoText);
    }

    /**
     * 获取拍照按钮文案
     */
    public static String getShowPhotoText() {
        // Default button text, returned while no text has been saved.
        return MMKVUtil.getString(LAUNCH_MMKV_ID, SHOW_PHOTO_TEXT, "拍照批改作业");
    }


    /**
     * 设置扫码按钮文案
     */
    public static void setShowScanText(String scanText) {
        MMKVUtil.putString(LAUNCH_MMKV_ID, SHOW_SCAN_TEXT, scanText);
    }

    /**
     * 获取扫码按钮文案
     */
    public static String getShowScanText() {
        return MMKVUtil.getString(LAUNCH_MMKV_ID, SHOW_SCAN_TEXT, "扫码看解题视频");
    }

    /**
     * 退出程序
     */
    public static void exitApp() {
        // All activities are finished first, and then the process is terminated.
        ActivityUtils.finishAllActivities();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    public static boolean isX86System() {
        boolean isX86 = false;
        String[] abis = Build.SUPPORTED_ABIS;
        for (String abi:abis) {
            // contains matches both x86 and x86_64 ABIs. The loop stops at the first match, and
            // false means no supported ABI mentions x86.
            if (abi.contains("x86")) {
                isX86 = true;
                break;
            }
        }
        return isX86;
    }
}
