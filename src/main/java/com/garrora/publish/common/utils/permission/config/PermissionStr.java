package com.garrora.publish.common.utils.permission.config;

import android.Manifest;

/**
 * 权限常量及其中文名称、说明。
 * 同一权限组（如存储读写）的名称相同，便于弹框去重。
 */
public class PermissionStr {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    /**
     * 权限的中文名称；不认识的（包括已是名称的）原样返回
     */
    public static String query(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case CAMERA:
                return "相机";
            case READ_EXTERNAL_STORAGE:
            case WRITE_EXTERNAL_STORAGE:
            case READ_MEDIA_IMAGES:
            case READ_MEDIA_VIDEO:
            case READ_MEDIA_VISUAL_USER_SELECTED:
                return "存储";
            case READ_PHONE_STATE:
                return "电话";
            case RECORD_AUDIO:
                return "麦克风";
            case ACCESS_FINE_LOCATION:
                return "位置信息";
            default:
                return permission;
        }
    }

    /**
     * 单个权限说明弹框的标题
     */
    public static String queryTitleName(String permission) {
        return query(permission) + "权限使用说明";
    }

    /**
     * 单个权限的用途说明，接在 "应用名" 之后
     */
    public static String queryDec(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case CAMERA:
                return "需要使用您的相机，用于拍照、扫码等功能";
            case READ_EXTERNAL_STORAGE:
            case WRITE_EXTERNAL_STORAGE:
            case READ_MEDIA_IMAGES:
            case READ_MEDIA_VIDEO:
            case READ_MEDIA_VISUAL_USER_SELECTED:
                return "需要访问您的存储，用于读取、保存图片和文件等功能";
            case READ_PHONE_STATE:
                return "需要获取您的电话状态，用于识别设备、保障账号安全";
            case RECORD_AUDIO:
                return "需要使用您的麦克风，用于录音、语音评测等功能";
            case ACCESS_FINE_LOCATION:
                return "需要获取您的位置信息，用于提供所在地区的相关服务";
            default:
                return "需要使用" + query(permission) + "权限";
        }
    }
}
