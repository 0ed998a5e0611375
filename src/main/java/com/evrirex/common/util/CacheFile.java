/*
 * Measures the bytes used by a file or a directory tree, and clears books and cache directories
 * through PdpSDKManager for the current student.
 */
package com.evrirex.common.util;

import android.text.TextUtils;

import com.renvatec.sdk.init.manager.PdpSDKManager;
import com.evrirex.common.business.UserBll;

import java.io.File;

public class CacheFile {
    // 获得文件或目录的大小
    public static long getTotalLength(final File file) {
        // Null or missing paths count as 0, and a plain file returns its own length. A directory
        // sums its files and recurses into subdirectories. A null listFiles result counts as 0.
        if (file == null)
            return 0;

        if (!file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();

        long length = 0;

        File[] list = file.listFiles();
        if ((list != null) && (list.length != 0)) {
            for (File f : list) {
                if (f.isFile())
                    length += f.length();
                else if (f.isDirectory())
                    length += getTotalLength(f);
            }
        }

        return length;
    }

    public static void cleanDianDuCache() {
        // Acts only when the student ID is non-empty and the SDK reports it is initialized. It
        // then calls login with that ID before deleteAllBookAndCacheDir.
        if (!TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId())
                && PdpSDKManager.INSTANCE.hasInit()) {
           PdpSDKManager.INSTANCE.login(UserBll.getInstance().getMyUserInfoEntity().getStuId());
           PdpSDKManager.INSTANCE.deleteAllBookAndCacheDir();
        }
    }
}
