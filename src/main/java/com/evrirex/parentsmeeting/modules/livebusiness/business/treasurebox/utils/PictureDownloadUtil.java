/*
 * Downloads an image through ImageLoader and copies the fetched file into a cards folder. That
 * folder is under the external cache when external storage is mounted, or under the internal cache
 * otherwise. The result is reported through DownloadListener as the copy's absolute path or as a
 * failure. Names are the MD5 of the URL plus a .jpg or .png suffix, so repeat downloads of one URL
 * overwrite the same file. clearPicture empties that folder through the recursive deleteDir.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.treasurebox.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.base.live.framework.utils.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description：下载卡片图片工具类
 * <p>
 */
public class PictureDownloadUtil {
    /**
     * 下载图片本地目录名
     **/
    private static final String CARD_PATH = "cards";

    /**
     * 下载卡片图片的监听器
     */
    public interface DownloadListener {
        void onLoadSuccess(String path);

        void onLoadFailed();
    }

    /**
     * @param url      图片url
     * @param listener 下载监听
     */
    public static void downloadPicture(final Context context, final String url, final DownloadListener listener) {
        // The fallback request given to errorConfig loads the same URL again.
        ImageLoader.with(context).load(url)
                .errorConfig(ImageLoader.with(context).load(url))
                .downloadOnly(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        // Returning false lets Glide's own failure handling reach the target as
                        // well; the listener has already been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // The cache root is chosen again at completion time, so storage state at
                        // that moment decides external or internal.
                        File dir = new File(getAbleCacheDir(context), CARD_PATH);
                        if (!dir.exists()) {
                            // The result of mkdir is ignored; if the folder cannot be made, the
                            // file creation and copy below fail, and only the length check after
                            // the copy can catch it.
                            dir.mkdir();
                        }
                        File cacheFile = new File(dir, getFileName(url));
                        if (!cacheFile.exists()) {
                            try {
                                // A creation failure is only printed, and copy still tries to open
                                // the file.
                                cacheFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // copy swallows its own exceptions, so success is judged by the size
                        // comparison that follows.
                        copy(resource, cacheFile);
                        // Equal lengths are the only success test. For example, a 50000-byte
                        // download that stops after 32768 bytes are copied is reported as a
                        // failure. Contents are never compared.
                        if (cacheFile.length() != resource.length()) {
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                            return false;
                        }
                        if (listener != null) {
                            listener.onLoadSuccess(cacheFile.getAbsolutePath());
                        }
                        // Both outcomes return false, so Glide still delivers the file to its
                        // target after the listener runs.
                        return false;
                    }
                });
    }

    /**
     * 复制文件
     */
    public static void copy(File from, File to) {
        // The streams start null so that the finally block closes only the ones that were actually
        // opened.
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            int len;
            byte[] bytes = new byte[1024];
            is = new FileInputStream(from);
            os = new FileOutputStream(to);
            // Copies in 1024-byte chunks until read returns -1. An empty source writes nothing and
            // leaves the target empty.
            while ((len = is.read(bytes)) > 0) {
                os.write(bytes, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * @return 缓存文件夹
     */
    private static File getAbleCacheDir(Context context) {
        // One URL's file can end up under either root, depending on the storage state at the time
        // of each call.
        if (isExternalStorageWritable()) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }

    /**
     * 检查储存卡是否可用
     *
     * @return 是否可用
     */
    private static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; a read-only mount falls back to the internal
        // cache.
        String state = XesEnvironmentUtils.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static String getFileName(String url) {
        return MD5Utils.getMD5(url) + getImageFormat(url);
    }


    private static String getImageFormat(String url) {
        // Only a literal .jpg substring selects .jpg, even one inside a query string; .jpeg, .webp
        // or no extension all fall back to .png.
        if (url.contains(".jpg")) {
            return ".jpg";
        }
        return ".png";
    }

    /**
     * 清除缓存
     */
    public static void clearPicture(Context context) {
        // Looks only under the root selected now, so files saved under the other root while
        // storage state differed are left in place.
        File dir = new File(getAbleCacheDir(context), CARD_PATH);
        if (dir.exists()) {
            deleteDir(dir);
        }
    }

    /**
     * 删除文件夹下面的文件
     */
    public static void deleteDir(File path) {
        // listFiles returns null for a path that is not a readable directory, and that case is
        // skipped. Files are deleted with their results ignored; subfolders are emptied but kept,
        // as is the path itself.
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file);
                }
            }
        }
    }

}
