/*
 * Downloads a file by URL into the readGame folder, naming it by the URL's MD5 so a cached copy is
 * reused. A plain download is stored and reported as <md5>.pag. A pet download is stored as
 * <md5>.zip, extracted into a <md5> folder, and reported as <md5>/pet.pag. Failures are reported
 * through the same Listener.onSuccess with an empty string.
 */
package com.evrirex.unitybridge.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.utils.Md5Utils;
import com.evrirex.common.download.DownloadHelper;

import java.io.File;

public class PetDownloadUtils {

    /**
     * The leading slash makes md5Path + PET_NAME a path inside the extracted folder, expecting
     * pet.pag at the archive root.
     */
    public static final String PET_NAME = "/pet.pag";

    /**
     * An empty URL reports "" right away and downloads nothing.
     */
    public static void downloadPag(Context mContext, String url, boolean isPet, Listener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onSuccess("");
            }
            return;
        }
        String md5Path = Md5Utils.getMD5(url);
        String pagName = md5Path + ".pag";
        final String path = FileUtils.getReadGameFilePath(isPet ? md5Path + ".zip" : pagName);
        final String dstPath = FileUtils.getReadGameFilePath(md5Path);
        // The cache check looks for the extracted folder in the pet case and the .pag file
        // otherwise.
        File file = new File(isPet ? dstPath : path);
        if (!file.exists()) {
            //需要下载
            DownloadHelper downloadHelper = DownloadHelper.getInstance(mContext);
            downloadHelper.downloadNow(url, "", 1L, path, new DownloadHelper.Observer() {


                @Override
                public void onSuccess() {
                    if (isPet) {
                        File decompressFile = new File(path);
                        // If the zip is missing after a successful download, the listener is not
                        // called.
                        if (decompressFile.exists()) {
                            //需要解压
                            DownloadUtils.decompressFile(dstPath, path, () -> {
                                if (listener != null) {
                                    listener.onSuccess(FileUtils.getReadGameFilePath(md5Path + PET_NAME));
                                    decompressFile.delete();
                                }
                            });
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(path);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // A failed download is reported as an empty path, the same as an empty URL.
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                }

                @Override
                public void onPercent(int i, long l, long l1) {

                }
            });
        } else {
            // A cached pet folder is reported without checking that pet.pag exists in it, and any
            // leftover zip is deleted.
            if (isPet) {
                String pagPath = FileUtils.getReadGameFilePath(md5Path + PET_NAME);
                if (listener != null) {
                    listener.onSuccess(pagPath);
                }
                File file1 = new File(path);
                if (file1.exists()) {
                    file1.delete();
                }
            } else {
                if (listener != null) {
                    listener.onSuccess(path);
                }
            }
        }
    }

    /**
     * This and getPagPath use only the plain <md5>.pag name, so files from pet downloads are not
     * found through them.
     */
    public static boolean isExistPag(String url) {
        String name = Md5Utils.getMD5(url) + ".pag";
        File file = new File(FileUtils.getReadGameFilePath(name));
        return file.exists();
    }

    public static String getPagPath(String url) {
        String name = Md5Utils.getMD5(url) + ".pag";
        return FileUtils.getReadGameFilePath(name);
    }


    /**
     * The one method serves both success and failure; an empty path means no file is available.
     */
    public interface Listener {

        void onSuccess(String path);
    }


}
