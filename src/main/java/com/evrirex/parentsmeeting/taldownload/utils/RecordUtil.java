package com.evrirex.parentsmeeting.taldownload.utils;

/**
 * description：多线程信息记录实现
 */
public class RecordUtil {

    private static final String TAG = "RecordUtil";


    /**
     * The last block takes the remainder: 10 bytes over 3 threads gives 3, 3 and 4. threadNum must
     * not be 0.
     */
    public static long getBlockLen(long fileLen, int block, int threadNum) {
        long blockLen = 0;
        long len = fileLen / threadNum;
        // 最后一块包含除不尽的剩余部分
        if (block == threadNum - 1) {
            blockLen = fileLen - block * len;
        } else {
            blockLen = len;
        }

        return blockLen;
    }

}
