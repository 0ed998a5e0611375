/*
 * Unzips an archive off the calling thread and then deletes it. zipStart runs synchronously on the
 * caller's thread. The extraction runs as a HybridThreadPool task, and its Boolean result goes to
 * the UIFun callback. That callback reports zipFinish and queues the deletion as a separate pool
 * task.
 */
package com.garrora.evrirex.hybrid.download.zip;

import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;
import com.garrora.evrirex.hybrid.utils.HybridZipUtil;

/**
 * 解压工具
 *
 */
public class HybridUnZip {


    /**
     * 异步解压
     */
    public static void asyncUnZip(final String zipPath, final String targetFolderPath, final String folderName,
                                  final HybridZipCallback callback) {
        if (callback != null) {
            callback.zipStart(folderName);
        }
        HybridThreadPool.execute(new HybridThreadPool.AsyncRun<Boolean>() {
            @Override
            public Boolean call() {
                // Any exception from unZipFolder becomes a false result instead of escaping the
                // worker.
                try {
                    HybridLogManager.d("UnZipRes 开始解压 " + folderName);
                    HybridZipUtil.unZipFolder(zipPath, targetFolderPath);
                    HybridLogManager.d("UnZipRes 解压成功 " + folderName);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    HybridLogManager.i("UnZipRes 解压失败 " + folderName + ";msg:" + e.getMessage());
                    return false;
                }
            }
        }, new HybridThreadPool.UIFun<Boolean>() {
            @Override
            public void callMain(Boolean b) {
                // A null result counts as failure.
                boolean isSuccess = b != null && b;
                if (callback != null) {
                    callback.zipFinish(isSuccess, folderName);
                }
                // The archive is deleted whether extraction succeeded or failed, and only after
                // the callback has been told the result.
                asyncDeleteFile(zipPath);
            }
        });
    }


    private static void asyncDeleteFile(final String path) {
        HybridThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.deleteFile(path);
                HybridLogManager.d("UnZipRes 压缩包已删除");
            }
        });
    }
}
