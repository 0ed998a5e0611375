package com.evrirex.lib.framework.utils.file;

import android.content.Context;

import com.evrirex.lib.frameutils.file.XesSDCardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SD 卡工具的旧入口，实现都在 {@link XesSDCardUtils}
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return XesSDCardUtils.isSDCardEnable();
    }

    public static String getSDCardPath() {
        return XesSDCardUtils.getSDCardPath();
    }

    public static String getSDCardPath(String dirName) {
        return XesSDCardUtils.getSDCardPath(dirName);
    }

    /**
     * 可用的存储卷列表
     */
    public static List<StorageInfo> getAvaliableStorageList(Context context) {
        List<StorageInfo> result = new ArrayList<>();
        List<XesSDCardUtils.StorageInfo> list = XesSDCardUtils.getAvaliableStorageList(context);
        if (list != null) {
            for (XesSDCardUtils.StorageInfo info : list) {
                result.add(new StorageInfo(info));
            }
        }
        return result;
    }

    /**
     * 与 XesSDCardUtils.StorageInfo 相同，两边的强转都成立
     */
    public static class StorageInfo extends XesSDCardUtils.StorageInfo {

        public StorageInfo(String path) {
            super(path);
        }

        StorageInfo(XesSDCardUtils.StorageInfo info) {
            super(info.path);
            state = info.state;
            isRemoveable = info.isRemoveable;
            mMaxFileSize = info.mMaxFileSize;
        }
    }
}
