/*
 * Saves an image that Glide can load into the shared Pictures folder, and builds processed image
 * and video-snapshot URLs. saveBmpToAlbum does its work on a one-off worker thread. There,
 * getImageFile blocks on a Glide download into its cache, the cached file's header picks an
 * extension through getFileExt, and writeFileFromIS copies the bytes to a new file before the
 * media scanner indexes it. Every result the user sees is a toast posted back to the main looper.
 * getCloudUrl and getCloudVideoUrl only build strings and return null, empty or non-http URLs
 * unchanged.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageBusinessUtils {

    /**
     * Blocks until Glide has the source in its disk cache and returns that cached file. Any
     * failure, interruption included, is printed and yields null. saveBmpToAlbum calls it only
     * from its worker thread.
     */
    private static File getImageFile(Context context, Object url) {
        try {
            return Glide.with(context)
                    .downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void saveBmpToAlbum(final Context context, final Object url) {
        // Toasts have to be shown on the main thread, so every result from the worker is posted
        // through this handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File cacheImageFile = getImageFile(context, url);
                // A null file means the download failed, so the user is told and nothing is
                // written.
                if (cacheImageFile == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "图片不存在！", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                // The mkdirs result isn't checked, so a folder that can't be made shows up later
                // as an IOException from createNewFile.
                String dir = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES;
                File folder = new File(dir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                try {
                    // Only the header is read here to detect the format, and this stream is closed
                    // before the copy opens its own stream on the same file.
                    InputStream headerStream = new FileInputStream(cacheImageFile);
                    ImageHeaderParser.ImageType type;
                    try {
                        type = new DefaultImageHeaderParser().getType(headerStream);
                    } finally {
                        headerStream.close();
                    }
                    String ext = getFileExt(type);

                    // The name is the current millisecond count plus the detected extension, such
                    // as a PNG header giving a .png name, and an undetected type giving .jpeg.
                    File distImageFile = new File(dir, System.currentTimeMillis() + "." + ext);
                    if (distImageFile.exists()) {
                        distImageFile.delete();
                    }

                    distImageFile.createNewFile();

                    // writeFileFromIS closes this new input stream itself. On a failed copy the
                    // partial file is removed, and the catch below reports the failure.
                    if (!writeFileFromIS(distImageFile, new FileInputStream(cacheImageFile))) {
                        distImageFile.delete();
                        throw new IOException("copy failed");
                    }

                    // The scan gets the path and a MIME type built from the extension, such as
                    // image/png. The success toast waits for the scan callback and is posted to
                    // the main looper like the others.
                    MediaScannerConnection.scanFile(context, new String[]{distImageFile.getAbsolutePath()},
                            new String[]{"image/" + ext}, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (context != null) {
                                                Toast.makeText(context, "已保存到相册！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "没有保存权限，保存功能无法使用！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // Shutdown still lets the one queued task run to the end, then frees the thread. Each call
        // makes its own executor.
        executor.shutdown();
    }

    /**
     * Animated and alpha variants share the plain extension. JPEG, UNKNOWN and every other value
     * fall through to jpeg.
     */
    private static String getFileExt(ImageHeaderParser.ImageType type) {
        switch (type) {
            case GIF:
                return "gif";
            case PNG:
            case PNG_A:
                return "png";
            case WEBP:
            case WEBP_A:
                return "webp";
            default:
                return "jpeg";
        }
    }

    /**
     * Copies through an 8192-byte buffer and returns true only if every read and write finished
     * without an IOException. Both streams are closed in finally in every case, so the caller
     * hands over ownership of is. Errors while closing are only printed.
     */
    private static boolean writeFileFromIS(final File file, final InputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            int len;
            byte[] data = new byte[8192];
            while ((len = is.read(data, 0, 8192)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends image-processing query parameters to URLs starting with http in any case, which
     * includes https. A dimension is used only when it is positive. For example ("url", 200, 0)
     * gives url?x-oss-process=image/resize,m_fill,w_200/format,webp&pipeline=size,w_200/fm,webp,
     * while ("url", 0, 0) gives url?x-oss-process=image/format,webp&pipeline=fm,webp.
     */
    public static String getCloudUrl(String url, int width, int height) {
        String cloudUrl = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.toLowerCase().startsWith("http")) {

                StringBuilder urlBuilder = new StringBuilder(url);
                urlBuilder.append("?x-oss-process=image");

/**
 *  &pipeline=size,w_200,h_200/fm,webp
 *  &pipeline=fm,webp
 *  /resize,m_fill,w_200,h_200
 */
                if (width > 0 || height > 0) {
                    urlBuilder.append("/resize,m_fill");
                    if (width > 0) {
                        urlBuilder.append(",w_" + width);
                    }
                    if (height > 0) {
                        urlBuilder.append(",h_" + height);
                    }
                }
                urlBuilder.append("/format,webp");

                // The pipeline parameter repeats the same size and webp format in its own syntax.
                // With no size it carries only the format.
                urlBuilder.append("&pipeline");
                if (width > 0 || height > 0) {
                    urlBuilder.append("=size");
                    if (width > 0) {
                        urlBuilder.append(",w_" + width);
                    }
                    if (height > 0) {
                        urlBuilder.append(",h_" + height);
                    }
                    urlBuilder.append("/fm,webp");
                } else {
                    urlBuilder.append("=fm,webp");
                }

                cloudUrl = urlBuilder.toString();
            }
        }
        return cloudUrl;
    }

    /**
     * Builds a snapshot URL in the same way and with the same pass-through cases as getCloudUrl.
     * For example ("url", 320, 0) gives
     * url?x-oss-process=video/snapshot,t_1000,f_jpg,w_320,m_fast. With no positive dimension, both
     * the size and m_fast are left out.
     */
    public static String getCloudVideoUrl(String url, int width, int height) {
        String cloudUrl = url;
        if (!TextUtils.isEmpty(url)) {
            if (url.toLowerCase().startsWith("http")) {
                StringBuilder urlBuilder = new StringBuilder(url);
                urlBuilder.append("?x-oss-process=video/snapshot");
                urlBuilder.append(",t_1000");
                urlBuilder.append(",f_jpg");

                if (width > 0 || height > 0) {
                    if (width > 0) {
                        urlBuilder.append(",w_" + width);
                    }
                    if (height > 0) {
                        urlBuilder.append(",h_" + height);
                    }
                    urlBuilder.append(",m_fast");
                }
                cloudUrl = urlBuilder.toString();
            }
        }
        return cloudUrl;
    }
}
