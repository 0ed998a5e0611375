/*
 * Answers questions about external storage: whether it is mounted, its root path, its free space,
 * a block summary and the list of mounted volumes. Several queries check isSDCardEnable first and
 * return null when storage is not mounted. The root path is kept in a static field once a
 * non-empty value is found. On Android O and later it is looked up in /proc/mounts; on older
 * versions, or when that lookup fails, it comes from XesStorageUtils. The volume list is read
 * through reflection on StorageManager and volume objects, and any volume that cannot be read is
 * skipped instead of failing the whole call.
 */
package com.evrirex.lib.frameutils.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName XesSDCardUtils
 * @Description SDCard工具类
 * @Deprecated
 */
@Deprecated
public class XesSDCardUtils {

    /**
     * Cached root path ending in a separator; it stays empty while lookups return null, so the
     * next call tries again.
     */
    private static String mSdcardPath;

    private XesSDCardUtils() {
    }

    /**
     * 判断SD卡是否可用
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isSDCardEnable() {
        // Any exception is printed and treated as not mounted.
        try {
            return XesEnvironmentUtils.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取SD卡路径, 判断版本
     *
     * @return SD卡路径
     */
    public static String getSDCardPath() {
        // A lookup runs only while the cache is empty; once set, the value is kept even if storage
        // is later unmounted.
        if (TextUtils.isEmpty(mSdcardPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mSdcardPath = getSDCardPathWithoutCache();
            } else {
                mSdcardPath = getExternalStorageDirectory();
            }
        }
        return mSdcardPath;
    }

    /**
     * 获取SD卡路径
     *
     * @return SD卡路径
     */
    public static String getSDCardPathWithoutCache() {
        // Returns null rather than a fallback path when storage is not mounted, which leaves
        // getSDCardPath's cache empty.
        if (!isSDCardEnable()) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        Process process;
        BufferedReader bufferedReader = null;
        try {
            String line;
            // Each /proc/mounts line lists device, mount point, type, options and further fields
            // separated by spaces; a line naming both sdcard and .android_secure marks the card's
            // mount.
            process = runtime.exec("cat /proc/mounts");
            bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(process.getInputStream())));
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] sps = line.split(" ");
                    if (sps.length >= 5) {
                        // Field 1 is the mount point, so "dev /mnt/sdcard/.android_secure vfat rw
                        // 0 0" gives /mnt/sdcard/.
                        return sps[1].replace("/.android_secure", "") + File.separator;
                    }
                }
                if (process.waitFor() != 0 && process.exitValue() == 1) {
                    return getExternalStorageDirectory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to run the command or read its output falls back to the storage root
            // from XesStorageUtils.
            return getExternalStorageDirectory();
        } finally {
            // Closes the reader on every exit, including the early returns inside the loop.
            XesFileUtils.closeIO(bufferedReader);
        }
        // Reached when no line matches, so the default storage root is returned.
        return getExternalStorageDirectory();
    }

    /**
     * 获取外部存储器的目录
     *
     * @return 外部存储器的目录
     */
    private static String getExternalStorageDirectory() {
        // Appends a separator so callers can join names directly.
        return XesStorageUtils.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * 获取SD卡路径
     *
     * @param dirName 目录名
     * @return SD卡路径
     */
    @Deprecated
    public static String getSDCardPath(String dirName) {
        // Returns null when storage is unmounted or XesStringUtils.isSpace rejects dirName;
        // otherwise dirName is joined to the cached root, which already ends in a separator.
        if (!isSDCardEnable() || XesStringUtils.isSpace(dirName)) {
            return null;
        }
        return getSDCardPath() + dirName;
    }

    /**
     * @return SD卡剩余空间
     */
    public static String getFreeSpace() {
        if (!isSDCardEnable()) {
            return null;
        }
        StatFs sf = new StatFs(getSDCardPath());
        long blockSize = sf.getBlockSizeLong();
        long availableBlocks = sf.getAvailableBlocksLong();
        // Free space is available blocks times block size; for example 1,000,000 blocks of 4096
        // bytes is 4,096,000,000 bytes, which XesConvertUtils then formats as text.
        return XesConvertUtils.byte2FitMemorySize(availableBlocks * blockSize);
    }

    /**
     * 获取SD卡剩余空间(M)
     *
     * @return SD卡剩余空间
     */
    public static Long getFreeSpaceByM() {
        try {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sdcard);
            // Casting to long before multiplying keeps the product from overflowing int; 1,000,000
            // times 4096 already exceeds 2^31.
            long availableSize = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            // Dividing by 1024 twice gives whole megabytes, rounded down: 4,096,000,000 bytes
            // gives 3906.
            return availableSize / 1024 / 1024;
        } catch (Exception e) {
        }
        // There is no mount check here; any failure yields 0 rather than null.
        return 0L;
    }

    /**
     * 获取SD卡信息
     *
     * @return SDCardInfo
     */
    public static String getSDCardInfo() {
        if (!isSDCardEnable()) {
            return null;
        }
        // Fills the summary from one StatFs on the external storage root, not the cached path, and
        // returns only its text form.
        SDCardInfo sd = new SDCardInfo();
        sd.isExist = true;
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        sd.totalBlocks = sf.getBlockCountLong();
        sd.blockByteSize = sf.getBlockSizeLong();
        sd.availableBlocks = sf.getAvailableBlocksLong();
        sd.availableBytes = sf.getAvailableBytes();
        sd.freeBlocks = sf.getFreeBlocksLong();
        sd.freeBytes = sf.getFreeBytes();
        sd.totalBytes = sf.getTotalBytes();
        return sd.toString();
    }

    /**
     * SD卡相关信息
     */
    public static class SDCardInfo {
        boolean isExist;
        long totalBlocks;
        long freeBlocks;
        long availableBlocks;
        long blockByteSize;
        long totalBytes;
        long freeBytes;
        long availableBytes;

        @Override
        public String toString() {
            // One name=value pair per line.
            return "isExist=" + isExist +
                    "\ntotalBlocks=" + totalBlocks +
                    "\nfreeBlocks=" + freeBlocks +
                    "\navailableBlocks=" + availableBlocks +
                    "\nblockByteSize=" + blockByteSize +
                    "\ntotalBytes=" + totalBytes +
                    "\nfreeBytes=" + freeBytes +
                    "\navailableBytes=" + availableBytes;
        }
    }


    /**
     * 获取设备上挂载的可用存储列表
     */
    public static List<StorageInfo> getAvaliableStorageList(Context context) {
        // Volumes whose path cannot be read are skipped, and so are volumes whose path is missing
        // or is not a directory.
        ArrayList<StorageInfo> pathList = new ArrayList<StorageInfo>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // The volume list is reached by reflection; if this throws, the catch below skips the
            // loop and an empty list is returned.
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] volumns = (Object[]) getVolumeList.invoke(sm);
            if (volumns != null && volumns.length > 0) {
                for (int i = 0; i < volumns.length; i++) {
                    Object obj = volumns[i];
                    StorageInfo info;
                    try {
                        Method getPathMethod = obj.getClass().getMethod("getPath");
                        String path = (String) getPathMethod.invoke(obj);
                        info = new StorageInfo(path);
                    } catch (Exception e) {
                        continue;
                    }
                    File file = new File(info.path);
                    if (file.exists() && file.isDirectory()) {
                        try {
                            // Looking up isRemovable first means that a missing method skips the
                            // volume before it can be added.
                            Method isRemovableMethod = obj.getClass().getMethod("isRemovable");

                            Method mGetState = StorageManager.class.getMethod("getVolumeState", String.class);
                            String state = (String) mGetState.invoke(sm, info.path);
                            info.state = state;

                            // Only mounted volumes are added. The list holds the same object, so
                            // setting isRemoveable after add still shows in it; if that invoke
                            // throws, the volume stays listed with isRemoveable false.
                            if (info.isMounted()) {
                                pathList.add(info);
                                // 这些正常参数获取异常可以忽略
                                info.isRemoveable = ((Boolean) isRemovableMethod.invoke(obj)).booleanValue();
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                        try {
                            // Read from a private field even for volumes that were not added;
                            // stays 0 when the field is absent.
                            Field mMaxFileSize = obj.getClass().getDeclaredField("mMaxFileSize");
                            mMaxFileSize.setAccessible(true);
                            info.mMaxFileSize = mMaxFileSize.getLong(obj);
                        } catch (Exception e1) {
                            // ignored
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
        // Drops spare capacity before the list is returned.
        pathList.trimToSize();
        return pathList;
    }

    /**
     * 存储设备信息
     *
     */
    public static class StorageInfo {
        public String path;
        public String state;
        public boolean isRemoveable;
        public long mMaxFileSize;

        public StorageInfo(String path) {
            this.path = path;
        }

        /**
         * A null state, left when the state lookup failed, counts as not mounted.
         */
        public boolean isMounted() {
            return Environment.MEDIA_MOUNTED.equals(state);
        }

    }

}
