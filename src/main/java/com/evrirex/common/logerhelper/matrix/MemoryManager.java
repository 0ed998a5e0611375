/*
 * Reports storage and memory figures for logging. Two methods use StatFs to turn block counts into
 * byte totals, one for external storage and one for the data directory. Each returns a two-element
 * array holding total bytes, then available bytes. getTotalInternalMemorySize supplies the
 * data-directory total. getTotalMemory computes nothing and only writes each line of /proc/meminfo
 * to the log.
 */
package com.evrirex.common.logerhelper.matrix;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MemoryManager {
    public static final String TAG = "MemoryManager";
    /**
     * 获取SDCard的总容量大小以及可用大小
     */
    public static long[] getSDCardMemory() {
        // Stays {0, 0} whenever the storage state is anything other than mounted, so a caller
        // cannot tell unmounted storage from storage of size zero.
        long[] sdCardInfo = new long[2];
        String state = XesEnvironmentUtils.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = XesStorageUtils.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long bSize = sf.getBlockSizeLong();
            long bCount = sf.getBlockCountLong();
            long availBlocks = sf.getAvailableBlocksLong();
            // Bytes are block size times block count, e.g. 4096-byte blocks × 1,000,000 blocks =
            // 4,096,000,000 bytes. The available figure counts only blocks open to applications.
            sdCardInfo[0] = bSize * bCount;//总大小
            sdCardInfo[1] = bSize * availBlocks;//可用大小
        }
        return sdCardInfo;
    }

    /**
     * 获取手机rom总大小以及可用大小
     */
    public static long[] getRomMemroy() {
        long[] romInfo = new long[2];
        //Total rom memory
        romInfo[0] = getTotalInternalMemorySize();

        //Available rom memory
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Available size uses the same block arithmetic as the total, but from a separate StatFs
        // of the data directory.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        romInfo[1] = blockSize * availableBlocks;
        return romInfo;
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Returns nothing. Each line of /proc/meminfo is logged under TAG, and an IOException is only
     * printed. Both readers are closed in the finally block whether or not reading succeeded.
     */
    public static void getTotalMemory() {
        String memInfoPath = "/proc/meminfo";
        String line;
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            localFileReader = new FileReader(memInfoPath);
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            while ((line = localBufferedReader.readLine()) != null) {
                Log.i(TAG, "---"+line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(localFileReader, localBufferedReader);
        }
    }
}
