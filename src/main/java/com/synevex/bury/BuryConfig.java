package com.synevex.bury;

import android.text.TextUtils;

/**
 * Settings of the bury log: cache and log directories, the 16-byte encryption key and IV, how
 * many days and files are kept, and the least free storage (MB) needed to write.
 */
public class BuryConfig {

    private static final long DEFAULT_DAY = 7; //默认删除天数
    private static final long DEFAULT_MAX_FILE = 10; //默认最大文件数
    private static final long DEFAULT_MIN_SDCARD_SIZE = 50; //默认最小sdcard空间(MB)

    String mCachePath; //mmap缓存路径
    String mPathPath; //file文件路径

    long mMaxFile = DEFAULT_MAX_FILE;
    long mDay = DEFAULT_DAY; //删除天数
    long mMinSDCard = DEFAULT_MIN_SDCARD_SIZE;

    byte[] mEncryptKey16; //128位ase加密Key
    byte[] mEncryptIv16; //128位aes加密IV

    /**
     * Valid when both directories are set and the key and IV are 16 bytes each.
     */
    boolean isValid() {
        return !TextUtils.isEmpty(mCachePath) && !TextUtils.isEmpty(mPathPath)
                && mEncryptKey16 != null && mEncryptKey16.length == 16
                && mEncryptIv16 != null && mEncryptIv16.length == 16;
    }

    BuryConfig() {
    }

    public static final class Builder {
        String mCachePath;
        String mPath;
        long mMaxFile = DEFAULT_MAX_FILE;
        long mDay = DEFAULT_DAY;
        byte[] mEncryptKey16;
        byte[] mEncryptIv16;
        long mMinSDCard = DEFAULT_MIN_SDCARD_SIZE;

        public Builder setCachePath(String cachePath) {
            mCachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        /**
         * 文件总数量限制
         */
        public Builder setMaxFile(long maxFile) {
            mMaxFile = maxFile;
            return this;
        }

        /**
         * 日志保存天数
         */
        public Builder setDay(long day) {
            mDay = day;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            mEncryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            mEncryptIv16 = encryptIv16;
            return this;
        }

        /**
         * 存储空间大小(MB)
         */
        public Builder setMinSDCard(long minSDCard) {
            mMinSDCard = minSDCard;
            return this;
        }

        public BuryConfig build() {
            BuryConfig config = new BuryConfig();
            config.mCachePath = mCachePath;
            config.mPathPath = mPath;
            config.mMaxFile = mMaxFile;
            config.mDay = mDay;
            config.mMinSDCard = mMinSDCard;
            config.mEncryptKey16 = mEncryptKey16;
            config.mEncryptIv16 = mEncryptIv16;
            return config;
        }
    }
}
