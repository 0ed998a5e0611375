package com.evrirex.parentsmeeting.taldownload.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : SD卡相关工具类
 * </pre>
 */
public class SDCardUtils {

    /**
     * Throwing here blocks instances even through reflection; the class holds static helpers only.
     */
    private SDCardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取SD卡信息列表
     */
    public static List<SDCardInfo> getSDCardInfo() {
        List<SDCardInfo> result = new ArrayList<>();
        StorageManager storageManager = (StorageManager) DownloadConfig.getInstance().getContext().getSystemService(Context.STORAGE_SERVICE);
        // No storage service yields an empty list, never null.
        if (storageManager == null) {
            return result;
        }
        // From N the volume list is public, but the path getter is not part of the public SDK, so
        // it is still reached by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            // Any reflection failure prints the trace and returns the volumes collected so far,
            // possibly none.
            try {
                Method getPath = StorageVolume.class.getMethod("getPath");
                for (StorageVolume item : storageVolumes) {
                    boolean removable = item.isRemovable();
                    String state = item.getState();
                    String path = (String) getPath.invoke(item);
                    result.add(new SDCardInfo(path, state, removable));
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Before N every step, including listing volumes and reading their state, goes through
            // reflection.
            try {
                //noinspection JavaReflectionMemberAccess
                Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
                Method getPath = storageVolumeClazz.getMethod("getPath");
                Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Object volumes = getVolumeList.invoke(storageManager);
                final int length = Array.getLength(volumes);
                for (int i = 0; i < length; i++) {
                    Object storageVolumeElement = Array.get(volumes, i);
                    String path = (String) getPath.invoke(storageVolumeElement);
                    boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                    String state = (String) getVolumeState.invoke(storageManager, path);
                    result.add(new SDCardInfo(path, state, removable));
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * SD卡信息的实体类
     */
    public static class SDCardInfo {
        private String path;
        private String state;
        private boolean isRemovable;
        private long totalSize;
        private long availableSize;
        private String formatTotalSize;
        private String formatAvailableSize;

        /**
         * Sizes and their formatted text are measured once here; later changes on the volume show
         * only in a newly built info.
         */
        SDCardInfo(String path, String state, boolean isRemovable) {
            this.path = path;
            this.state = state;
            this.isRemovable = isRemovable;
            this.totalSize = getFsTotalSize(path);
            this.availableSize = getFsAvailableSize(path);
            this.formatTotalSize = Formatter.formatFileSize(DownloadConfig.getInstance().getContext(), totalSize);
            this.formatAvailableSize = Formatter.formatFileSize(DownloadConfig.getInstance().getContext(), availableSize);
        }

        public String getPath() {
            return path;
        }

        public String getState() {
            return state;
        }

        public boolean isRemovable() {
            return isRemovable;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public long getAvailableSize() {
            return availableSize;
        }

        public String getFormatTotalSize() {
            return formatTotalSize;
        }

        public String getFormatAvailableSize() {
            return formatAvailableSize;
        }

        @Override
        public String toString() {
            // Sizes are re-formatted on every call.
            return "SDCardInfo {" +
                    "path = " + path +
                    ", state = " + state +
                    ", isRemovable = " + isRemovable +
                    ", totalSize = " + Formatter.formatFileSize(DownloadConfig.getInstance().getContext(), totalSize) +
                    ", availableSize = " + Formatter.formatFileSize(DownloadConfig.getInstance().getContext(), availableSize) +
                    '}';
        }
    }

    /**
     * 获取路径在哪个文件系统中的总大小
     *
     * @param anyPathInFs 任意路径
     */
    public static long getFsTotalSize(String anyPathInFs) {
        // An empty path yields 0 without touching StatFs.
        if (TextUtils.isEmpty(anyPathInFs)) return 0;
        StatFs stat;
        try {
            stat = new StatFs(anyPathInFs);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        // The long getters exist from API 18; older levels cast to long before multiplying, so
        // 4096-byte blocks times 1,000,000 blocks (about 4.1e9) do not overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockSizeLong() * stat.getBlockCountLong();
        } else {
            return (long) stat.getBlockSize() * stat.getBlockCount();
        }
    }

    /**
     * 获取路径在哪个文件系统中的可用大小
     *
     * @param anyPathInFs 任意路径
     */
    public static long getFsAvailableSize(final String anyPathInFs) {
        if (TextUtils.isEmpty(anyPathInFs)) return 0;
        StatFs stat;
        try {
            stat = new StatFs(anyPathInFs);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        // Counts blocks available to apps, not all free blocks; same API 18 split and long cast as
        // getFsTotalSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        }
    }

}
